/*
 * Sign-up form screen backed by the application's current Member. It labels the submit button,
 * fills the name and the school and grade from that member on each resume, and hands radio changes
 * to SchoolTypeListener, which edits the same member. The view fields must be bound before
 * onActivityCreated, and member must be set there before onResume reads it.
 */
package app.account.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.login.Dao.Member;

import app.register.RegisterHandler;

public class RegisterFormFragment extends Fragment {

    public static RegisterFormFragment instance;

    public RegisterHandler presenter;

    public Member member;

    public Button submitButton;

    public Button schoolButton;

    public RadioGroup typeGroup;

    public EditText nameEdit;

    public EditText passwordAgainEdit;

    public EditText idEdit;

    public EditText passwordEdit;

    public EditText mobileEdit;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        submitButton.setText("회원가입");
        member = WsApplication.getCurrentMember();

        // 타입 radioBox 클릭 이벤트
        typeGroup.setOnCheckedChangeListener(new SchoolTypeListener(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);

        nameEdit.setText(member.getMb_name());

        // 학교정보 입력
        if(!member.getSchoolName().isEmpty()){
            // School code 1 picks gradeList_2 and anything else picks gradeList_1; the grade is
            // 1-based, so grade 3 shows entry index 2, while a non-numeric grade makes parseInt
            // throw.
            CharSequence gradeList[] = getActivity().getResources().getTextArray(member.getSchCd().equals("1") ? R.array.gradeList_2 : R.array.gradeList_1);
            schoolButton.setText(String.format("%s / %s",member.getSchoolName(),
                    gradeList[Integer.parseInt(member.getSchGrade())-1]));
        }
    }

    public void updateSubmitButton()
    {
        // Only the id, both passwords, the school button text and the mobile number are checked;
        // the name field is not part of the test.
        if(idEdit.length() > 0 && passwordEdit.length() > 0 && passwordAgainEdit.length() > 0
                && schoolButton.length() > 0 && mobileEdit.length() > 0){
            submitButton.setBackgroundResource(R.drawable.btn_selector);
        }else{
            submitButton.setBackgroundResource(R.drawable.btn_default);
        }
    }
}
