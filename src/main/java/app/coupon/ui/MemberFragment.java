package app.coupon.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.login.Dao.Member;

/**
 * Reads the current member each time it runs. WsApplication must have a current member by then, or
 * this fails.
 */
public class MemberFragment extends Fragment {

    public static MemberFragment instance;

    public Member member;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getActivity().getSupportFragmentManager();

        member = WsApplication.getCurrentMember();
        member.getUseEDate();
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();

        member = WsApplication.getCurrentMember();
        member.getUseEDate();
        throw null;
    }
}
