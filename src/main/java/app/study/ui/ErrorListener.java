package app.study.ui;

import com.brataren.eduspring.study_check.base.BaseMainActivity;

import common.util.AppUtil;
import app.common.util.DialogHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {
    public final BaseMainActivity.NewYnChecker owner;

    public ErrorListener(BaseMainActivity.NewYnChecker newYnChecker) {
        this.owner = newYnChecker;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        BaseMainActivity.NewYnChecker this_ = this.owner;
        // The progress dialog is dismissed first so it never stays over the error dialog.
        DialogHelper.dismissProgress();
        AppUtil.handleError(error);
        boolean retry;
        // Only error codes from 300 to 501 inclusive offer a retry; others fail silently after
        // logging.
        if (this_.requester.getErrorCode(error) < 300 || this_.requester.getErrorCode(error) > 501) {
            retry = false;
        } else {
            retry = true;
        }

        if (retry) {
            DialogHelper.showNetworkError(this_.owner, new DialogConfirmListener(this_));
        }
    }
}
