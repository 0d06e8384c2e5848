package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import app.study.core.feature.dialog.content.ContentDialogFactory;
import app.study.core.feature.dialog.content.ContentDialogFactory.ContentType;

import java.util.HashMap;

/**
 * Help screen with five entries, each opening its own content dialog.
 */
public final class HelpFragment extends HelpTitleFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewNotifier = new h.a.a.a.c_2();

    @Override
    public void P(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        h.a.a.a.c_2 notifier = this.viewNotifier;
        // The previous notifier is put back after the base call, so the one installed here is
        // active only while this fragment is being created.
        h.a.a.a.c_2 previous = h.a.a.a.c_2.b;
        h.a.a.a.c_2.b = notifier;
        h.a.a.a.c_2.b(this);
        super.P(bundle);
        h.a.a.a.c_2.b = previous;
    }

    @Override
    public void S() {
        this.P = true;
        contentView = null;
    }

    public HelpFragment() {
        new HashMap<>();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The field is cleared first, so a new view is always inflated and one from an earlier
        // pass is never reused.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_help, group, false);
        }

        return contentView;
    }

    @Override
    public void b0(View view, Bundle bundle) {
        // Fires the views-ready callback once the view exists, which binds the click handlers
        // below.
        this.viewNotifier.a(this);
    }

    @Override
    public void h(h.a.a.a.a views) {
        View teacherItem = views.m(R.id.list01);
        View examListItem = views.m(R.id.list02);
        View helpExamItem = views.m(R.id.list03);
        View reportItem = views.m(R.id.list04);
        View helpReportItem = views.m(R.id.list05);
        // Each entry is optional. A layout without that id leaves that entry with no click
        // handler.
        if (teacherItem != null) {
            teacherItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpFragment fragment = HelpFragment.this;
                    c.j.a.b_2 dialog = ContentDialogFactory.newInstance(ContentType.TEACHER);
                    dialog.t0(true);
                    // Each dialog is shown under its own tag, so the fragment manager can tell the
                    // five apart.
                    dialog.v0(fragment.r().s(), "teacher");
                }
            });
        }

        if (examListItem != null) {
            examListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpFragment fragment = HelpFragment.this;
                    c.j.a.b_2 dialog = ContentDialogFactory.newInstance(ContentType.EXAM_LIST);
                    dialog.t0(true);
                    dialog.v0(fragment.r().s(), "list");
                }
            });
        }

        if (helpExamItem != null) {
            helpExamItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpFragment fragment = HelpFragment.this;
                    c.j.a.b_2 dialog = ContentDialogFactory.newInstance(ContentType.HELP_EXAM);
                    dialog.t0(true);
                    dialog.v0(fragment.r().s(), "help_exam");
                }
            });
        }

        if (reportItem != null) {
            reportItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpFragment fragment = HelpFragment.this;
                    c.j.a.b_2 dialog = ContentDialogFactory.newInstance(ContentType.REPORT);
                    dialog.t0(true);
                    dialog.v0(fragment.r().s(), "report");
                }
            });
        }

        if (helpReportItem != null) {
            helpReportItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpFragment fragment = HelpFragment.this;
                    c.j.a.b_2 dialog = ContentDialogFactory.newInstance(ContentType.HELP_REPORT);
                    dialog.t0(true);
                    dialog.v0(fragment.r().s(), "help_report");
                }
            });
        }

    }

    @Override
    public <T extends View> T m(int id) {
        View contentView = this.contentView;
        // Returns null when no view is held, both before it is created and after it is cleared.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
