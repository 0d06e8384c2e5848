/*
 * Guide screen shown before the ID or password lookup; it fills four description lines with the
 * texts for the chosen lookup type. newInstance builds the FindIdPwFragment subclass, which reads
 * the type from the arguments and binds the text views before onActivityCreated runs here.
 */
package app.account.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brataren.eduspring.R;

public class FindGuideFragment extends Fragment {
    public static FindGuideFragment instance;

    public TextView descText1, descText2, descText3, descText4;

    public FragmentManager fragmentManager;

    public int authType;

    public static FindGuideFragment newInstance(int authType)
    {
        Bundle mArgs = new Bundle();
        // Stored under whichAuth, the key FindIdPwFragment.onCreate reads back into authType.
        mArgs.putInt("whichAuth",authType);
        FindGuideFragment fragment = new FindIdPwFragment();
        fragment.setArguments(mArgs);
        instance = fragment;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept so the subclass's button can swap in the web check later.
        fragmentManager = getActivity().getSupportFragmentManager();

        // 2 selects the ID texts and 3 the password texts; any other value leaves the layout's own
        // text in place.
        switch (authType)
        {
            case 2: //아이디 찾기
                descText1.setText(getResources().getString(R.string.idFindText1));
                descText2.setText(getResources().getString(R.string.idFindText2));
                descText3.setText(getResources().getString(R.string.idFindText3));
                descText4.setText(getResources().getString(R.string.idFindText4));
                break;
            case 3: // 비밀번호 찾기
                descText1.setText(getResources().getString(R.string.pwFindText1));
                descText2.setText(getResources().getString(R.string.pwFindText2));
                descText3.setText(getResources().getString(R.string.pwFindText3));
                descText4.setText(getResources().getString(R.string.pwFindText4));
                break;
        }
    }
}
