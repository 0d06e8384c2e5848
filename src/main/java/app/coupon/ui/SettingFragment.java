package app.coupon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brataren.eduspring.R;

import app.common.base.util.AppUtil;
import app.common.util.DialogHelper;

import java.util.HashMap;

/**
 * Settings screen. It binds the user id, version, auto-login toggle and logout entry for the base
 * class.
 */
public final class SettingFragment extends SettingBaseFragment implements h.a.a.a.a, h.a.a.a.b_2 {
    public View contentView;
    public final h.a.a.a.c_2 viewNotifier = new h.a.a.a.c_2();

    @Override
    public void P(Bundle bundle) {
        // route view-change callbacks to this fragment while the base class is created
        h.a.a.a.c_2 notifier = this.viewNotifier;
        h.a.a.a.c_2 previous = h.a.a.a.c_2.b;
        // The previous notifier is restored after the base call, so this one is active only during
        // creation.
        h.a.a.a.c_2.b = notifier;
        h.a.a.a.c_2.b(this);
        super.P(bundle);
        h.a.a.a.c_2.b = previous;
    }

    @Override
    public void S() {
        this.P = true;
        // Drops the view and every view reference taken from it.
        contentView = null;
        userIdText = null;
        versionText = null;
        autoLoginToggle = null;
    }

    public SettingFragment() {
        new HashMap<>();
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Always inflates a fresh view.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_setting, group, false);
        }

        return contentView;
    }

    @Override
    public void b0(View view, Bundle bundle) {
        this.viewNotifier.a(this);
    }

    @Override
    public void h(h.a.a.a.a views) {
        // These fields must be set here, because the base class writes to them without null
        // checks.
        TextView textView = (TextView) views.m(R.id.userId);
        super.userIdText = textView;
        textView = (TextView) views.m(R.id.versionName);
        super.versionText = textView;
        View toggleView = views.m(R.id.toggleAuto);
        ToggleButton toggle = (ToggleButton) toggleView;
        super.autoLoginToggle = toggle;
        View logoutView = views.m(R.id.logout);
        // Logout first asks for confirmation, and the login redirect runs only on confirm.
        if (logoutView != null) {
            logoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingFragment settingFragment = SettingFragment.this;
                    DialogHelper.getInstance(settingFragment.r()).showConfirmDialog("로그아웃 하시겠습니까?", new LoginRedirectClickListener(settingFragment), null);
                }
            });
        }

        ToggleButton autoLoginToggle = super.autoLoginToggle;
        // Binds only when the layout has the toggle.
        if (autoLoginToggle != null) {
            autoLoginToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SettingFragment settingFragment = SettingFragment.this;
                    ToggleButton button = (ToggleButton) view;
                    // The selected state follows the checked state, and the preference stores "Y"
                    // or "N". The base class reads "Y" back on the next refresh.
                    if (button.isChecked()) {
                        button.setSelected(true);
                        AppUtil.setPreference(settingFragment.r(), "autoLogin", "Y");
                    } else {
                        button.setSelected(false);
                        AppUtil.setPreference(settingFragment.r(), "autoLogin", "N");
                    }

                }
            });
        }

    }

    @Override
    public <T extends View> T m(int id) {
        View contentView = this.contentView;
        // Yields null when no view is held.
        return contentView == null ? null : contentView.findViewById(id);
    }
}
