/*
 * Click handler that calls confirmSubmit on the activity of the ExamProblemListFragment given at
 * construction, whatever view was clicked.
 */
package app.exam.fragment2;

import android.view.View;

public final class AnswerClickListener implements View.OnClickListener {
    public final ExamProblemListFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.activity.confirmSubmit();
    }

    public AnswerClickListener(ExamProblemListFragment examProblemListFragment) {
        this.fragment = examProblemListFragment;
    }
}
