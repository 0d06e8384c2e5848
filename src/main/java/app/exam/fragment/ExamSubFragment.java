/*
 * Dialog that lists the turns of one exam item. onCreate takes the item from the turnData argument
 * and creates a ReportRetryAdapter and an ExamPresenter bound to this fragment. onCreateView
 * inflates the layout, and onViewCreated fires onViewChanged, which binds the list and the OK
 * button and then fills the list. The OK button only dismisses the dialog. Views are cleared in
 * onDestroyView so that a recreated view binds fresh ones.
 */
package app.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import exam.presenter.ExamPresenter;
import app.exam.adapter2.ReportRetryAdapter;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamSubFragment extends ExamSubBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this fragment's notifier current while registering for view callbacks
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        // In practice turnData must be supplied, because afterViews reads
        // turnItem.getExamTurnList() without a null check.
        if (args != null && args.containsKey("turnData")) {
            turnItem = (ExamListItem) args.getSerializable("turnData");
        }
        adapter = new ReportRetryAdapter(getActivity(), this);
        presenter = new ExamPresenter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.subListView);
        okButton = (Button) hasViews.internalFindViewById(R.id.ok);
        // This runs only after both views are bound, because afterViews uses listView directly.
        afterViews();
    }

    void afterViews(){
        // The OK button may be missing from the layout, but the list may not, since listView is
        // used below without a check.
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // The adapter is attached first and its data is set afterwards. notifyDataSetChanged then
        // refreshes the list with the item and its turns.
        listView.setAdapter(adapter);

        adapter.examItem = turnItem;
        adapter.subItems = turnItem.getExamTurnList();
        adapter.notifyDataSetChanged();

    }

    public ExamSubFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_exam_sub, container, false);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        listView = null;
        okButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
