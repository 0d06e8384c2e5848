/*
 * Sets the host screen's title to the help label and hides its refresh control when the activity
 * is created. The host must be a BaseMainActivity or the cast fails.
 */
package app.coupon.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.base.BaseMainActivity;

public class HelpTitleFragment extends Fragment {

    public static HelpTitleFragment instance;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseMainActivity activity = (BaseMainActivity) getActivity();
        String title = getResources().getString(R.string.LabelHelp);
        activity.titleView.setText(title);
        activity.setRefreshVisible(false, null);
    }
}
