/*
 * Fits the login presenter to a context and host given at construction and registers it for
 * view-change callbacks. The base constructor has already run by then, so its requestManager wraps
 * a null activity. Setting activity here changes neither that ApiBridge nor activityRef; only
 * attachActivity replaces them.
 */
package login.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Keeps the given context in both rootContext and the base context, which the handler uses for
 * AuthResultHandler and Toasts.
 */
public final class LoginPresenter extends LoginPresenterBase implements OnViewChangedListener {
    public Context rootContext;
    public Object host;

    public LoginPresenter(Context context, Object host) {
        this.rootContext = context;
        this.host = host;
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.context = this.rootContext;
        if (this.context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) this.context;
        } else {
            // Without a FragmentActivity, activity stays null, while context still serves the
            // reply handlers.
            Log.w("LoginPresenter_", "Due to Context class " + this.rootContext.getClass().getSimpleName()
                    + ", the @RootContext FragmentActivity won't be populated");
        }
    }


    @Override
    public void onViewChanged(HasViews finder) {
        // Looks up the member id and password fields in the inflated view.
        EditText memberIdView = (EditText) finder.internalFindViewById(R.id.member_id);
        EditText memberPasswordView = (EditText) finder.internalFindViewById(R.id.member_passwd);
    }

}
