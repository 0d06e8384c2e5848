/*
 * Connects MyinfoHandler to its screen. The constructor registers for view changes and keeps the
 * context, also storing it as activity when it is a FragmentActivity. onViewChanged then looks up
 * the password fields and the empty layout, and creates the ApiBridge used for requests. No
 * request can be sent through requestSender until onViewChanged has run.
 */
package app.myinfo.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;

import app.network.ApiBridge;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.lang.ref.WeakReference;

public final class MyinfoPresenter extends MyinfoHandler implements OnViewChangedListener {
	public Context rootContext;
	public Object rootObject;

	public MyinfoPresenter(Context context, Object rootObject) {
		this.rootContext = context;
		this.rootObject = rootObject;
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Context root = this.rootContext;
		if (root instanceof FragmentActivity) {
			this.activity = (FragmentActivity) root;
		} else {
			// In this branch activity stays unset; only context is filled in below.
			Log.w("MyinfoPresenter_", "Due to Context class " + this.rootContext.getClass().getSimpleName()
					+ ", the @RootContext FragmentActivity won't be populated");
		}
		this.context = this.rootContext;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.currentPwField = ((EditText)hasViews.internalFindViewById(R.id.currentPw));
		this.newPwField = ((EditText)hasViews.internalFindViewById(R.id.userPw));
		this.emptyLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.emptyLayout));
		this.activityRef = new WeakReference<FragmentActivity>(activity);
		this.activity = this.activityRef.get();
		// The bridge gets a weak reference to the activity and this handler, whose handleMessage
		// takes the replies by what code.
		this.requestSender = new ApiBridge(this.activityRef, this);
		this.activity.getSupportFragmentManager();
	}
}
