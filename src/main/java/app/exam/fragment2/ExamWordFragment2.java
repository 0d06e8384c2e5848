/*
 * Builds one page of typed-answer word problems inside an exam. onCreate reads the problem list
 * under "data" and the page index under "position", and fetches a LayoutInflater. onViewChanged
 * binds the views and inflates one row per problem into containerLayout. It records each row's id
 * and EditText as an ExamBlankItem in answerInputs, in the same order as problems. The send button
 * asks the ExamActivity host to confirm submission and is made visible only on the last page. Rows
 * show the answer as a hint when the shared problemList's type2 hint flag is "Y".
 */
package app.exam.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import java.util.ArrayList;
import java.util.HashMap;

import exam.model.ExamBlankItem;
import common.util.AppUtil;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamWordFragment2 extends ExamProblemFragment implements HasViews, OnViewChangedListener {
     public final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
     public View rootView;

    @Override public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewDelegate);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("data")) {
                 problems = (ArrayList<ExamProblem>) args.getSerializable("data");
            }
            if (args.containsKey("position")) {
                 position = args.getInt("position");
            }
        }
         // Needs an attached activity; the inflater is kept for building rows in onViewChanged.
         inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WsApplication application = WsApplication_.instance;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        titleText = null;
        containerLayout = null;
        sendButton = null;
    }

    public ExamWordFragment2() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = null;
        if (layout == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_word, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewDelegate.notifyViewChanged(this);
    }

    @Override public void onViewChanged(HasViews hasViews) {
         titleText = hasViews.internalFindViewById(R.id.problem_title);
         containerLayout = hasViews.internalFindViewById(R.id.layout);
         LinearLayout layoutContainer = hasViews.internalFindViewById(R.id.layoutContainer);
         sendButton = hasViews.internalFindViewById(R.id.SendBtn);
        final Button sendButton = this.sendButton;
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ExamActivity activity = (ExamActivity) getActivity();
                    // The cast requires the host to be an ExamActivity.
                    activity.confirmSubmit();
                 }
             });
        }
         // Recreated on each binding so a new view never keeps EditTexts from an earlier one.
         answerInputs = new ArrayList<>();
        final ExamActivity activity = (ExamActivity) getActivity();
        // On other pages the button's visibility is left as the layout declares it.
        if (position == activity.getLastPageIndex()) {
            this.sendButton.setVisibility(View.VISIBLE);
        }
        titleText.setText(getResources().getString(R.string.ProblemTitle2));
        for (int i = 0; i < problems.size(); i++) {
            // With a null parent the row root's layout attributes are not applied, and addView
            // later gives it the container's default parameters.
            View view = inflater.inflate(R.layout.adapter_exam_word_item, null);
            TextView problemText = (TextView) AppUtil.findView(view, R.id.WordProblem);
            EditText inputText = (EditText) AppUtil.findView(view, R.id.WordAnswer);
            // Passes the keyboard a private option asking for English input mode.
            inputText.setPrivateImeOptions("defaultInputmode=english;");
            ExamProblem problemItem = problems.get(i);
            problemText.setText(problemItem.getNo() + ") " +problemItem.getProblem());
            // "Y".equals tolerates a null flag and then shows no hint, but problemList itself must
            // be set before this page binds.
            inputText.setHint("Y".equals(ExamProblemFragment.problemList.getType2_hint()) ? problemItem.getAnswer() : "");
            ExamBlankItem answer = new ExamBlankItem();
            answer.id = problemItem.getId();
            answer.input = inputText;
            // With i items already in the list, inserting at i appends, so answerInputs index i
            // matches problems index i.
            answerInputs.add(i, answer);
            containerLayout.addView(view);
        }
    }

    @Override public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) return null;
         return (T) rootView.findViewById(id);
     }

}
