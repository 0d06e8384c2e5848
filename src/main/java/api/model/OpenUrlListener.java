package api.model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.ConfirmDialog;

/**
 * Confirm action that opens the given URL with ACTION_VIEW.
 */
public class OpenUrlListener extends ConfirmDialog.ConfirmClickListener {

    public final AuthResultHandler handler;
    public final String url;

    /**
     * URL을 여는 리스너
     * @param handler 인증 결과 핸들러 객체
     * @param url 열 URL
     */
    public OpenUrlListener(AuthResultHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onConfirm(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate, so a malformed url surfaces when the activity is started.
        intent.setData(Uri.parse(url));
        handler.context.startActivity(intent);
    }
}
