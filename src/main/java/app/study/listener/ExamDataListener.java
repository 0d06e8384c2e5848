/*
 * Callback contract for exam data: a reset notice, delivered data, and a getter returning a list
 * item.
 */
package app.study.listener;

import com.brataren.eduspring.study_check.exam.Dao.ExamDataList;
import com.brataren.eduspring.study_check.exam.Dao.ExamListItem;

public interface ExamDataListener {
    void onReset();
    void onExamData(ExamDataList data);
    ExamListItem getListItem();
}
