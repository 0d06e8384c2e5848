package app.coupon.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity;

import app.common.base.util.AppUtil;

public class SettingBaseFragment extends Fragment {

    public static SettingBaseFragment instance;

    public TextView userIdText;
    public TextView versionText;
    public ToggleButton autoLoginToggle;

    @Override
    public void M(Bundle savedInstanceState) {
        P = true;

        Context context = r();
        // Stays empty if the package lookup fails, so the version line still shows, with no
        // number.
        String versionName = "";


        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionText.setText(D().getString(R.string.SettingVersion, versionName));

        // Requires a current member; a null member throws here.
        String userId = WsApplication.getCurrentMember().getMb_name();
        userIdText.setText(userId);

        // The host must be a BaseMainActivity, or the cast throws.
        BaseMainActivity activity = (BaseMainActivity) r();
        String title = D().getString(R.string.LabelSetting);
        activity.titleView.setText(title);
        activity.setHeaderButton(false, null);
    }

    @Override
    public void X() {
        P = true;

        Context context = r();

        // Only the exact value "Y" counts as on. Any other stored value shows the toggle as off.
        if (AppUtil.getPreference("autoLogin").equals("Y")) {
            autoLoginToggle.setSelected(true);
        } else {
            autoLoginToggle.setSelected(false);
        }

    }
}
