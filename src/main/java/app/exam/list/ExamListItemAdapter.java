/*
 * Concrete adapter for the dated exam list. Its constructor sets the context and inflater and
 * registers for view-change notification. The item and header-position lists are created only in
 * onViewChanged, so addItems and getCount need that notification to have arrived first.
 */
package app.exam.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class ExamListItemAdapter
        extends ExamListAdapter
        implements OnViewChangedListener {
    public Context rootContext;
    public Object host;

    public ExamListItemAdapter(final Context context, Object param) {
        rootContext = context;
        host = param;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        WsApplication application = WsApplication_.instance;
        this.context = rootContext;
        // The FragmentActivity branch only casts. Any other context type logs a warning that names
        // its class.
        if (rootContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) rootContext;
        } else {
            Log.w("ExamListItemAdapter_",
                    new StringBuilder("Due to Context class ").append(rootContext.getClass().getSimpleName())
                            .append(", the @RootContext FragmentActivity won't be populated").toString());
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each notification replaces both lists with empty ones, discarding any items already
        // added.
        items = new ArrayList<>();
        dateHeaderPositions = new ArrayList<>();
    }
}
