/*
 * Starts the login activity from the handler's context when its dialog is confirmed.
 */
package api.model;

import android.content.Intent;
import android.view.View;

import app.dialog.ConfirmDialog;

import com.brataren.eduspring.study_check.login.LoginActivity_;

public class LoginRedirectListener extends ConfirmDialog.ConfirmClickListener {

    public final AuthResultHandler handler;

    /**
     * 로그인 화면으로 이동하는 리스너
     * @param handler 인증 결과 핸들러 객체
     */
    public LoginRedirectListener(AuthResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(View v) {
        Intent intent = new Intent(handler.context, LoginActivity_.class);
        // Combining CLEAR_TASK with NEW_TASK clears the existing task and starts login as the root
        // of a fresh one, so Back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        handler.context.startActivity(intent);
    }
}
