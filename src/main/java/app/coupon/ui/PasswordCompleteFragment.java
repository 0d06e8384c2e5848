/*
 * Completion screen that inflates fragment_pw_complete, stores the GoLogin button as the base
 * class's confirmButton and makes a tap finish the host activity. onViewCreated fires the
 * notifier, so the button is assigned before the base onActivityCreated sets its label. The layout
 * must contain GoLogin, or that label call meets a null button.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brataren.eduspring.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class PasswordCompleteFragment extends PasswordCompleteBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        // The previous notifier is restored after the base call, so this one is active only during
        // creation.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Cleared with the view so the destroyed button is not held; onViewChanged sets it again
        // for the next view.
        confirmButton = null;
    }

    public PasswordCompleteFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_pw_complete, group, false);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        Button button = (Button) views.internalFindViewById(R.id.GoLogin);
        super.confirmButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing the activity closes the whole screen, not just this fragment.
                    PasswordCompleteFragment.this.getActivity().finish();
                }
            });
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Null before onCreateView and after onDestroyView, so the button lookup then yields null.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
