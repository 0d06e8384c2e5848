/*
 * Click handler that calls confirmSubmit on the activity of the ExamSimpleProblemListFragment
 * given at construction, for any clicked view.
 */
package app.exam.fragment2;

import android.view.View;

public final class SimpleListSendClickListener implements View.OnClickListener {
    public final ExamSimpleProblemListFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.activity.confirmSubmit();
    }

    public SimpleListSendClickListener(ExamSimpleProblemListFragment examSimpleProblemListFragment) {
        this.fragment = examSimpleProblemListFragment;
    }
}
