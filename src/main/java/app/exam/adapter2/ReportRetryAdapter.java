/*
 * ReportSubAdapter subclass that sets context and inflater from the given context; a context that
 * is not an Activity only produces a logged warning. examItem is not set here, so it must be
 * assigned before getView runs.
 */
package app.exam.adapter2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

public final class ReportRetryAdapter extends ReportSubAdapter {
    public Context context4;
    public Object host;

    public ReportRetryAdapter(Context context, Object host) {
        this.context4 = context;
        this.host = host;
        this.inflater = (LayoutInflater) this.context4.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = this.context4;
        if (this.context4 instanceof Activity) {
            Activity activity = (Activity) this.context4;
        } else {
            Log.w("ReportRetryListAdapter_", new StringBuilder("Due to Context class ").append(this.context4.getClass().getSimpleName())
                    .append(", the @RootContext Activity won't be populated").toString());
        }
    }
}
