/*
 * Shows the meaning part of an exam report as a list. onCreate reads the problems from the "data"
 * argument and creates the inflater and a ReportMeanAdapter before the parent's code runs.
 * onCreateView inflates fragment_exam_mean, and onViewCreated fires the notifier so that
 * onViewChanged binds listView. The parent's onActivityCreated then adds a header, hands the
 * problems to the adapter and attaches it to the list.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import app.exam.adapter2.ReportMeanAdapter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class MeanFragment extends ProblemListFragment implements HasViews, OnViewChangedListener {

    public View rootView_;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier pr_oViewInjector = binder;
        // This fragment's notifier is current only while onCreate runs, long enough for the
        // listener to register on it.
        final OnViewChangedNotifier injector_backup = OnViewChangedNotifier.replaceNotifier(pr_oViewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Bundle extras = getArguments();
        if (null != extras) {
            if (extras.containsKey("data")) {
                problems = (ArrayList<ExamProblem>) extras.getSerializable("data");
            }
            if (extras.containsKey("position")) {
                extras.getInt("position");
            }
        }
        // The inflater must be set before the parent's onActivityCreated inflates the header.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        // The adapter must exist before the parent's onActivityCreated assigns problems to it.
        adapter = new ReportMeanAdapter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector_backup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // listView is bound again by onViewChanged when a new view is created.
        listView = null;
    }

    public MeanFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater Inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView_ = null;
        if (null == rootView_) {
            rootView_ = Inflater.inflate(R.layout.fragment_exam_mean, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // listView is bound here; the parent's onActivityCreated depends on it being set.
        binder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews view_finder) {
        listView = (ListView) view_finder.internalFindViewById(R.id.MeanListView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null outside the lifetime of the view, because rootView_ is null then.
        return (null == rootView_) ? null : (T) rootView_.findViewById(id);
    }
}
