package app.account.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.login.Dao.Member;

import api.model.AuthResultHandler;
import app.common.util.DialogHelper;
import app.dialog.ConfirmDialog;
import app.network.ApiBridge;

public class WebAuthFragment extends c.j.a.b_2 {
    public WebView webView;

    public LinearLayout topLineLayout;

    public String url = "http://dev-api.study.example/join/auth/";
    public String memberPath = "member";
    public String findIdPath = "findId";
    public String findPwPath = "findPw";
    public String parentPath = "parent";

    public int authType;
    public String userId;

    public c.j.a.h_2 hostActivity;
    public ApiBridge jsBridge;

    public static WebAuthFragment newInstance(int authType, String userId) {
        Bundle args = new Bundle();
        args.putInt("mType", authType);
        args.putString("user_id", userId);
        AuthFragment fragment = new AuthFragment();
        fragment.k0(args);
        if (authType == 5) { // 보호자
            fragment.u0(1, android.R.style.Theme_NoTitleBar); // 타이틀 없는 스타일
        }
        return fragment;
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        jsBridge = new ApiBridge(r(), handler);
        hostActivity = r().s();
    }

    @Override
    public void R() {
        super.R();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @SuppressWarnings("deprecation")
    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        try {
            webView.addJavascriptInterface(jsBridge, "android");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportMultipleWindows(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

            if(authType == 1){ // 회원가입
                topLineLayout.setVisibility(View.VISIBLE);
            }

            d.c.a.c.a.w(userId);
            buildUrl(authType);
            webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    DialogHelper.showProgress(r());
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
                    DialogHelper.getInstance(r()).showConfirmDialog(message,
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
                    return true;
                }
            });
        } catch (Exception ex) {
            d.c.a.c.a.y(ex);
        }
    }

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

                final String userName = d.c.a.c.a.H("user_id");
                final String NICE_USER_ID = "id";
                url += (url.contains("?") ? "&" : "?") + NICE_USER_ID + "=" + userName;
                break;
        }
    }

    public Handler handler = new Handler()
    {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg)
        {
            DialogHelper.dismissProgress();
            final Member member = (Member) d.c.a.c.a.j0(msg.obj, Member.class);

            if(authType == 1) { // 회원가입
                new AuthResultHandler(r(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        WsApplication.currentMember = member;

                        Bundle mArgs = new Bundle();
                        Fragment fragment = new RegisterMainFragment();
                        fragment.k0(mArgs);
                        RegisterFormFragment.instance = (RegisterFormFragment)fragment;

                        hostActivity.e(null,1);
                        c.j.a.i manager = (c.j.a.i) hostActivity;
                        c.j.a.a ft = new c.j.a.a(manager);
                        ft.f(R.id.fragmentContainer, fragment, null);
                        ft.d();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(r())
                                .showMessageWithCallback(message, new ConfirmDialog.ConfirmClickListener() {
                                    @Override
                                    public void onConfirm(View dialogView) {
                                        r().finish();
                                    }
                                });
                    }
                };
            }else if(authType == 2){ // 아이디 찾기
                new AuthResultHandler(r(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        String mId = member.getMb_Id(); // 회원아이디
                        String mRegDate = member.getRegist_dttm(); // 가입날짜

                        Bundle mArgs = new Bundle();
                        mArgs.putString("mId", mId);
                        mArgs.putString("mRegDate", mRegDate);
                        Fragment fragment = new IdCompleteFragment();
                        fragment.k0(mArgs);
                        AccountInfoFragment.instance = (AccountInfoFragment)fragment;

                        hostActivity.e(null,1);
                        c.j.a.i manager = (c.j.a.i) hostActivity;
                        c.j.a.a ft = new c.j.a.a(manager);
                        ft.f(R.id.fragmentContainer, fragment, null);
                        ft.d();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(r())
                                .showMessage(message);
                        hostActivity.d();
                    }
                };
            }else if(authType == 3){ // 비밀번호 찾기
                new AuthResultHandler(r(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        String idx = member.getIdx(); // 회원 고유 키
                        String pwToken = member.getPwToken(); // 비밀번호 재설정 토큰
                        String mId = member.getMb_Id(); // 아이디

                        Bundle mArgs = new Bundle();
                        mArgs.putString("idx", idx);
                        mArgs.putString("pwToken", pwToken);
                        mArgs.putString("mId", mId);
                        Fragment fragment = new PasswordChangeFragment();
                        fragment.k0(mArgs);
                        PasswordFormFragment.instance = (PasswordFormFragment)fragment;

                        hostActivity.e(null,1);
                        c.j.a.i manager = (c.j.a.i) hostActivity;
                        c.j.a.a ft = new c.j.a.a(manager);
                        ft.f(R.id.fragmentContainer, fragment, null);
                        ft.d();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(r())
                                .showMessage(message);
                        hostActivity.d();
                    }
                };
            }else if(authType == 4){ // 전화번호 변경
                new AuthResultHandler(r(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        Log.v("test", member.getMb_phone());
                        DialogHelper.getInstance(r())
                                .showMessageWithCallback("전화번호가 변경되었습니다.", new ConfirmDialog.ConfirmClickListener()
                                {
                                    public void onConfirm(final View dialogView)
                                    {
                                        Member currentMember = WsApplication.getCurrentMember();
                                        currentMember.setMb_phone(member.getMb_phone()); // 핸드폰번호 set
                                        WsApplication.currentMember = currentMember;
                                        r().finish();
                                    }
                                });
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(r())
                                .showMessageWithCallback(message, new ConfirmDialog.ConfirmClickListener() {
                                    @Override
                                    public void onConfirm(View dialogView) {
                                        r().finish();
                                    }
                                });
                    }
                };
            }else if(authType == 5){ // 보호자
                new AuthResultHandler(r(), msg.obj.toString(), "auth_callback") {

                    @Override
                    public void onAuthSuccess(String resultCode, String message) {
                        hostActivity.d();
                    }

                    @Override
                    public void showErrorMessage(String resultCode, String message) {
                        DialogHelper
                                .getInstance(r())
                                .showMessage(message);
                        hostActivity.d();
                    }
                };
            }
        }
    };

}
