/*
 * Handles replies to registration-flow requests on the thread this handler is bound to. msg.what
 * picks the kind of request, and the raw response text in msg.obj goes to an anonymous
 * AuthResultHandler subclass with a label; its two overrides hold the success and error paths. On
 * success, results are parsed and passed to the terms or school listener, or the fragment
 * container is switched to a completion screen after the back stack is cleared. The progress
 * dialog is dismissed before dispatch, and queued messages with the same code are removed
 * afterwards. activity, termsView and schoolView must be set before their messages arrive.
 */
package app.register;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.reflect.TypeToken;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.register.Dao.SchoolDao;
import com.brataren.eduspring.study_check.register.Dao.Terms;

import app.account.ui.BaseRegisterFragment;
import app.coupon.ui.PasswordCompleteFragment;
import app.account.ui.RegisterCompleteFragment;
import app.common.util.DialogHelper;
import app.network.ApiBridge;
import app.network.ApiService;
import app.study.listener.SchoolListener;
import app.study.listener.TermsListener;
import api.model.AuthResultHandler;
import common.util.AppUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;

public class RegisterHandler extends Handler {
    /**
     * The shared service's gson instance parses the list responses below.
     */
    public ApiService jsonHelper = ApiService.instance;

    public EditText newPwEdit;
    public Button localSelectButton;

    /**
     * Set by the presenter subclass once its views are bound.
     */
    public WeakReference<FragmentActivity> activityRef;

    public FragmentActivity activity;

    public SchoolListener schoolView;

    public TermsListener termsView;

    public ApiBridge requestSender;

    /**
     * Static, so the loaded terms outlive this handler and are shared by every instance.
     */
    public static Terms agreedTerms;

    @Override
    public void handleMessage(Message msg){

        super.handleMessage(msg);
        // Runs for every message, including codes that no case handles, such as 2.
        DialogHelper.dismissProgress();
        switch (msg.what){
            case 0:
                // msg.obj must be non-null here and in each later case, because toString is called
                // on it.
                new AuthResultHandler(activity, msg.obj.toString(),"agreeInfoLoad") {

                    @Override
                    public void showErrorMessage(String res, String msg) {
                        // A failed terms load closes the activity; the other requests only show a
                        // toast.
                        activity.finish();
                    }

                    @Override
                    public void onAuthSuccess(String res,String msg) {
                        agreedTerms = AppUtil.fromJson (res, Terms.class);
                        termsView.onTermsLoaded (agreedTerms);
                    }
                };
                break;
            case 1:
                new AuthResultHandler(activity, msg.obj.toString(),"areaLoad") {
                    @Override
                    public void onAuthSuccess(String res, String msg) {

                       // Takes the response's "list" array, then re-serialises it so gson can
                       // build typed objects.
                       JSONArray list = AppUtil.getJsonArray(res, "list");

                       final ArrayList<String> areaNames = jsonHelper.gson.fromJson( list.toString(), new TypeToken<ArrayList<String>>(){}.getType());
                       schoolView.onNamesLoaded(areaNames);
                    }

                    @Override
                    public void showErrorMessage(String res, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                };
                break;
            case 3:
                new AuthResultHandler(activity, msg.obj.toString(),"SchoolSearchLoad") {

                    @Override
                    public void showErrorMessage(String res, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthSuccess(String res, String msg) {
                        JSONArray list = AppUtil.getJsonArray(res, "list");

                        // Same path as the area list, but each element becomes a SchoolDao.
                        final ArrayList<SchoolDao> schools = jsonHelper.gson.fromJson( list.toString(), new TypeToken<ArrayList<SchoolDao>>(){}.getType());

                        schoolView.onSchoolsLoaded(schools);
                    }
                };
                break;
            case 4:
                new AuthResultHandler(activity, msg.obj.toString(),"memberRegister") {

                    @Override
                    public void showErrorMessage(String res, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthSuccess(String res, String msg) {
                        // The new member's id is the only argument passed to the completion
                        // screen.
                        String id  = AppUtil.getValue(res, "id");
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);

                        // instance 경신
                        BaseRegisterFragment.instance = new RegisterCompleteFragment();
                        BaseRegisterFragment.instance.setArguments(bundle);

                        // fragment replace & 스택 경신
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // A null name with INCLUSIVE pops every back-stack entry, so Back cannot
                        // return to the filled-in form.
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragmentContainer, BaseRegisterFragment.instance, null);
                        transaction.commit();
                    }
                };
                break;
            case 5:
                new AuthResultHandler(activity, msg.obj.toString(),"passwdChangeUpdate") {

                    @Override
                    public void showErrorMessage(String res, String msg){
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAuthSuccess(String res, String msg) {

                        // Unlike the register case, this screen is not stored in
                        // BaseRegisterFragment.instance.
                        PasswordCompleteFragment fragment = new PasswordCompleteFragment();
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragmentContainer, fragment, null);
                        transaction.commit();

                    }
                };
                break;
        }

        // Drops any still-queued messages with the same code, so only the first of several queued
        // replies of one kind is handled.
        removeMessages(msg.what);

    }

}
