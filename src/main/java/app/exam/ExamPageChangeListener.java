/*
 * Keeps the exam viewer's header in step with the pager. While a swipe is in progress it shows the
 * section title of whichever page covers most of the screen. When a page is selected it hides the
 * previous or next button at either end and writes the page count. Titles and the total come from
 * the activity's pager adapter, whose totals must be set before paging starts.
 */
package app.exam;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.report.ExamViewActivity;

public class ExamPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ExamViewActivity activity;

    public ExamPageChangeListener(ExamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        int idx;

        // past the halfway point the title already shows the next page
        if (v > 0.5 && v != 1)
            idx = i + 1;
        else
            idx = i;
        // Example: at i = 3 with v = 0.7 the title is taken from page 4's section; at v = 0.3 it
        // stays with page 3's.
        activity.examName.setText(activity.pagerAdapter.getPageTitle(idx));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // listenWordCount is the adapter's last running total, which is also the page count that
        // getCount reports.
        int lastPage = activity.pagerAdapter.listenWordCount - 1;

        if (i == lastPage) {
            activity.nextButton.setVisibility(View.INVISIBLE);
        } else {
            activity.nextButton.setVisibility(View.VISIBLE);
        }

        if (i == 0) {
            activity.prevButton.setVisibility(View.INVISIBLE);
        } else {
            activity.prevButton.setVisibility(View.VISIBLE);
        }

        // The position is zero-based, so the first of 12 pages shows as 1 of 12.
        activity.pageNumText.setText(
                activity.getResources().getString(
                        R.string.ExamPaperNum, i + 1, activity.pagerAdapter.listenWordCount)
        );
    }
}
