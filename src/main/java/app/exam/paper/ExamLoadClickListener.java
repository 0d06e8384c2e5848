/*
 * Runs when the exam start dialog's button is tapped. It hands the loaded problem list to the
 * activity and its pager adapter, computes where each section's pages end, and sets the title and
 * the page counter. It then registers page tracking, closes the dialog and starts the timer, so
 * timing begins only after the adapter holds the problems.
 */
package app.exam.paper;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import app.dialog.ExamStartDialog;
import app.exam.list.ExamPagerAdapter;

import java.util.ArrayList;

public final class ExamLoadClickListener implements View.OnClickListener {
    public final ExamActivity owner;
    public final ExamProblemList problems;
    public final ExamStartDialog dialog;

    public ExamLoadClickListener(ExamActivity activity, ExamProblemList listData, ExamStartDialog modal) {
        this.owner = activity;
        this.problems = listData;
        this.dialog = modal;
    }

    @Override
    public final void onClick(View v) {
        final ExamActivity activity = this.owner;
        final ExamProblemList listData = this.problems;
        final Dialog modal = this.dialog;

        activity.examProblemList = listData;
        ExamPagerAdapter adapter = activity.pagerAdapter;
        adapter.examLists = listData;

        // Calculate content counts
        adapter.meanCount = listData.getFirst().size();
        adapter.wordCount = adapter.meanCount + adapter.examLists.getSecond().size();
        adapter.blankCount = adapter.wordCount + adapter.examLists.getThird().size();
        adapter.listenMeanCount = adapter.blankCount + adapter.examLists.getForth().size();
        adapter.listenWordCount = adapter.listenMeanCount + adapter.examLists.getFifth().size();

        // Finalize adapter setup
        adapter.notifyDataSetChanged();
        // The adapter is notified first so that the first page's title reflects the new data.
        activity.examNameView.setText(adapter.getPageTitle(0));

        // UI state management
        if (adapter.listenWordCount == 1) activity.nextButton.setVisibility(View.INVISIBLE);
        // The counter starts at page 1 out of the total page count.
        activity.pageNumView.setText(activity.getResources().getString(R.string.ExamPaperNum, 1, adapter.listenWordCount));

        // Register paging listener
        ViewPager pager = activity.fragmentPager;
        ExamPageChangeListener pageChangeListener = new ExamPageChangeListener(activity);
        // From here on, ExamPageChangeListener keeps the title, counter and Prev/Next buttons in
        // step with the pager.
        pager.addOnPageChangeListener(pageChangeListener);

        modal.dismiss();
        activity.timer.start();
    }
}
