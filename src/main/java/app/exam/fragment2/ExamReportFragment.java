/*
 * Shows a graded exam result, reusing the fill-in logic of ExamScoreFragment and adding argument
 * reading, layout inflation, view binding and the result button. onCreate takes the ExamResult
 * from the "mExamResult" argument before the parent's onCreate runs. onCreateView inflates
 * fragment_exam_result, and onViewCreated triggers onViewChanged, which looks up each view field
 * through internalFindViewById. These fields must be set before the parent's onActivityCreated
 * writes to them. The result button opens the exam view screen for the result's turn.
 */
package app.exam.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;
import com.brataren.eduspring.study_check.report.Dao.ExamSubData;
import com.brataren.eduspring.study_check.report.ExamViewActivity;
import com.brataren.eduspring.study_check.report.ExamViewActivity_;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamReportFragment extends ExamScoreFragment implements HasViews, OnViewChangedListener {
     public final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
     public View rootView;

    @Override public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewDelegate makes the next registration attach this fragment to
        // viewDelegate. The previous notifier is put back after super.onCreate so later
        // registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewDelegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("mExamResult")) {
                 examResult = (ExamResult) args.getSerializable("mExamResult");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the destroyed view be collected, and
        // internalFindViewById returns null until a new view is inflated.
        rootView = null;
        resultBadge = null;
        scoreText = null;
        meanScoreText = null;
        wordScoreText = null;
        blankScoreText = null;
        meanListenScoreText = null;
        wordListenScoreText = null;
        resultDesc1Text = null;
        resultDesc2Text = null;
        resultDesc3Text = null;
        cutlineText = null;
        resultButton = null;
    }

    public ExamReportFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = null;
        if (layout == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_exam_result, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes this fragment as HasViews, so onViewChanged resolves ids against rootView.
        viewDelegate.notifyViewChanged(this);
    }

    @Override public void onViewChanged(HasViews hasViews) {
         resultBadge = hasViews.internalFindViewById(R.id.paperState);
         scoreText = hasViews.internalFindViewById(R.id.paperScore);
         meanScoreText = hasViews.internalFindViewById(R.id.mean_score);
         wordScoreText = hasViews.internalFindViewById(R.id.word_score);
         blankScoreText = hasViews.internalFindViewById(R.id.blank_score);
         meanListenScoreText = hasViews.internalFindViewById(R.id.mean_listen_score);
         wordListenScoreText = hasViews.internalFindViewById(R.id.word_listen_score);
         resultDesc1Text = hasViews.internalFindViewById(R.id.paperResultDesc_1);
         resultDesc2Text = hasViews.internalFindViewById(R.id.paperResultDesc_2);
         resultDesc3Text = hasViews.internalFindViewById(R.id.paperResultDesc_3);
         cutlineText = hasViews.internalFindViewById(R.id.paperCutline);
         resultButton = hasViews.internalFindViewById(R.id.BtnResult);
        final Button resultButton = this.resultButton;
        if (resultButton != null) {
            resultButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
	                 // Only the exam turn index is carried, under the "turnData" extra; examResult
	                 // must still be set when the button is tapped.
	                 ExamSubData info = new ExamSubData();
                    info.setExam_turn_idx(examResult.getExam_turn_idx());
                    Intent intent = new Intent(getActivity().getApplicationContext(), ExamViewActivity_.class);
                    intent.putExtra("turnData", info);
                    startActivity(intent);
                 }
             });
        }
    }

    @Override public <T extends View> T internalFindViewById(int id) {
        // Null before inflation or after onDestroyView, so lookups made then leave the fields
        // null.
        if (rootView == null) return null;
         return (T) rootView.findViewById(id);
     }

}
