/*
 * Base for sign-up screens: once the activity exists, it shows title in titleView and sets the
 * header of the host, which must be a RegisterActivity or the cast throws, to the completion text.
 */
package app.account.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.study_check.register.RegisterActivity;

public class BaseRegisterFragment extends Fragment {
    public static BaseRegisterFragment instance;

    public String title;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(title);
        ((RegisterActivity)getActivity()).titleView.setText("가입완료");
    }

    public TextView titleView;
}
