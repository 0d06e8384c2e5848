/*
 * Hosts the web identity check for five flows, chosen by authType: sign-up, ID lookup, password
 * lookup, phone change and guardian check. onActivityCreated exposes ApiBridge to the page as the
 * JavaScript object android, builds the page address with buildUrl and loads it, keeping
 * navigation on the page's own scheme and authority. The bridge is given handler, and each message
 * reaching handleMessage is parsed into a Member and handed to an AuthResultHandler subclass. That
 * subclass's callbacks move to the next fragment, pop the back stack or finish the activity. The
 * views come from the AuthFragment subclass that newInstance returns.
 */
package app.account.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.login.Dao.Member;

import api.model.AuthResultHandler;
import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;
import app.network.ApiBridge;
import common.util.AppUtil;

public class WebAuthFragment extends DialogFragment {
    /**
     * Bound by the AuthFragment subclass in onViewChanged and cleared in its onDestroyView.
     */
    public WebView webView;

    public LinearLayout topLineLayout;

    /** The identity check's pages; the setting auth.page.url points them at another machine. */
    public String url = System.getProperty("auth.page.url", "http://dev-api.study.example/join/auth/");
    /**
     * Path segments buildUrl appends to url for each flow.
     */
    public String memberPath = "member";
    public String findIdPath = "findId";
    public String findPwPath = "findPw";
    public String parentPath = "parent";

    /**
     * Flow code 1 to 5, read from the mType argument; it selects the page in buildUrl and the
     * result branch in handleMessage.
     */
    public int authType;
    public String userId;

    /**
     * This is the activity's manager, not the child manager, so fragments here replace whole
     * screens in R.id.fragmentContainer.
     */
    public FragmentManager fragmentManager;
    public ApiBridge jsBridge;

    /**
     * Returns the AuthFragment subclass, since that class supplies the layout and view binding;
     * the type and user id travel as the mType and user_id arguments.
     */
    public static WebAuthFragment newInstance(int authType, String userId) {
        Bundle args = new Bundle();
        args.putInt("mType", authType);
        args.putString("user_id", userId);
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(args);
        if (authType == 5) { // 보호자
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar); // 타이틀 없는 스타일
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handler is an instance field built at construction, so it already exists when the bridge
        // receives it.
        jsBridge = new ApiBridge(getActivity(), handler);
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any exception during setup goes to AppUtil.handleException, so a failure partway skips
        // the later setup steps.
        try {
            // The bridge object is exposed to page scripts under the name android, and JavaScript
            // must be on for the page to call it.
            webView.addJavascriptInterface(jsBridge, "android");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            if(authType == 1){ // 회원가입
                topLineLayout.setVisibility(View.VISIBLE);
            }

            AppUtil.isEmpty(userId);
            // buildUrl appends to url in place; for type 2, a base ending in auth/ becomes
            // auth/findId before loading.
            buildUrl(authType);
            webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every page here reaches the bridge, so only the identity check's own site loads.
                    Uri page = Uri.parse(WebAuthFragment.this.url), next = Uri.parse(url);
                    // The scheme and authority (host, port and any user info) are compared
                    // case-insensitively against the built page address, which the url parameter
                    // shadows. Returning true stops a link to any other origin, such as the same
                    // host over https, while a different path on the same origin loads.
                    if (!(page.getScheme() + "://" + page.getEncodedAuthority()).equalsIgnoreCase(next.getScheme() + "://" + next.getEncodedAuthority())) {
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Progress shows at each page start and is hidden on finish, and also when a
                    // bridge message arrives.
                    DialogHelper.showProgress(getActivity());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    DialogHelper.dismissProgress();
                }
            });

            webView.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                    // Page alerts become the app's confirm dialog: the first listener confirms the
                    // JsResult and the second cancels it, and one of them must run or the page's
                    // alert call stays waiting.
                    DialogHelper.getInstance(getActivity()).showConfirmDialog(message,
                            new ConfirmDialog.ConfirmClickListener() {
                                public void onConfirm(View dialogView) {
                                    result.confirm();
                                }
                            },
                            new ConfirmDialog.ConfirmClickListener() {
                                public void onConfirm(View dialogView) {
                                    result.cancel();
                                }
                            });
                    // Returning true tells the WebView the alert is handled here, so it shows no
                    // dialog of its own.
                    return true;
                }
            });
        } catch (Exception ex) {
            AppUtil.handleException(ex);
        }
    }

    /**
     * Appends the flow's path to url; type 4 also adds the stored user_id preference as the id
     * query parameter, and a value outside 1 to 5 leaves url as the base address.
     */
    public final void buildUrl(int authType) {
        switch (authType) {
            case 1: // 회원가입
                url += memberPath;
                break;
            case 2: // 아이디 찾기
                url += findIdPath;
                break;
            case 3: // 비밀번호 찾기
                url += findPwPath;
                break;
            case 5: // 보호자
                url += parentPath;
                break;
            case 4: // 전화번호 변경
                url += memberPath;

                final String userName = AppUtil.getPref("user_id");
                final String NICE_USER_ID = "id";
                // With no query yet the separator is ?, so a base of auth/ gives auth/member?id=
                // followed by the stored id; a base that already carries a query gets & instead.
                url += (url.contains("?") ? "&" : "?") + NICE_USER_ID + "=" + userName;
                break;
        }
    }

    /**
     * Handler given to the bridge; msg.obj holds the result text, which is both parsed into a
     * Member and passed as a string to AuthResultHandler.
     */
    public Handler handler = new Handler()
    {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg)
        {
            DialogHelper.dismissProgress();
            // member is parsed once and captured by the callbacks below, which each read the
            // fields their flow needs.
            final Member member = AppUtil.fromJson(msg.obj, Member.class);

            if(authType == 1) { // 회원가입
                new AuthResultHandler(getActivity(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        // The verified member is stored in WsApplication.currentMember before the
                        // next form screen is shown.
                        WsApplication.currentMember = member;

                        Bundle mArgs = new Bundle();
                        Fragment fragment = new RegisterMainFragment();
                        fragment.setArguments(mArgs);
                        RegisterFormFragment.instance = (RegisterFormFragment)fragment;

                        // Popping with a null name and the inclusive flag clears the whole back
                        // stack, so Back does not return to the guide or the web check.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragmentContainer, fragment, null);
                        ft.commit();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(getActivity())
                                .showMessageWithCallback(message, new ConfirmDialog.ConfirmClickListener() {
                                    @Override
                                    public void onConfirm(View dialogView) {
                                        // A sign-up failure ends the activity once the user
                                        // confirms the message.
                                        getActivity().finish();
                                    }
                                });
                    }
                };
            }else if(authType == 2){ // 아이디 찾기
                new AuthResultHandler(getActivity(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        String mId = member.getMb_Id(); // 회원아이디
                        String mRegDate = member.getRegist_dttm(); // 가입날짜

                        Bundle mArgs = new Bundle();
                        // The ID result screen gets the member's id and registration date under
                        // mId and mRegDate.
                        mArgs.putString("mId", mId);
                        mArgs.putString("mRegDate", mRegDate);
                        Fragment fragment = new IdCompleteFragment();
                        fragment.setArguments(mArgs);
                        AccountInfoFragment.instance = (AccountInfoFragment)fragment;

                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragmentContainer, fragment, null);
                        ft.commit();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(getActivity())
                                .showMessage(message);
                        // One back-stack pop returns to the screen that opened the check, such as
                        // the FindIdPwFragment guide.
                        fragmentManager.popBackStack();
                    }
                };
            }else if(authType == 3){ // 비밀번호 찾기
                new AuthResultHandler(getActivity(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        String idx = member.getIdx(); // 회원 고유 키
                        String pwToken = member.getPwToken(); // 비밀번호 재설정 토큰
                        String mId = member.getMb_Id(); // 아이디

                        Bundle mArgs = new Bundle();
                        // The password screen gets the member key, reset token and id as idx,
                        // pwToken and mId.
                        mArgs.putString("idx", idx);
                        mArgs.putString("pwToken", pwToken);
                        mArgs.putString("mId", mId);
                        Fragment fragment = new PasswordChangeFragment();
                        fragment.setArguments(mArgs);
                        PasswordFormFragment.instance = (PasswordFormFragment)fragment;

                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.replace(R.id.fragmentContainer, fragment, null);
                        ft.commit();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(getActivity())
                                .showMessage(message);
                        fragmentManager.popBackStack();
                    }
                };
            }else if(authType == 4){ // 전화번호 변경
                new AuthResultHandler(getActivity(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        Log.v("test", member.getMb_phone());
                        DialogHelper.getInstance(getActivity())
                                .showMessageWithCallback("전화번호가 변경되었습니다.", new ConfirmDialog.ConfirmClickListener()
                                {
                                    public void onConfirm(final View dialogView)
                                    {
                                        Member currentMember = WsApplication.getCurrentMember();
                                        // The current member takes the encrypted phone value only
                                        // after the user confirms, and then the activity closes.
                                        currentMember.setMb_phone(member.getPhoneEncrypt()); // 핸드폰번호 set
                                        WsApplication.currentMember = currentMember;
                                        getActivity().finish();
                                    }
                                });
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(getActivity())
                                .showMessageWithCallback(message, new ConfirmDialog.ConfirmClickListener() {
                                    @Override
                                    public void onConfirm(View dialogView) {
                                        getActivity().finish();
                                    }
                                });
                    }
                };
            }else if(authType == 5){ // 보호자
                new AuthResultHandler(getActivity(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        // The guardian flow returns to the previous screen on both outcomes; only
                        // the error path shows a message first.
                        fragmentManager.popBackStack();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(getActivity())
                                .showMessage(message);
                        fragmentManager.popBackStack();
                    }
                };
            }
        }
    };

}
