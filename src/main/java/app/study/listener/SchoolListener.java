/*
 * Callback contract that delivers loaded school names and loaded school records as two separate
 * lists.
 */
package app.study.listener;

import com.brataren.eduspring.study_check.register.Dao.SchoolDao;

import java.util.ArrayList;

public interface SchoolListener {
    void onNamesLoaded(ArrayList<String> lists);
    void onSchoolsLoaded(ArrayList<SchoolDao> lists);
}
