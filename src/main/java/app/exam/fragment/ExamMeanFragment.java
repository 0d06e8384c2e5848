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

public final class ExamMeanFragment extends ExamMeanBaseFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewChangedNotifier = new h.a.a.a.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        h.a.a.a.c_2 previousNotifier = h.a.a.a.c_2.b;
        // Views looked up through m() stay null until onViewCreated fires this notifier, which
        // then calls h().
        h.a.a.a.c_2.b = viewChangedNotifier;
        h.a.a.a.c_2.b(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("data")) {
                // Without a "data" argument, problems stays null and the base class hands null to
                // the adapter.
                problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                args.getInt("position");
            }
        }
        // Needs an attached activity; the base onActivityCreated inflates its header with this
        // inflater.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        adapter = new EmptyListenMeanAdapter(getActivity(), this);

        super.onCreate(savedInstanceState);
        // The previous notifier is put back so that other fragments being created register with
        // their own notifier.
        h.a.a.a.c_2.b = previousNotifier;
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
        // Fires h() with this fragment, binding listView from the freshly inflated contentView.
        viewChangedNotifier.a(this);
    }

    @Override
    public void h(h.a.a.a.a hasViews) {
        listView = (ListView) hasViews.m(R.id.MeanListView);
    }

    @Override
    public <T extends View> T m(int id) {
        // Returns null once onDestroyView has cleared contentView, so lookups after teardown give
        // null, not stale views.
        return contentView == null ? null : contentView.findViewById(id);
    }

}
