/*
 * Reacts to the member-type radio group of RegisterFormFragment, showing the school picker for
 * students and otherwise clearing the school and setting the form's member type.
 */
package app.account.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.login.Dao.Member;

public class SchoolTypeListener implements RadioGroup.OnCheckedChangeListener
{
    public final RegisterFormFragment form;

    public SchoolTypeListener(RegisterFormFragment form)
    {
        this.form = form;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int pos)
    {
        // pos is the checked button's view id, not an index; choosing student leaves the member's
        // type and school unchanged.
        if(pos == R.id.student){
            form.schoolButton.setVisibility(View.VISIBLE);
        }else {
            Member member;
            String type;
            if(pos == R.id.etc){
                form.schoolButton.setText("");
                form.member.setSchoolName("");
                form.member.setSchCd("00"); // 임시값
                member = form.member;
                type = "0";
            }else{
                form.schoolButton.setText("");
                form.member.setSchoolName("");
                form.member.setSchCd("00"); // 임시값
                member = form.member;
                type = "4";
            }
            // etc sets type 0 and any other choice sets type 4; the cleared button text also fails
            // the school check in updateSubmitButton.
            member.setType(type);
            form.schoolButton.setVisibility(View.GONE);
        }
    }
}
