/*
 * Builds an exam presenter from a context and a host object, and uses the context as the activity
 * when it is a FragmentActivity. It registers with OnViewChangedNotifier, so onViewChanged later
 * wraps that activity in a weak reference and creates the ApiBridge whose replies come back to
 * this handler. Every request method of the base class relies on that requestManager.
 */
package exam.presenter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;

import app.network.ApiBridge;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.lang.ref.WeakReference;

public final class ExamPresenter extends ExamPresenterBase implements OnViewChangedListener {

    public Context context;

    public Object host;

    public ExamPresenter(Context context, Object host) {
        this.context = context;
        this.host = host;
        WsApplication application = WsApplication_.instance;
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        } else {
            // Without a FragmentActivity, activity stays null, and so does the activity that the
            // ApiBridge later holds.
            Log.w("ExamPresenter_", "Due to Context class " + this.context.getClass().getSimpleName()
                    + ", the @RootContext FragmentActivity won't be populated");
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.activityRef = new WeakReference<FragmentActivity>(this.activity);
        this.activity = this.activityRef.get();
        this.requestManager = new ApiBridge(activityRef, this);
    }

  
}
