package app.exam.fragment2;

import android.view.View;

/**
 * Submits the whole exam from the simple list page.
 */
public final class ProblemClickListener implements View.OnClickListener {
    public final ExamSimpleProblemListFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.activity.confirmSubmit();
    }

    public ProblemClickListener(ExamSimpleProblemListFragment examSimpleProblemListFragment) {
        this.fragment = examSimpleProblemListFragment;
    }
}
