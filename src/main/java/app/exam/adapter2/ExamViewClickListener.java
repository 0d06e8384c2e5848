/*
 * Click handler for a report sub-list row: it starts ExamViewActivity_ from the adapter's context
 * and passes the row's ExamSubData as the "turnData" extra.
 */
package app.exam.adapter2;

import android.content.Intent;
import android.view.View;

import com.brataren.eduspring.study_check.report.Dao.ExamSubData;
import com.brataren.eduspring.study_check.report.ExamViewActivity_;

public final class ExamViewClickListener implements View.OnClickListener {
    public final ReportSubAdapter adapter;
    public final ExamSubData subData;

    public ExamViewClickListener(ReportSubAdapter reportSubAdapter, ExamSubData examSubData) {
        this.adapter = reportSubAdapter;
        this.subData = examSubData;
    }

    @Override
    public final void onClick(View view) {
        ReportSubAdapter reportSubAdapter = this.adapter;
        ExamSubData examSubData = this.subData;
        // The adapter's context is read when the click happens, so it must still be set at that
        // point.
        Intent intent = new Intent(reportSubAdapter.context, ExamViewActivity_.class);
        intent.putExtra("turnData", examSubData);
        reportSubAdapter.context.startActivity(intent);
    }
}
