/*
 * The password change screen, wired in the same way as my info. onCreate creates the presenter
 * while this fragment's notifier is current, and restores the previous notifier after the base
 * onCreate. The inflated root is kept for lookups. onViewCreated fires the notifier, and
 * onViewChanged binds only the pwModify button, which calls requestToken. The fields themselves
 * are left to whatever the presenter registered.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brataren.eduspring.R;

import app.myinfo.presenter.MyinfoPresenter;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Password change form. Its presenter binds the two password fields; the button starts the change.
 */
public final class PwModifyFragment extends PwModifyBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    /**
     * Private to this instance, so only listeners registered during this fragment's onCreate hear
     * about its view.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // From here until the restore, every registerOnViewChangedListener call attaches to this
        // fragment's notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Made while this fragment's notifier is in place, so the presenter finds the fields.
        super.presenter = new MyinfoPresenter(this.getActivity(), this);
        super.onCreate(bundle);
        // Put back so that fragments created later register into their own notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is held here. Dropping it makes internalFindViewById return null until a
        // new view exists.
        contentView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = inflater.inflate(R.layout.fragment_pw_modify, group, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // This must run after onCreateView has stored the root, or each lookup returns null.
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        views.internalFindViewById(R.id.pwModify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The only action bound here. What happens next is up to the base requestToken.
                requestToken();
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no view, instead of throwing.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
