/*
 * Help menu fragment that inflates fragment_help and turns its five rows, list01 to list05, into
 * buttons that each open one help dialog from ContentDialogFactory. The notifier installed around
 * creation makes onViewCreated call onViewChanged with this fragment. onViewChanged finds the rows
 * through internalFindViewById on the inflated view. Each dialog is cancelable and is shown on the
 * host activity's fragment manager under its own tag. The base class sets the screen title.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.brataren.eduspring.R;

import app.study.core.feature.dialog.content.ContentDialogFactory;
import app.study.core.feature.dialog.content.ContentDialogFactory.ContentType;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class HelpFragment extends HelpTitleFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        // The previous notifier is put back after the base call, so the one installed here is
        // active only while this fragment is being created.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null until a new view is inflated.
        contentView = null;
    }

    public HelpFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = null;
        if (contentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate(R.layout.fragment_help, group, false);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Runs the row lookups and listener setup in onViewChanged now that contentView is set.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        View teacherItem = views.internalFindViewById(R.id.list01);
        View examListItem = views.internalFindViewById(R.id.list02);
        View helpExamItem = views.internalFindViewById(R.id.list03);
        View reportItem = views.internalFindViewById(R.id.list04);
        View helpReportItem = views.internalFindViewById(R.id.list05);
        // Each row is optional: a layout without it simply gets no listener rather than failing.
        if (teacherItem != null) {
            teacherItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment dialog = ContentDialogFactory.newInstance(ContentType.TEACHER);
                    // Lets the user dismiss the dialog, for example with the back key.
                    dialog.setCancelable(true);
                    // getActivity is called at click time, while the fragment is attached. The tag
                    // names the dialog in the fragment manager so it can be found again.
                    dialog.show(getActivity().getSupportFragmentManager(), "teacher");
                }
            });
        }

        if (examListItem != null) {
            examListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment dialog = ContentDialogFactory.newInstance(ContentType.EXAM_LIST);
                    dialog.setCancelable(true);
                    // Tag "list" goes with the exam-list dialog; each row uses a different tag so
                    // no two dialogs share a name.
                    dialog.show(getActivity().getSupportFragmentManager(), "list");
                }
            });
        }

        if (helpExamItem != null) {
            helpExamItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment dialog = ContentDialogFactory.newInstance(ContentType.HELP_EXAM);
                    dialog.setCancelable(true);
                    dialog.show(getActivity().getSupportFragmentManager(), "help_exam");
                }
            });
        }

        if (reportItem != null) {
            reportItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment dialog = ContentDialogFactory.newInstance(ContentType.REPORT);
                    dialog.setCancelable(true);
                    dialog.show(getActivity().getSupportFragmentManager(), "report");
                }
            });
        }

        if (helpReportItem != null) {
            helpReportItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFragment dialog = ContentDialogFactory.newInstance(ContentType.HELP_REPORT);
                    dialog.setCancelable(true);
                    dialog.show(getActivity().getSupportFragmentManager(), "help_report");
                }
            });
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so lookups before onCreateView or after onDestroyView
        // find nothing.
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
