/*
 * Checks that a phone change started from my info stores the number the identity check returns in
 * three places: the app's member, plain and encoded, and the server's member. It reuses
 * RegisterTest.identityCheck, so it sets the identity page's property itself and clears the menu
 * and member fragments' static instances before logging in.
 */
package com.brataren.eduspring.study_check.setting;

import static com.brataren.eduspring.study_check.register.RegisterTest.identityCheck;
import static org.junit.Assert.*;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.StudyTestBase;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;

import app.coupon.ui.MemberFragment;
import app.study.ui.MainMenuFragment;
import common.util.AppUtil;
import org.junit.Test;

public class PhoneUpdateTest extends StudyTestBase {

    @Test
    public void phoneChangeFromMyInfoTakesTheNumberTheIdentityCheckConfirms() {
        System.setProperty("auth.page.url", server.url() + "/join/auth/");
        MainMenuFragment.instance = null;
        MemberFragment.instance = null;
        BaseMainActivity_ main = login("student1", "pass1234");
        click(main.menuFragment.menu4Layout);
        click(main.findViewById(R.id.myinfoPhoneUpdate));
        PhoneUpdateActivity_ phone = follow(main);
        identityCheck(phone, "김민지", "01077778888");
        click(confirmDialog("전화번호가 변경되었습니다.").okButton);
        assertTrue(phone.isFinishing());
        // The member holds the number both encoded and plain, and both must match the checked
        // number.
        assertEquals(AppUtil.encode("01077778888"), WsApplication.getCurrentMember().getPhoneEncrypt());
        assertEquals("01077778888", WsApplication.getCurrentMember().getMb_phone());
        assertEquals("01077778888", server.data.member("1").phone);
    }
}
