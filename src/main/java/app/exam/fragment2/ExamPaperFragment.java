package app.exam.fragment2;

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

/**
 * Blank-fill page that gets its arguments from the fragment bundle and binds its views through the
 * notifier.
 */
public final class ExamPaperFragment extends ExamBlankFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View rootView;
    public final h.a.a.a.c_2 notifier = new h.a.a.a.c_2();

    @Override
    public void P(Bundle bundle) {
        h.a.a.a.c_2 notifier = this.notifier;
        // The notifier is swapped in just for this create call, then the previous one is put back
        // so nested fragments are not affected.
        h.a.a.a.c_2 previousNotifier = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = notifier;
        h.a.a.a.c_2.b(this);
        Bundle bundle2 = this.s;
        if (bundle2 != null) {
            if (bundle2.containsKey("paper_data")) {
                this.problems = (ArrayList) bundle2.getSerializable("paper_data");
            }
            if (bundle2.containsKey("position")) {
                this.position = bundle2.getInt("position");
            }
        }
        // Problems, position and inflater have to be set before the parent create runs, because it
        // uses them to build views.
        this.inflater = (LayoutInflater) r().getSystemService("layout_inflater");
        super.P(bundle);
        h.a.a.a.c_2.b = previousNotifier;
    }

    @Override
    public View Q(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Cleared first, so a new view is inflated every time.
        this.rootView = null;
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_exam_blank, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void b0(View view, Bundle bundle) {
        this.notifier.a(this);
    }

    /**
     * Drops the view references once the view is gone, so later access gets null instead of
     * detached views.
     */
    @Override
    public void S() {
        this.P = true;
        this.rootView = null;
        this.container = null;
        this.problemTitle = null;
        this.sendButton = null;
    }

    @Override
    public void h(h.a.a.a.a viewFinder) {
        this.container = (LinearLayout) viewFinder.m(R.id.layout);
        this.problemTitle = (TextView) viewFinder.m(R.id.problem_title);
        this.sendButton = (Button) viewFinder.m(R.id.SendBtn);
        if (this.sendButton != null) {
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ExamActivity) ExamPaperFragment.this.r()).confirmSubmit();
                }
            });
        }
    }

    @Override
    public <T extends View> T m(int i) {
        // Returns null while no view exists, rather than throwing.
        return this.rootView == null ? null : this.rootView.findViewById(i);
    }

    public ExamPaperFragment() {
        new HashMap<>();
    }
}
