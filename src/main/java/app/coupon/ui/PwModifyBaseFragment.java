package app.coupon.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.myinfo.presenter.MyinfoHandler;

/**
 * The password change form: asks for a token, and the presenter then sends the current and new
 * passwords with it.
 */
public class PwModifyBaseFragment extends Fragment {

    public static PwModifyBaseFragment instance;
    /** The password-change token call (MyinfoHandler what 4). */
    public static final String PW_TOKEN_PATH = "/my/update/token";

    /**
     * Set by the subclass in onCreate; requestToken throws while it is null.
     */
    public MyinfoHandler presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void requestToken() {
        // The token call sends no parameters.
        presenter.requestSender.sendRequest("getToken", 4, PW_TOKEN_PATH, null);
    }
}
