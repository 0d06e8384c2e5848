/*
 * Concrete start screen for an exam, supplying what ExamOutlineFragment needs before its
 * onActivityCreated runs. onCreate reads the ExamListItem from the "mExamData" argument and
 * creates the presenter, and onCreateView inflates fragment_exam_outline. onViewCreated triggers
 * onViewChanged, which binds every view field through internalFindViewById and wires the start
 * button. A tap either warns that a chat-head overlay is running or launches the exam activity
 * with the item. In both cases it finishes the host activity.
 */
package app.exam.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import exam.presenter.ExamPresenter;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;
import com.brataren.eduspring.study_check.exam.ExamActivity;
import com.brataren.eduspring.study_check.exam.ExamActivity_;
import com.brataren.eduspring.study_check.WsApplication;

import java.util.HashMap;

import common.util.AppUtil;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamStartFragment extends ExamOutlineFragment implements HasViews, OnViewChangedListener {
     public final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
     public View rootView;

    @Override public void onCreate(Bundle savedInstanceState) {
        // viewDelegate is swapped in only around registration and super.onCreate, so this fragment
        // is attached to it and the earlier notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewDelegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("mExamData")) {
                 examItem = (ExamListItem) args.getSerializable("mExamData");
            }
        }
        WsApplication application = WsApplication_.instance;
        // Created before super.onCreate so the parent's onActivityCreated finds a presenter to
        // hand this view to.
        presenter = new ExamPresenter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        cutlineText = null;
        totalCountText = null;
        timeText = null;
        titleText = null;
        pageCountText = null;
        descText = null;
        teacherImage = null;
        teacherNameText = null;
        // Nulling startButton makes the parent's timer callbacks and onPeriodChanged skip their
        // work once the view is gone.
        startButton = null;
    }

    public ExamStartFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = null;
        if (layout == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_outline, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewDelegate.notifyViewChanged(this);
    }

    @Override public void onViewChanged(HasViews hasViews) {
         cutlineText = hasViews.internalFindViewById(R.id.paperCutline);
         totalCountText = hasViews.internalFindViewById(R.id.paperTotalCount);
         timeText = hasViews.internalFindViewById(R.id.testTime);
         titleText = hasViews.internalFindViewById(R.id.paperTitle);
         pageCountText = hasViews.internalFindViewById(R.id.paperPageCount);
         descText = hasViews.internalFindViewById(R.id.paperDesc);
         teacherImage = hasViews.internalFindViewById(R.id.teacher_image);
         teacherNameText = hasViews.internalFindViewById(R.id.teacherName);
         startButton = hasViews.internalFindViewById(R.id.BtnStart);
        final Button startButton = this.startButton;
        if (startButton != null) {
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // When the check reports a chat head, only a short toast is shown and no exam
                    // is started.
                    if(AppUtil.isChatHeadRunning(getActivity())){
                        Toast.makeText(getActivity(), "페이스북 메신저 챗헤드가 실행중입니다. 챗헤드 종료 후 다시 시험을 진행해주세요.", Toast.LENGTH_SHORT).show();
                    }else {
                        Intent intent = new Intent(getActivity().getApplicationContext(), ExamActivity_.class);
                        intent.putExtra("examData", examItem);
                        startActivity(intent);
                        // Sets ExamMainFragment's static needsRefresh flag only when the exam
                        // activity was launched.
                        ExamMainFragment.needsRefresh = true;
                    }
                    // Runs in both branches, so the warning case also closes this screen.
                    getActivity().finish();
                 }
             });
        }
    }

    @Override public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view is inflated, so binding at that point leaves every field null.
        if (rootView == null) return null;
         return (T) rootView.findViewById(id);
     }

}
