/*
 * Confirm handler, used for logout, that opens the login screen as a fresh task. It clears the
 * existing back stack so back does not return to the settings.
 */
package app.coupon.ui;

import android.content.Intent;
import android.view.View;

import com.brataren.eduspring.study_check.login.LoginActivity_;

import app.dialog.ConfirmDialog;

public class LoginRedirectClickListener extends ConfirmDialog.ConfirmClickListener {
    public final SettingBaseFragment fragment;

    @Override
    public void onConfirm(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity_.class);
        // CLEAR_TASK only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        this.fragment.getActivity().startActivity(intent);
    }

    public LoginRedirectClickListener(SettingBaseFragment fragment) {
        this.fragment = fragment;
    }
}
