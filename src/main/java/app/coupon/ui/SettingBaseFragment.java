/*
 * Settings screen base that fills in the app version, the member name and the screen title when
 * the activity is created. On each resume it sets the auto-login toggle from the stored
 * preference. A subclass must set the three view fields before onActivityCreated.
 */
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

import common.util.AppUtil;

public class SettingBaseFragment extends Fragment {

    public static SettingBaseFragment instance;

    public TextView userIdText;
    public TextView versionText;
    public ToggleButton autoLoginToggle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Context context = getActivity();
        String versionName = "";


        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        versionText.setText(getResources().getString(R.string.SettingVersion, versionName));

        // Despite the field name, the member name is shown.
        String userId = WsApplication.getCurrentMember().getMb_name();
        userIdText.setText(userId);

        BaseMainActivity activity = (BaseMainActivity) getActivity();
        String title = getResources().getString(R.string.LabelSetting);
        activity.titleView.setText(title);
        activity.setRefreshVisible(false, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getActivity();

        // Only the stored value "Y" checks the toggle; "N" or any other value unchecks it. The
        // toggle follows the preference each time the screen returns.
        if (AppUtil.getPref("autoLogin").equals("Y")) {
            autoLoginToggle.setChecked(true);
        } else {
            autoLoginToggle.setChecked(false);
        }

    }
}
