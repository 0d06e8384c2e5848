package app.study.ui;

import android.view.View;

import com.brataren.eduspring.study_check.base.BaseActivity;

/**
 * Back button handler that pops fragments before finishing the activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    @Override public final void onClick(View v) {
        BaseActivity this_ = this.activity;
        // With an empty back stack the activity closes; otherwise one entry is popped.
        if (this_.fragmentManager.getBackStackEntryCount() == 0) {
            this_.finish();
        } else {
            this_.fragmentManager.popBackStack();
        }
    }
    public BackClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
