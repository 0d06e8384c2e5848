package login.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialog.ConfirmDialog;

/**
 * Update action of the update dialog: opens the update url with ACTION_VIEW from the presenter's
 * activity.
 */
public class UpdateConfirmListener extends ConfirmDialog.ConfirmClickListener {
    public final LoginPresenterBase presenter;
    public final String url;

    public UpdateConfirmListener(LoginPresenterBase presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void onConfirm(View clickedView) {
        // The url is parsed as given; which activity handles the view intent depends on the url's
        // scheme.
        presenter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
