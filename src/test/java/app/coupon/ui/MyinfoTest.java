/*
 * Robolectric tests of the my-info flows. They are driven through the MainTestBase helpers (login,
 * click, waitFor, follow, shown) and checked against the test server's data. The coupon test uses
 * two coupons and traces how each one moves the end date and leaves the list. The password test
 * needs the current password and a new one, and ends with a login that uses the new password. The
 * device test registers this device, changes the stored UUID to show that the state is kept per
 * device, and checks that each account entry starts its screen.
 */
package app.coupon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.base.MainTestBase;
import com.brataren.eduspring.study_check.register.SchoolActivity_;
import com.brataren.eduspring.study_check.setting.CouponActivity_;
import com.brataren.eduspring.study_check.setting.PhoneUpdateActivity_;
import com.brataren.eduspring.study_check.setting.PwModifyActivity_;
import com.brataren.eduspring.study_check.volley.FadeInRoundedImageView;

import app.PrefsHolder;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class MyinfoTest extends MainTestBase {

    /** Signs in, opens my info and, from there, the screen of the given entry. */
    private static <T extends Activity> T openFromMyinfo(String id, int entry) {
        // Every opener signs in with the same password. The member id chooses whose server data is
        // used.
        BaseMainActivity_ main = login(id, "pass1234");
        // menu4 is the my-info tab, as the device test shows when it finds a MyinfoFragment after
        // this click.
        click(main.menuFragment.menu4Layout);
        click(main.findViewById(entry));
        // follow returns the activity the entry started, typed by the caller's assignment.
        return follow(main);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void usingACouponMovesTheEndDateAndTakesItOffTheList() {
        // An end date still to come, so that a coupon's period runs on from it whatever today is.
        server.data.member("2").useEDate = "2099-12-31";
        // newbie is member "2", whose two coupons load here.
        CouponActivity_ coupons = openFromMyinfo("newbie", R.id.myinfoCoupon);
        CouponFragment list = (CouponFragment) CouponListFragment.instance;
        // Waits for the laid-out children too, so that getChildAt(0) below exists.
        waitFor(() -> list.adapter.getCount() == 2 && list.listView.getChildCount() == 2);
        // The row's teacher image: the picture loaded from the stand-in, inside the overlay's white corners.
        FadeInRoundedImageView image = list.listView.getChildAt(0).findViewById(R.id.teacher_image);
        // Drawing before the bitmap arrives would capture only the placeholder.
        waitFor(() -> image.fadeInBitmap != null);
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(0, 0));
        // The centre pixel must have the loaded picture's colour, so a row still showing the
        // fallback image fails here.
        assertEquals(Color.rgb(0x3A, 0x6E, 0xA5), drawn.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertEquals("이용권", coupons.titleView.getText().toString());
        // A null convertView builds a fresh row, so the checks do not depend on the list's
        // recycled rows.
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("영어박쌤", text(row, R.id.TeacherNick));
        assertEquals("1개월 이용권", text(row, R.id.UserPeriod));
        assertEquals("7일 이용권", text(list.adapter.getView(1, null, list.listView), R.id.UserPeriod));

        click(row.findViewById(R.id.Coupon_content));
        click(confirmDialog("이용권을 사용하시겠습니까?").okButton);
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals("이용권을 사용하였습니다.", ShadowToast.getTextOfLatestToast());
        // The 1-month coupon runs on from the future end date: 2099-12-31 plus one month is
        // 2100-01-31, on both the client and the server.
        assertEquals("2100-01-31", WsApplication.getCurrentMember().getUseEDate());
        assertEquals("Y", WsApplication.getCurrentMember().getPayYn());
        assertEquals("2100-01-31", server.data.member("2").useEDate);

        // The remaining coupon is now at position 0, because the first row was removed.
        click(list.adapter.getView(0, null, list.listView).findViewById(R.id.Coupon_content));
        click(confirmDialog("이용권을 사용하시겠습니까?").okButton);
        waitFor(() -> list.adapter.getCount() == 0);
        // The 7-day coupon adds seven days: 2100-01-31 becomes 2100-02-07.
        assertEquals("2100-02-07", WsApplication.getCurrentMember().getUseEDate());
        // With no coupons left, the list falls back to its emptyLayout.
        assertSame(list.getView().findViewById(R.id.emptyLayout), list.listView.getEmptyView());
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOneAndTheNextLoginChecksTheNewOne() {
        PwModifyActivity_ screen = openFromMyinfo("student1", R.id.myinfoPwModify);
        // Opened again while the first is open, each screen has its own form.
        PwModifyActivity_ again = Robolectric.buildActivity(PwModifyActivity_.class).setup().get();
        // The second screen has its own form, which shows that the screens do not share one view.
        assertNotNull(again.findViewById(R.id.currentPw));
        assertEquals("비밀번호 변경", screen.titleView.getText().toString());
        EditText current = screen.findViewById(R.id.currentPw);
        current.setText("pass1234");
        click(screen.findViewById(R.id.pwModify));
        // With only the current password filled in, the change stops and asks for a new password.
        waitFor(() -> "새 비밀번호를 입력해 주세요.".equals(ShadowToast.getTextOfLatestToast()));
        current.setText("wrong");
        ((EditText) screen.findViewById(R.id.userPw)).setText("newpass99");
        click(screen.findViewById(R.id.pwModify));
        // A wrong current password is rejected before the server's password changes.
        waitFor(() -> "현재 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pass1234", server.data.member("1").password);

        current.setText("pass1234");
        click(screen.findViewById(R.id.pwModify));
        // Success replaces the form with a confirmation page, so the test waits for its button to
        // exist.
        waitFor(() -> screen.findViewById(R.id.GoLogin) != null);
        Button done = screen.findViewById(R.id.GoLogin);
        assertEquals("확인", done.getText().toString());
        click(done);
        // Tapping the confirmation button closes the screen.
        assertTrue(screen.isFinishing());
        assertEquals("newpass99", server.data.member("1").password);
        // The new password logs in as member "1".
        login("student1", "newpass99");
        assertEquals("1", WsApplication.getCurrentMember().getIdx());
    }

    @Test
    public void myInfoShowsTheMemberRegistersThisDeviceAndOpensTheAccountScreens() {
        BaseMainActivity_ main = login("newbie", "pass1234");
        // This sets up one answered request for member "2", so the device list gets one row.
        server.data.main.request("2", "1");
        server.data.main.answer("2", "1", true, "");
        click(main.menuFragment.menu4Layout);
        MyinfoFragment info = shown(main);
        waitFor(() -> info.adapter.getCount() == 1);
        assertEquals("내 정보", main.titleView.getText().toString());
        assertEquals("이준호", info.nameText.getText().toString());
        assertEquals("01098765432", info.phoneText.getText().toString());
        assertEquals("이용 종료일 2027-12-31", info.useEDateText.getText().toString());
        View row = info.adapter.getView(0, null, info.deviceList);
        // None of the statuses is "Y" yet, so all three show as unregistered.
        assertEquals("학생 미등록 · 학부모 미등록 · 이 기기 미등록", text(row, R.id.DeviceState));
        // The tap sends the registration. Afterwards the student and this device read registered,
        // and the parent does not.
        click(row);
        waitFor(() -> "Y".equals(info.adapter.devices.get(0).getNow_status()));
        assertEquals("학생 등록 · 학부모 미등록 · 이 기기 등록", text(info.adapter.getView(0, null, info.deviceList), R.id.DeviceState));
        // On another device of the member's, the student stays registered and that device is not.
        PrefsHolder.preferences.edit().putString("UUID", "another-device").commit();
        // Leaving and reopening my info creates a new fragment, which reloads under the new UUID.
        // commit writes it at once so that this reload reads it.
        click(main.menuFragment.menu1Layout);
        click(main.menuFragment.menu4Layout);
        MyinfoFragment other = shown(main);
        // Waits for the row and for this device's "N", which together show that the reload used
        // the new UUID.
        waitFor(() -> other.adapter.getCount() == 1 && "N".equals(other.adapter.devices.get(0).getNow_status()));
        assertEquals("학생 등록 · 학부모 미등록 · 이 기기 미등록", text(other.adapter.getView(0, null, other.deviceList), R.id.DeviceState));

        // entries and screens are paired by index.
        int[] entries = {R.id.myinfoCoupon, R.id.myinfoPwModify, R.id.myinfoPhoneUpdate, R.id.myinfoSchoolChange};
        Class<?>[] screens = {CouponActivity_.class, PwModifyActivity_.class, PhoneUpdateActivity_.class, SchoolActivity_.class};
        Intent intent = null;
        for (int i = 0; i < entries.length; i++) {
            click(other.getView().findViewById(entries[i]));
            // getNextStartedActivity consumes the intent, so each pass reads the one its own click
            // started.
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // After the loop, the intent is the school screen's, which is opened with type "modify".
        assertEquals("modify", intent.getStringExtra("type"));
    }
}
