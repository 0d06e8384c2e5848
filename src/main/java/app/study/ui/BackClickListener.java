/*
 * Click handler for a back control: when the activity's fragment back stack is empty it finishes
 * the activity, otherwise it pops one entry, so each tap goes back one step.
 */
package app.study.ui;

import android.view.View;

import com.brataren.eduspring.study_check.base.BaseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    @Override public final void onClick(View v) {
        if (activity.fragmentManager.getBackStackEntryCount() == 0) {
            activity.finish();
        } else {
            activity.fragmentManager.popBackStack();
        }
    }
    public BackClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
