/*
 * Callback told the new start and end of a period, both as longs.
 */
package app.study.listener;

public interface PeriodListener {
    void onPeriodChanged(long start, long end);
}
