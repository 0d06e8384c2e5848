/*
 * Adds view binding to the register handler. The constructor stores the context and target,
 * subscribes for AndroidAnnotations view-change notifications, and keeps the context as the
 * activity when it is a FragmentActivity. When the views are bound, onViewChanged looks up the
 * form widgets, keeps the new-password field and area-select button in inherited fields, and
 * builds an ApiBridge from a weak reference to the activity. The bridge is given this object,
 * which is also the Handler whose handleMessage processes replies.
 */
package app.register;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import app.network.ApiBridge;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.lang.ref.WeakReference;

public final class RegisterPresenter extends RegisterHandler implements OnViewChangedListener {

    public Context context;

    public Object target;

    public RegisterPresenter(Context context,  Object target){

        this.context = context;
        this.target  = target;

        // Subscribes to the notifier in scope, so onViewChanged runs when views are bound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        if (context instanceof FragmentActivity) {

            activity = ((FragmentActivity) context);

        } else {

            // In this case activity stays null, and the weak reference built in onViewChanged
            // wraps null.
            Log.w("RegisterPresenter_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext FragmentActivity won't be populated");
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        TextView useClausesView = hasViews.internalFindViewById(R.id.UseClauses);

        CheckBox chkBox1       = hasViews.internalFindViewById(R.id.ChkAgree1);
        TextView privacyClausesView    = hasViews.internalFindViewById(R.id.PrivacyClauses);

        CheckBox chkBox2  = hasViews.internalFindViewById(R.id.ChkAgree2);

        EditText schoolSearch = hasViews.internalFindViewById(R.id.SchoolSearch);
        localSelectButton  = hasViews.internalFindViewById(R.id.LocalSelect);

        EditText userNameEdit = hasViews.internalFindViewById(R.id.UserName);
        EditText userIdEdit   = hasViews.internalFindViewById(R.id.EditUserId);
        EditText passwdEdit   = hasViews.internalFindViewById(R.id.EditPasswd);
        EditText passwdEditAgin = hasViews.internalFindViewById(R.id.EditPasswdAgin);
        newPwEdit = hasViews.internalFindViewById(R.id.newPw);

        // Uses the activity captured in the constructor, so the constructor must have received a
        // FragmentActivity.
        activityRef = new WeakReference<>(activity);

        requestSender = new ApiBridge(activityRef, this);

        activity = activityRef.get();
        requestSender = new ApiBridge(activityRef, this);

    }
}
