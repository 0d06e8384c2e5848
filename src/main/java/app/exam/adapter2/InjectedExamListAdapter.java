/*
 * ExamListAdapter subclass wired from a context. It takes the inflater from the layout inflater
 * service and uses the context as activity only when it is a FragmentActivity; otherwise it logs a
 * warning and leaves activity unset. The items and headerPositions lists come only from
 * onViewChanged.
 */
package app.exam.adapter2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedExamListAdapter extends ExamListAdapter implements OnViewChangedListener {
    public Context context2;
    public Object host;

    /**
     * Wires the context, inflater and activity, then calls the registration on this object, which
     * later calls onViewChanged to create the empty lists.
     */
    public InjectedExamListAdapter(Context context, Object host) {
        this.context2 = context;
        this.host = host;
        mInflater = (LayoutInflater) this.context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        this.context = this.context2;
        // The row click dialog gets its fragment manager from activity, so only a FragmentActivity
        // context supplies one.
        if (this.context2 instanceof FragmentActivity) {
            this.activity = (FragmentActivity) this.context2;
        } else {
            Log.w("ReportListItemAdapter_", new StringBuilder("Due to Context class ").append(this.context2.getClass().getSimpleName())
                    .append(", the @RootContext FragmentActivity won't be populated").toString());
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        // Each call swaps in fresh empty lists, dropping any items and header positions added
        // before.
        this.items = new ArrayList();
        this.headerPositions = new ArrayList();
    }
}
