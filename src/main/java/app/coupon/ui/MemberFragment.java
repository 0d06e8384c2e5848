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
    public void M(Bundle savedInstanceState) {
        P = true;

        r().s();

        member = WsApplication.getCurrentMember();
        member.getUseEDate();
        throw null;
    }

    @Override
    public void X() {
        P = true;

        member = WsApplication.getCurrentMember();
        member.getUseEDate();
        throw null;
    }
}
