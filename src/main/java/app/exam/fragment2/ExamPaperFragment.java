/*
 * Blank-fill page that reads its problems and page position from arguments, inflates
 * fragment_exam_blank, and binds the container, title and send button through an
 * OnViewChangedNotifier. The inherited onActivityCreated then builds the problem views. onCreate
 * must run first so that problems, position and inflater are set; onViewCreated then triggers
 * onViewChanged, which looks the views up in rootView. onDestroyView drops the view references so
 * they are bound again on the next view creation.
 */
package app.exam.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.ExamActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamPaperFragment extends ExamBlankFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier notifier = this.notifier;
        // Swapping in this fragment's notifier makes the static registration below land on it. The
        // previous notifier is restored at the end of onCreate so that later registrations go
        // elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            if (bundle2.containsKey("paper_data")) {
                // Set from the "paper_data" argument, which ExamPagerAdapter fills with one group
                // of problems.
                this.problems = (ArrayList) bundle2.getSerializable("paper_data");
            }
            if (bundle2.containsKey("position")) {
                this.position = bundle2.getInt("position");
            }
        }
        // The inflater is taken from the activity here because onActivityCreated uses it to build
        // each problem view.
        this.inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = null;
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_exam_blank, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.container = null;
        this.problemTitle = null;
        this.sendButton = null;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.container = (LinearLayout) viewFinder.internalFindViewById(R.id.layout);
        this.problemTitle = (TextView) viewFinder.internalFindViewById(R.id.problem_title);
        this.sendButton = (Button) viewFinder.internalFindViewById(R.id.SendBtn);
        // The listener is attached only when the layout contains SendBtn.
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamActivity) ExamPaperFragment.this.getActivity()).confirmSubmit();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView or after onDestroyView, when rootView is unset.
        return this.rootView == null ? null : this.rootView.findViewById(i);
    }

    public ExamPaperFragment() {
        new HashMap<>();
    }
}
