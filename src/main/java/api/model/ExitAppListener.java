/*
 * Confirm handler for the update dialog's exit choice: confirming ends the whole process through
 * System.exit(0).
 */
package api.model;

import android.view.View;

import app.dialog.ConfirmDialog;

public class ExitAppListener extends ConfirmDialog.ConfirmClickListener {

    public ExitAppListener(AuthResultHandler handler) {
    }

    @Override
    public void onConfirm(View v) {
        System.exit(0);
    }
}
