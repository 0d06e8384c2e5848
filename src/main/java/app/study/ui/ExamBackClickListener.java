package app.study.ui;

import android.view.View;

import com.brataren.eduspring.study_check.base.BaseExamActivity;

public final class ExamBackClickListener implements View.OnClickListener {
    public final BaseExamActivity activity;
    @Override
    public final void onClick(View v) {
        BaseExamActivity this_ = this.activity;
        // Same rule as the non-exam handler: finish only when no fragment entry remains.
        if (this_.fragmentManager.getBackStackEntryCount() == 0) {
            this_.finish();
        } else {
            this_.fragmentManager.popBackStack();
        }
    }
    public ExamBackClickListener(BaseExamActivity baseExamActivity) {
        this.activity = baseExamActivity;
    }
}
