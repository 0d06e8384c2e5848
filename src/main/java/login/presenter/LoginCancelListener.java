/*
 * Confirm-dialog listener that finishes the presenter's current activity when confirmed; it serves
 * as the quit choice of the update dialog.
 */
package login.presenter;

import android.view.View;

import app.dialog.ConfirmDialog;

public class LoginCancelListener extends ConfirmDialog.ConfirmClickListener{
    public final LoginPresenterBase presenter;

    public LoginCancelListener(LoginPresenterBase presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onConfirm(View clickedView) {
        presenter.activity.finish();
    }
}
