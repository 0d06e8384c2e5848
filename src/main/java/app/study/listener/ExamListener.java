/*
 * Callback contract that receives an exam's problem list and, separately, its result data.
 */
package app.study.listener;

import com.brataren.eduspring.study_check.exam.Dao.ExamProblemList;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;

public interface ExamListener {
    void onProblemList(ExamProblemList list);
    void onExamResult(ExamResult data);
}
