/*
 * Volley success callback for the new-status request: it takes the response as a String, dismisses
 * the progress dialog and passes the text to a MenuBadgeUpdater.
 */
package app.study.ui;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

import app.common.util.DialogHelper;

import com.android.volley.Response;

public final class NewYnListener implements Response.Listener {
    public final BaseMainActivity.NewYnChecker owner;

    public NewYnListener(BaseMainActivity.NewYnChecker newYnChecker) {
        this.owner = newYnChecker;
    }

    @Override
    public final void onResponse(Object response) {
        String str = (String) response;
        DialogHelper.dismissProgress();
        // The updater receives the checker's owner as its context and the request name "newYn"; no
        // reference to it is kept here.
        new MenuBadgeUpdater(owner, owner.owner, str, "newYn");
    }
}
