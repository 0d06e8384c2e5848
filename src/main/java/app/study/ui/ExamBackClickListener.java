/*
 * Back click handler for exam screens: it finishes the BaseExamActivity when that activity's
 * fragment back stack is empty, otherwise it pops a single entry, so each tap undoes one fragment
 * transaction.
 */
package app.study.ui;

import android.view.View;

import com.brataren.eduspring.study_check.base.BaseExamActivity;

public final class ExamBackClickListener implements View.OnClickListener {
    public final BaseExamActivity activity;
    @Override
    public final void onClick(View v) {
        if (activity.fragmentManager.getBackStackEntryCount() == 0) {
            activity.finish();
        } else {
            activity.fragmentManager.popBackStack();
        }
    }
    public ExamBackClickListener(BaseExamActivity baseExamActivity) {
        this.activity = baseExamActivity;
    }
}
