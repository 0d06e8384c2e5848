/*
 * Completion screen whose confirm button label is set once the activity exists; the subclass must
 * assign confirmButton before that.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class PasswordCompleteBaseFragment extends Fragment {

    public Button confirmButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        confirmButton.setText("확인");
    }
}
