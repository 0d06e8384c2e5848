/*
 * Volley error callback for the new-status request. It dismisses the progress dialog and passes
 * the error to the shared handler. A retry dialog appears only when the error code is between 300
 * and 501 inclusive.
 */
package app.study.ui;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

import common.util.AppUtil;
import app.common.util.DialogHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NewYnErrorListener implements Response.ErrorListener {
    public final BaseMainActivity.NewYnChecker owner;

    public NewYnErrorListener(BaseMainActivity.NewYnChecker newYnChecker) {
        this.owner = newYnChecker;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        DialogHelper.dismissProgress();
        AppUtil.handleError(error);
        boolean retry;
        // For example, a code of 404 offers a retry, while 200 or 503 offers none. Confirming the
        // dialog calls requestNewStatus again through DialogConfirmListener.
        if (owner.requester.getErrorCode(error) < 300 || owner.requester.getErrorCode(error) > 501) {
            retry = false;
        } else {
            retry = true;
        }

        if (retry) {
            DialogHelper.showNetworkError(owner.owner, new DialogConfirmListener(owner));
        }
    }
}
