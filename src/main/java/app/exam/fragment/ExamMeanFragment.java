/*
 * This fragment is wired through the AndroidAnnotations view callbacks. onCreate reads the problem
 * list from the arguments and builds the inflater and an EmptyListenMeanAdapter. onCreateView
 * inflates the layout, and onViewCreated triggers onViewChanged, which binds listView. The base
 * class's onActivityCreated then attaches the header and the adapter, so it relies on that order:
 * the arguments and adapter come from onCreate, and listView comes from onViewCreated.
 * onDestroyView clears the view references so that a later view creation rebinds them.
 */
package app.exam.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.exam.adapter2.EmptyListenMeanAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamMeanFragment extends ExamMeanBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Views looked up through m() stay null until onViewCreated fires this notifier, which
        // then calls onViewChanged().
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are optional. Without a data key, problems stays null and the base class hands
        // null to the adapter.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("data")) {
                problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                args.getInt("position");
            }
        }
        // The fragment must be attached to an activity here. The inflater is kept for inflating
        // the header in onActivityCreated.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        adapter = new EmptyListenMeanAdapter(getActivity(), this);

        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so registrations made afterwards by other
        // components go to it and not to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        listView = null;
    }

    public ExamMeanFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_exam_mean, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged() with this fragment, binding listView from the freshly inflated contentView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain MeanListView, because onActivityCreated uses listView without a
        // null check.
        listView = (ListView) hasViews.internalFindViewById(R.id.MeanListView);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups are limited to this fragment's inflated layout and return null after
        // onDestroyView has cleared it.
        return contentView == null ? null : contentView.findViewById(id);
    }

}
