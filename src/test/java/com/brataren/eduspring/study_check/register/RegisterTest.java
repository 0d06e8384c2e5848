/*
 * Runs the account flows of registration, find-id, find-password and school change against the
 * server from StudyTestBase, with static helpers that other tests reuse. The identity check's page
 * is played out in code: identityCheck reads the URL the WebAuthFragment's web view last loaded.
 * It posts the member's name and phone, or a cancel, to that page's /result path and passes the
 * reply to the fragment's bridge. Fragment screens are reached through shown, which waits for a
 * type in fragmentContainer, and pickSchool walks the school search that the form or my-info
 * opens. The @Before method must run before any flow reaches WebAuthFragment.
 */
package com.brataren.eduspring.study_check.register;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.StudyTestBase;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.base.BaseMainActivity_;
import com.brataren.eduspring.study_check.login.LoginActivity_;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDateTime;

import app.account.ui.FindIdPwFragment;
import app.account.ui.IdCompleteFragment;
import app.account.ui.PasswordChangeFragment;
import app.account.ui.RegisterCompleteFragment;
import app.account.ui.RegisterMainFragment;
import app.account.ui.SchoolSearchFragment;
import app.account.ui.TermsFragment;
import app.account.ui.WebAuthFragment;
import app.common.util.DialogHelper;
import app.coupon.ui.MemberFragment;
import app.coupon.ui.PasswordCompleteFragment;
import app.study.ui.MainMenuFragment;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import studyapi.StudyData;

public class RegisterTest extends StudyTestBase {
    /**
     * openTerms sets this controller, so a test can pause and resume the register activity after
     * the school screen returns.
     */
    private ActivityController<RegisterActivity_> register;

    @Before
    public void pointTheIdentityCheckHere() {
        // The identity page's address is read from this property, so the web view and the result
        // call go to the test server's /join/auth/ path.
        System.setProperty("auth.page.url", server.url() + "/join/auth/");
    }

    /** Waits until the activity's fragmentContainer shows a fragment of the type. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // The fragment is looked up again after the wait, so the cast works on the one now shown.
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
    }

    /**
     * Does what the identity check's page does: sends what the member enters (or the cancel) to
     * the page's result call and hands the reply to the app's bridge.
     */
    public static void identityCheck(FragmentActivity activity, String name, String phone) {
        WebAuthFragment auth = shown(activity, WebAuthFragment.class);
        // The loaded URL is split at '?': page[0] is the page address and page[1], when present,
        // its query, which is sent back ahead of the form.
        String[] page = shadowOf(auth.webView).getLastLoadedUrl().split("\\?");
        // A null name stands for a cancel, sent as cancel=Y; otherwise the name is URL-encoded as
        // UTF-8 and the phone goes in unchanged. For a query a=1 and phone 0100 this gives
        // a=1&name=...&phone=0100.
        String form = (page.length > 1 ? page[1] + "&" : "")
                + (name == null ? "cancel=Y" : "name=" + URLEncoder.encode(name, UTF_8) + "&phone=" + phone);
        try {
            // setDoOutput makes the connection a POST; the whole reply body is read as UTF-8 and
            // passed to the bridge's callSuccess as one string.
            HttpURLConnection connection = (HttpURLConnection) new URL(page[0] + "/result").openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(UTF_8));
            auth.jsBridge.callSuccess(new String(connection.getInputStream().readAllBytes(), UTF_8));
        } catch (IOException e) {
            // I/O errors are rethrown unchecked, so tests calling this helper need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
        // Idling the main looper runs what the bridge posted, such as the switch to the next
        // fragment, before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a school of Seoul from the search, and a grade, in the SchoolActivity_ that opens. */
    private static SchoolActivity_ pickSchool(FragmentActivity from, String query, int row, int grade) {
        // follow gives the school screen that the caller started; its type is taken from this
        // method's return type.
        SchoolActivity_ school = follow(from);
        SchoolSearchFragment search = shown(school, SchoolSearchFragment.class);
        // The region list is opened only after the area names have loaded from the server.
        waitFor(() -> search.areaNames != null);
        click(search.localSelectButton);
        AlertDialog regions = ShadowAlertDialog.getLatestAlertDialog();
        // The second entry is checked to confirm the list's order; item 0 is the region the later
        // steps rely on.
        assertEquals("부산", regions.getListView().getAdapter().getItem(1));
        shadowOf(regions).clickOnItem(0);
        // The chosen region loads three schools. The query filters them to two, clearing it brings
        // back three, and typing it again gives two, so the filter is shown to work both ways
        // before a row is picked.
        waitFor(() -> search.schoolAdapter.allSchools.size() == 3);
        search.schoolSearch.setText(query);
        waitFor(() -> search.schoolList.getAdapter().getCount() == 2);
        search.schoolSearch.setText("");
        waitFor(() -> search.schoolList.getAdapter().getCount() == 3);
        search.schoolSearch.setText(query);
        waitFor(() -> search.schoolList.getAdapter().getCount() == 2);
        // The row is tapped through a view built by the adapter. The grade is an index into the
        // dialog's list and is stored as index plus one: 2 gives schGrade 3 and 0 gives 1.
        click(search.schoolAdapter.getView(row, null, search.schoolList));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(grade);
        return school;
    }

    /**
     * Registration is entered through the login screen's link, so the register activity gets the
     * intent the login screen sends.
     */
    private RegisterActivity_ openTerms() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login.findViewById(R.id.txt_register));
        register = Robolectric.buildActivity(RegisterActivity_.class, shadowOf(login).getNextStartedActivity()).setup();
        shown(register.get(), TermsFragment.class);
        // The terms are loaded from the server; the privacy text is checked once the use terms
        // have arrived.
        waitFor(() -> text(register.get(), R.id.UseClauses).equals(server.data.useTerms));
        assertEquals(server.data.privacyTerms, text(register.get(), R.id.PrivacyClauses));
        return register.get();
    }

    private RegisterActivity_ agreeToTerms() {
        RegisterActivity_ activity = openTerms();
        check(activity, R.id.ChkAgree1);
        check(activity, R.id.ChkAgree2);
        click(activity.findViewById(R.id.BtnAgree));
        return activity;
    }

    private RegisterActivity_ openForm() {
        RegisterActivity_ activity = agreeToTerms();
        // The identity check uses someone not yet registered, so it leads to the registration
        // form.
        identityCheck(activity, "박서준", "01055556666");
        shown(activity, RegisterMainFragment.class);
        return activity;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void check(FragmentActivity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    private static void type(FragmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The full path: terms, then the identity check's web page, then the form with a school pick,
     * then the completion screen, and finally a first login with the new account.
     */
    @Test
    public void registrationRunsFromTheTermsThroughTheIdentityCheckToTheFirstLogin() {
        RegisterActivity_ activity = openTerms();
        // With only the first box ticked, agreeing is refused with a dialog.
        check(activity, R.id.ChkAgree1);
        click(activity.findViewById(R.id.BtnAgree));
        click(confirmDialog("약관에 모두 동의해 주세요.").okButton);
        check(activity, R.id.ChkAgree2);
        click(activity.findViewById(R.id.BtnAgree));
        WebAuthFragment auth = shown(activity, WebAuthFragment.class);
        WebViewClient pages = shadowOf(auth.webView).getWebViewClient();
        // A link to another site does not open in the page that holds the bridge; the check's own pages do.
        assertTrue(pages.shouldOverrideUrlLoading(auth.webView, "https://www.example.org/"));
        assertFalse(pages.shouldOverrideUrlLoading(auth.webView, server.url() + "/join/auth/member?step=2"));
        // The page moves on before it has finished loading: one progress dialog, gone when it has.
        pages.onPageStarted(auth.webView, auth.url, null);
        // DialogHelper.dialog holds the progress dialog of the first start; after the second start
        // and the finish it must no longer be showing.
        Dialog first = DialogHelper.dialog;
        pages.onPageStarted(auth.webView, auth.url + "?step=2", null);
        pages.onPageFinished(auth.webView, auth.url + "?step=2");
        assertFalse(first.isShowing());
        identityCheck(activity, "박서준", "01055556666");
        shown(activity, RegisterMainFragment.class);
        // The name verified by the identity check fills the form's name field.
        assertEquals("박서준", text(activity, R.id.UserName));

        type(activity, R.id.EditUserId, "seojun7");
        type(activity, R.id.EditPasswd, "green77");
        type(activity, R.id.EditPasswdAgin, "green77");
        check(activity, R.id.student);
        click(activity.findViewById(R.id.EditSchool));
        // Picking a school finishes the school screen; the register activity then takes the chosen
        // school when it resumes.
        assertTrue(pickSchool(activity, "중학교", 0, 2).isFinishing());
        register.pause().resume();
        click(activity.findViewById(R.id.BtnRegister));

        shown(activity, RegisterCompleteFragment.class);
        assertEquals("seojun7", text(activity, R.id.userId));
        // The member is read from the server's data to see what the register call sent.
        StudyData.Member member = server.data.memberById("seojun7");
        assertEquals("green77", member.password);
        // The optional mobile field was left empty: the phone is the one the identity check verified.
        assertEquals("01055556666", member.phone);
        // registDttm has a space between date and time; replacing it with T lets
        // LocalDateTime.parse read it, and the time must fall within a minute of now.
        assertTrue(Duration.between(LocalDateTime.parse(member.registDttm.replace(' ', 'T')), LocalDateTime.now()).toMinutes() < 1);
        // Row 0 of the filtered list has code 7010057, and grade index 2 is stored as 3.
        assertEquals("7010057", member.schCd);
        assertEquals("3", member.schGrade);
        // goLogin finishes the register activity; a fresh login with the new account then loads
        // the member the server stored.
        click(activity.findViewById(R.id.goLogin));
        assertTrue(activity.isFinishing());

        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.idInput.setText("seojun7");
        login.passwordInput.setText("green77");
        click(login.loginButton);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("박서준", WsApplication.getCurrentMember().getMb_name());
    }

    @Test
    public void schoolSearchFillsTheForm() {
        // The chosen school and grade appear on the form's school button and in the current
        // member's school code.
        RegisterActivity_ activity = openForm();
        check(activity, R.id.student);
        click(activity.findViewById(R.id.EditSchool));
        pickSchool(activity, "중학교", 1, 1);
        register.pause().resume();
        assertEquals("한강중학교 / 2학년", ((Button) activity.findViewById(R.id.EditSchool)).getText().toString());
        assertEquals("7010569", WsApplication.getCurrentMember().getSchCd());
    }

    @Test
    public void theFormShowsTheFirstFailingCheckAndTheServerRefusesATakenId() {
        // Each click shows only the first failing check, in this order: the id rule, the password
        // match, the member type, and the school for a student.
        RegisterActivity_ activity = openForm();
        type(activity, R.id.EditUserId, "ab1");
        click(activity.findViewById(R.id.BtnRegister));
        click(confirmDialog(activity.getString(R.string.idValueChkPop)).okButton);
        type(activity, R.id.EditUserId, "student1");
        type(activity, R.id.EditPasswd, "green77");
        type(activity, R.id.EditPasswdAgin, "green78");
        click(activity.findViewById(R.id.BtnRegister));
        click(confirmDialog("비밀번호가 일치하지 않습니다.").okButton);
        type(activity, R.id.EditPasswdAgin, "green77");
        click(activity.findViewById(R.id.BtnRegister));
        click(confirmDialog("회원 유형을 선택해주세요.").okButton);
        check(activity, R.id.student);
        click(activity.findViewById(R.id.BtnRegister));
        click(confirmDialog("학교를 선택해주세요.").okButton);

        // The etc type needs no school, so the form goes to the server, which refuses the id
        // already taken and leaves that member's password unchanged.
        check(activity, R.id.etc);
        click(activity.findViewById(R.id.BtnRegister));
        waitFor(() -> "이미 사용중인 아이디입니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pass1234", server.data.memberById("student1").password);
    }

    @Test
    public void findIdAndFindPasswordRunFromTheLoginScreen() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login.findViewById(R.id.txt_find));
        // The find screen opens in find-id mode, as its second text shows.
        RegisterFindActivity_ find = follow(login);
        shown(find, FindIdPwFragment.class);
        assertEquals(find.getString(R.string.idFindText2), text(find, R.id.text2));
        click(find.findViewById(R.id.BtnAuth));
        identityCheck(find, "김민지", "01012345678");
        shown(find, IdCompleteFragment.class);
        assertEquals("student1", text(find, R.id.userId));
        // The id and registration time shown are the ones stored for the member who matches the
        // verified name and phone.
        assertEquals("2026-03-02 09:00:00", text(find, R.id.regDate));

        click(find.findViewById(R.id.findPw));
        // findPw switches the same fragment's text to password mode, and the identity check runs
        // again for that mode.
        waitFor(() -> text(find, R.id.text2).equals(find.getString(R.string.pwFindText2)));
        click(find.findViewById(R.id.BtnAuth));
        identityCheck(find, "김민지", "01012345678");
        shown(find, PasswordChangeFragment.class);
        type(find, R.id.newPw, "fresh99");
        type(find, R.id.newPwAgain, "fresh99");
        // The new password is stored on the server, and a login with it then succeeds.
        click(find.findViewById(R.id.pwChange));
        shown(find, PasswordCompleteFragment.class);
        assertEquals("fresh99", server.data.memberById("student1").password);
        click(find.findViewById(R.id.GoLogin));
        assertTrue(find.isFinishing());
        login("student1", "fresh99");
        assertEquals("김민지", WsApplication.getCurrentMember().getMb_name());
    }

    @Test
    public void aCancelledOrFailedIdentityCheckShowsTheMessage() {
        RegisterActivity_ activity = agreeToTerms();
        // A null name sends a cancel; during registration, closing the cancel message finishes the
        // register activity.
        identityCheck(activity, null, null);
        click(confirmDialog("본인인증이 취소되었습니다.").okButton);
        assertTrue(activity.isFinishing());

        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        click(login.findViewById(R.id.txt_find));
        RegisterFindActivity_ find = follow(login);
        click(find.findViewById(R.id.BtnAuth));
        // A phone number that no member has gives the no-member dialog and leaves the find screen
        // on its first fragment.
        identityCheck(find, "김민지", "01000000000");
        confirmDialog("가입된 회원 정보가 없습니다.");
        shown(find, FindIdPwFragment.class);
    }

    @Test
    public void schoolChangeFromMyInfoSendsTheNewSchool() {
        // The static fragment instances are cleared, so the main screen builds fresh menu and
        // member fragments instead of reusing ones from an earlier test.
        MainMenuFragment.instance = null;
        MemberFragment.instance = null;
        BaseMainActivity_ main = login("student1", "pass1234");
        click(main.menuFragment.menu4Layout);
        click(main.findViewById(R.id.myinfoSchoolChange));
        // Opened from my info, the school screen is titled as a school change and asks to confirm
        // the school and grade before it sends them.
        SchoolActivity_ school = pickSchool(main, "중학교", 1, 0);
        assertEquals(school.getString(R.string.LabelSchoolChange), school.titleView.getText().toString());
        click(confirmDialog(school.getString(R.string.schoolModify, "한강중학교", "1학년")).okButton);
        click(confirmDialog("학교가 변경되었습니다.").okButton);
        assertTrue(school.isFinishing());
        StudyData.Member member = server.data.member("1");
        // Code, grade and name are joined so that one assertion checks all three as stored on the
        // server.
        assertEquals("7010569/1/한강중학교", member.schCd + "/" + member.schGrade + "/" + member.schoolName);
        assertEquals("한강중학교", WsApplication.getCurrentMember().getSchoolName());
        // Started with no type, the screen opens as the school change.
        SchoolActivity_ untyped = Robolectric.buildActivity(SchoolActivity_.class).setup().get();
        assertEquals(school.getString(R.string.LabelSchoolChange), untyped.titleView.getText().toString());
    }
}
