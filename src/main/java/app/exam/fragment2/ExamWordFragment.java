/*
 * Builds a word-answer page: it reads its problem list and page position from the arguments,
 * inflates one row per problem into wordContainer, and records each row's id and EditText as an
 * ExamBlankItem in answers. Tapping a row's question plays that problem's audio through
 * ProblemAudioClickListener. The send button, shown only on the last page, asks ExamActivity to
 * confirm submission. Views are bound in onViewChanged, which onViewCreated triggers through the
 * notifier registered in onCreate.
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

import exam.model.ExamBlankItem;
import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.WsApplication_;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;
import com.brataren.eduspring.study_check.exam.ExamActivity;
import common.util.AppUtil;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExamWordFragment extends ExamFragmentBase implements HasViews, OnViewChangedListener {

	public View contentView;
	public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// register this fragment on its own notifier while the base class is created
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		
		// Missing arguments or keys leave the fields as they were, so position keeps its default
		// of 0.
		Bundle args = getArguments();
		if (args != null) {
			if (args.containsKey("data"))
				problems = (ArrayList<ExamProblem>)args.getSerializable("data");
			if(args.containsKey("position"))
				position = args.getInt("position");
		}

		// The inflater is taken from the activity during onCreate, before any view exists, and is
		// reused for every row.
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		
		
		 WsApplication applicationInstance = WsApplication_.instance;
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView = null;
		titleView = null;
		wordContainer = null;
		sendButton = null;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.titleView = (TextView) hasViews.internalFindViewById(R.id.problem_title);
		this.wordContainer = (LinearLayout) hasViews.internalFindViewById(R.id.layout);
		LinearLayout mainLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layoutContainer);
		this.sendButton = (Button) hasViews.internalFindViewById(R.id.SendBtn);

		if (sendButton!=null) {
			sendButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					ExamActivity activity=(ExamActivity) getActivity();
					activity.confirmSubmit();
				}
			});
		}

		// answers is rebuilt on each view creation, so its items refer to the EditTexts of the
		// current layout.
		answers = new ArrayList<ExamBlankItem>();
		ExamActivity activity=(ExamActivity) getActivity();

		// Only the page whose position equals the activity's last page index shows the send
		// button.
		if (position == activity.getLastPageIndex())
			sendButton.setVisibility(View.VISIBLE);
		
		titleView.setText(getResources().getString(R.string.ProblemTitle5));

		for (int i = 0; i < problems.size(); i++) {

			View itemView = inflater.inflate(R.layout.adapter_exam_listen_word_item, null);

			TextView question = (TextView) AppUtil.findView(itemView, R.id.WordProblem);
			EditText editText = (EditText) AppUtil.findView(itemView, R.id.WordAnswer);
			TextView _num = (TextView) AppUtil.findView(itemView, R.id.num);

			// Asks input methods that read this private option to open in English mode; other
			// input methods ignore it.
			editText.setPrivateImeOptions("defaultInputmode=english;");

			ExamProblem me = problems.get(i);
			// A problem numbered 3 gets the label "3) ".
			_num.setText(me.getNo() + ") ");
			editText.setHint(me.getAnswer());
			// The listener shares the owner's audio state, so starting one row's audio stops the
			// row played before.
			question.setOnClickListener(new ProblemAudioClickListener(ExamWordFragment.this,me));

			ExamBlankItem item = new ExamBlankItem();
			item.id = me.getId();
			item.input = editText;
			// Because i equals the list size at each step, this appends, keeping answers in the
			// same order as problems and rows.
			answers.add(i, item);
			wordContainer.addView(itemView);
		}
	}

	public ExamWordFragment() {
		new HashMap<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = null;
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_exam_word, container, false);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		View contentView = this.contentView;
		return contentView == null ? null : contentView.findViewById(id);
	}
}
