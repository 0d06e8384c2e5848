/*
 * Settings fragment that inflates fragment_setting. Through the notifier set up in onCreate,
 * onViewChanged binds the user, version and auto-login views into the base fields before the base
 * onActivityCreated fills them. Tapping logout shows a confirmation whose confirm button starts
 * the login screen as a new task. Tapping the toggle stores "Y" or "N" under autoLogin, the same
 * key the base onResume reads back. onDestroyView clears every view field so no destroyed view is
 * kept.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.brataren.eduspring.R;

import common.util.AppUtil;
import app.common.util.DialogHelper;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class SettingFragment extends SettingBaseFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the earlier notifier limits this one to this fragment's creation.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        userIdText = null;
        versionText = null;
        autoLoginToggle = null;
    }

    public SettingFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = null;
        if (contentView == null) {
            // The view is not attached here; the fragment manager adds it to the container.
            contentView = inflater.inflate(R.layout.fragment_setting, group, false);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews views) {
        super.userIdText = views.internalFindViewById(R.id.userId);
        super.versionText = views.internalFindViewById(R.id.versionName);
        super.autoLoginToggle = views.internalFindViewById(R.id.toggleAuto);
        View logoutView = views.internalFindViewById(R.id.logout);
        if (logoutView != null) {
            logoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.getInstance(getActivity()).showConfirmDialog("로그아웃 하시겠습니까?", new LoginRedirectClickListener(SettingFragment.this), null);
                }
            });
        }

        // Read back from the base field so the listener is only set when the layout has
        // toggleAuto.
        ToggleButton autoLoginToggle = super.autoLoginToggle;
        if (autoLoginToggle != null) {
            autoLoginToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ToggleButton button = (ToggleButton) view;
                    // ToggleButton flips its checked state before the click listener runs, so
                    // isChecked is already the new value.
                    if (button.isChecked()) {
                        // Keeps the selected state in step with the checked state.
                        button.setSelected(true);
                        AppUtil.savePref(getActivity(), "autoLogin", "Y");
                    } else {
                        button.setSelected(false);
                        AppUtil.savePref(getActivity(), "autoLogin", "N");
                    }

                }
            });
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        // Null when no view exists, so lookups then return null.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
