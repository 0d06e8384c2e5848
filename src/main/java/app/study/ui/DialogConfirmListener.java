/*
 * Dialog button handler that re-issues the new-status request through its NewYnChecker, whichever
 * button was pressed; the error listener uses it to offer a retry.
 */
package app.study.ui;

import android.content.DialogInterface;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final BaseMainActivity.NewYnChecker owner;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.requestNewStatus();
    }
    public DialogConfirmListener(BaseMainActivity.NewYnChecker newYnChecker) {
        this.owner = newYnChecker;
    }
}
