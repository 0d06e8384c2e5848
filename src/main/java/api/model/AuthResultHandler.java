/*
 * Parses a server response into its result code and message, and reacts to that code as soon as
 * the handler is constructed. Success goes to the subclass's onAuthSuccess, most error codes go to
 * showErrorMessage, and a few codes lead to a token refresh, an update dialog, a login redirect or
 * a toast instead. Because handleResultCode runs inside the constructor, a subclass's callbacks
 * execute before that subclass's own field initializers and constructor body. The static refresh
 * flag is shared by every handler instance.
 */
package api.model;

import android.content.Context;
import android.widget.Toast;

import com.brataren.eduspring.study_check.WsApplication;

import app.network.ApiService;
import app.network.RefreshErrorListener;
import app.network.TokenRefreshListener;
import app.common.util.DialogHelper;
import common.util.AppUtil;

public abstract class AuthResultHandler {

    public String retCode;
    public String retMessage;
    public String responseJson;
    public Context context;
    public ApiService apiService = ApiService.instance;

    public static int refreshCount;
    /**
     * Shared by all handlers. After one "A03" response sends a refresh request it is cleared, so
     * later "A03" responses send none. In this class only a "00" response sets it back.
     */
    public static boolean refreshEnabled = true;

    public DialogHelper dialogHelper;

    /**
     * The JSON must parse to a non-null ApiResponse, since its getters are called directly.
     * Dispatch happens before the constructor returns.
     */
    public AuthResultHandler(Context context, String responseJson, String requestName) {
        ApiResponse sessionResponse = (ApiResponse) AppUtil.fromJson(responseJson,
                ApiResponse.class);
        this.dialogHelper = DialogHelper.getInstance(context);
        this.context = context;
        this.responseJson = responseJson;

        this.retCode = sessionResponse.getRET_CD();
        this.retMessage = sessionResponse.getRET_MESSAGE();

        handleResultCode();
    }
    public AuthResultHandler(Context context, String responseJson) {
        ApiResponse sessionResponse = (ApiResponse) AppUtil.fromJson(responseJson,ApiResponse.class);
        this.dialogHelper = DialogHelper.getInstance(context);
        this.context = context;
        this.responseJson = responseJson;

        this.retCode = sessionResponse.getRET_CD();
        this.retMessage = sessionResponse.getRET_MESSAGE();

        handleResultCode();
    }

    public abstract void onAuthSuccess(String responseJson, String code);

    public abstract void showErrorMessage(String error, String message);

    /**
     * Dispatch runs in two stages. The first if-chain handles a null code, "A03" and the general
     * codes. Then, after a null guard, a series of independent ifs handles the A, J, P and S
     * codes. A code that matches nothing in either stage produces no callback at all.
     */
    public void handleResultCode() {

        // 에러 메시지 처리
        if (retCode == null) {
            showErrorMessage(retCode, retMessage);
        } else if (retCode.equals("A03")) { // 토큰 재 갱신 요청
            // Re-reads the singleton in case it was replaced after this handler's field was
            // initialized.
            apiService = ApiService.instance;
            if (refreshEnabled) {
                TokenRefreshListener tokenResponseListener = new TokenRefreshListener(apiService);
                RefreshErrorListener refreshErrorListener = new RefreshErrorListener(apiService, this);
                // The refresh listeners receive the service, and the error listener also receives
                // this handler.
                apiService.sendRefreshRequest("/auth/refresh", null, tokenResponseListener, refreshErrorListener);
                refreshEnabled = false;
            }
        } else {
            // 인증 정상 완료
            if (retCode.equals("00")) {
                // Success resets the shared refresh state before handing the raw JSON and code to
                // the subclass.
                refreshCount = 0;
                refreshEnabled = true;
                onAuthSuccess(responseJson, retCode);
            }

            if (retCode.equals("03")) {
                showErrorMessage(retCode, retMessage);
            }

            if (retCode.equals("02")) {
                showErrorMessage(retCode, retMessage);
            }

            if (retCode.equals("01")) {
                showErrorMessage(retCode, retMessage);
            }

            // 버전 업데이트
            if (retCode.equals("04")) {
                // WsApplication.updateUrl is passed as the URL that the update dialog opens.
                String url = WsApplication.updateUrl;

                // Confirming opens the update URL in a viewer. The other choice ends the process
                // through ExitAppListener.
                DialogHelper.getInstance(context).showTitledConfirmDialog("업데이트", "종료", "새로운 업데이트가 있습니다. \n업데이트를 하시겠습니까?",new OpenUrlListener(this,url), new ExitAppListener(this) );
            }

            if (retCode.equals("A02")) {
                String message = "인증된 회원이 아닙니다.";
                // An unauthenticated member sees a fixed message rather than the server's.
                // Confirming it moves to the login screen with the task cleared.
                dialogHelper.showMessageWithCallback(message, new LoginRedirectListener(this));
            }
        }

        // This guard is needed because the second series calls equals on retCode, and the null
        // case was already reported above.
        if (retCode == null) {
            return;
        }

        if (retCode.equals("A01")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("A04")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("J01")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("J02")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("J03")) {
            // J03 is the only code here shown as a short toast of the server message rather than
            // through showErrorMessage.
            Toast.makeText(context, retMessage, Toast.LENGTH_SHORT).show();
        }

        if (retCode.equals("J04")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("P01")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S01")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S02")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S03")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S04")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S05")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S06")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S07")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S08")) {
            // S08 is not handled
        }

        if (retCode.equals("S10")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S11")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S12")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S13")) {
            showErrorMessage(retCode, retMessage);
        }

        if (retCode.equals("S14")) {
            showErrorMessage(retCode, retMessage);
        }


        if (retCode.equals("S15")) {
            showErrorMessage(retCode, retMessage);
        }
    }

}
