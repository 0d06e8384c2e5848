/*
 * Receives the grade picked in the adapter's grade dialog, with i as the grade's position, and
 * acts on the adapter's mode. In modify mode it builds a confirmation message naming the school
 * and grade and defers the save to SchoolSelectListener. In register mode it saves at once and
 * finishes the activity. Any other mode, null included, does nothing.
 */
package app.school.list;

import android.content.DialogInterface;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.register.Dao.SchoolDao;

import app.account.ui.SchoolListFragment;

public final class SchoolDialogListener implements DialogInterface.OnClickListener {
    public final SchoolListAdapter owner;
    public final SchoolDao school;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        final SchoolListAdapter recv = this.owner;
        final SchoolDao school = this.school;
        final int index = i;
        
        String mode = recv.mode;
        SchoolListFragment frag = SchoolListFragment.instance;
        
        if ("modify".equals(mode)) {
            // The confirmation text labels the grade from the list that was shown.
            CharSequence[] items = recv.activity.getResources().getTextArray(school.getSchCd().equals("1") ? R.array.gradeList_2 : R.array.gradeList_1);
            String message = recv.activity.getResources().getString(R.string.schoolModify, school.getSchoolName(), items[i]);
            
            SchoolSelectListener listener = new SchoolSelectListener(recv, school, i);
            recv.helper.showConfirmDialog(message, listener, null);
        } 
        else if ("register".equals(recv.mode)) {
            // Saves without asking and closes the activity right after; no server request is sent
            // from here.
            recv.saveSchool(school, index);
            recv.activity.finish();
        }
    }

    public SchoolDialogListener(SchoolListAdapter recv, SchoolDao school) {
        this.owner = recv;
        this.school = school;
    }
}
