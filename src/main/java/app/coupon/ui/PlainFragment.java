package app.coupon.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Fragment with no behavior beyond the base setup.
 */
public class PlainFragment extends Fragment {

    public static PlainFragment instance;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
