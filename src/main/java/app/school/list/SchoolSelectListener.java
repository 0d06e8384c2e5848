/*
 * Confirm-button handler for changing the member's school. It saves the chosen school and grade
 * into the current member, then sends a schoolChange request to /my/change/school through the
 * adapter's requester.
 */
package app.school.list;

import android.view.View;

import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.register.Dao.SchoolDao;

import app.dialog.ConfirmDialog;
import app.myinfo.presenter.MyinfoHandler;

import java.util.HashMap;

public class SchoolSelectListener extends ConfirmDialog.ConfirmClickListener{

    public final SchoolListAdapter adapter;
	public final SchoolDao school;
	public final int position;

	public SchoolSelectListener(final SchoolListAdapter adapter, final SchoolDao school, final int position) {
        this.adapter = adapter;
        this.school = school;
        this.position = position;
    }

    @Override
    public void onConfirm(View v) {
    	// saveSchool must run first because the type and schGrade put into the map are read back
    	// from the member it just updated; for example, position 2 sends schGrade "3".
    	adapter.saveSchool(this.school, position);
    	MyinfoHandler requester = adapter.requester;
    	String schCd = school.getSchCd();
    	HashMap<String, String> map = new HashMap<>();
    	map.put("schCd", schCd);
    	map.put("type", WsApplication.getCurrentMember().getSchType());
    	map.put("schGrade", WsApplication.getCurrentMember().getSchGrade());
    	requester.requestSender.sendRequest("schoolChange", 6, "/my/change/school", map);
    }
}
