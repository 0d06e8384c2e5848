/*
 * Shows the blank-filling part of an exam report. onCreate reads the problem list from the
 * "paper_data" argument and gets a layout inflater before the parent's code runs. onCreateView
 * inflates fragment_exam_blank, and onViewCreated fires the notifier so that onViewChanged binds
 * the container and title views. The parent's onActivityCreated builds every problem row from
 * those fields, so all of them must be set by then.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class BlankFragment extends BlankProblemFragment implements HasViews, OnViewChangedListener {
    public View rootView_;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier pr_oViewInjector = binder;
        // The fragment's own notifier is made current while onCreate runs, so
        // registerOnViewChangedListener attaches this fragment to it. The previous notifier is
        // restored at the end of onCreate.
        final OnViewChangedNotifier injector_backup = OnViewChangedNotifier.replaceNotifier(pr_oViewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        final Bundle extras = getArguments();
        if (null != extras) {
            if (extras.containsKey("paper_data")) {
                Problems = (ArrayList<ExamProblem>) extras.getSerializable("paper_data");
            }
            if (extras.containsKey("position")) {
                extras.getInt("position");
            }
        }
        // This is set before super.onCreate because the parent's onActivityCreated inflates each
        // problem row with it.
        Inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector_backup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are dropped with the view hierarchy. onViewChanged binds them again when
        // a new view is created.
        rootView_ = null;
        mainRelativeLayout = null;
        WordTitleView = null;
    }

    public BlankFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater Inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView_ = null;
        if (null == rootView_) {
            rootView_ = Inflater.inflate(R.layout.fragment_exam_blank, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews view_finder) {
        mainRelativeLayout = (LinearLayout) view_finder.internalFindViewById(R.id.layout);
        WordTitleView = (TextView) view_finder.internalFindViewById(R.id.problem_title);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(final int id) {
        // Returns null before onCreateView and after onDestroyView, because rootView_ is null
        // then.
        return (null == rootView_) ? null : (T) rootView_.findViewById(id);
    }
}
