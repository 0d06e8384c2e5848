/*
 * Fills the result screen from examResult. It shows the overall score and five per-type scores,
 * each as correct over total through the ExamResultScore string, and a description naming the
 * teacher, paper and current member. It also sets a pass or fail badge and sentence, the
 * underlined result text and the cutline. A subclass must set examResult and every view field
 * before onActivityCreated, because any null one makes it throw.
 */
package app.exam.fragment2;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.WsApplication;
import com.brataren.eduspring.study_check.exam.Dao.ExamResult;

public class ExamScoreFragment extends Fragment {
    public static ExamScoreFragment instance;
    public TextView scoreText;

    public TextView meanScoreText;
    public TextView wordScoreText;
    public TextView blankScoreText;
    public TextView meanListenScoreText;
    public TextView wordListenScoreText;

    public TextView resultDesc1Text;
    public TextView resultDesc2Text;
    public TextView resultDesc3Text;

    public TextView cutlineText;
    public ImageView resultBadge;
    public Button resultButton;

    public ExamResult examResult;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All six score lines share one format string, taking the correct count first and the
        // total second.
        scoreText.setText(getResources().getString(R.string.ExamResultScore, examResult.getCorrect_cnt(), examResult.getTotal_cnt()));
        meanScoreText.setText(getResources().getString(R.string.ExamResultScore, examResult.getType1_correct(), examResult.getType1_count()));
        wordScoreText.setText(getResources().getString(R.string.ExamResultScore, examResult.getType2_correct(), examResult.getType2_count()));
        blankScoreText.setText(getResources().getString(R.string.ExamResultScore, examResult.getType3_correct(), examResult.getType3_count()));
        meanListenScoreText.setText(getResources().getString(R.string.ExamResultScore, examResult.getType4_correct(), examResult.getType4_count()));
        wordListenScoreText.setText(getResources().getString(R.string.ExamResultScore, examResult.getType5_correct(), examResult.getType5_count()));
        resultDesc1Text.setText(getResources().getString(R.string.ExamResultDesc, examResult.getTc_nick(), examResult.getPaper_nm(), WsApplication.getCurrentMember().getMb_name(), WsApplication.getCurrentMember().getMb_Id()));
        // Only an exact "Y" counts as a pass; any other value, lowercase included, shows the fail
        // badge, and a null pass_yn throws NullPointerException.
        if (examResult.getPass_yn().equals("Y")) {
            resultBadge.setBackgroundResource(R.drawable.img_pass);
            resultDesc3Text.setText(" 통과했습니다.");
        } else {
            resultBadge.setBackgroundResource(R.drawable.img_fail);
            resultDesc3Text.setText(" 통과하지 못했습니다.");
        }
        resultDesc2Text.setText(examResult.getResult_text());
        // OR-ing keeps the flags already set on the paint and adds underlining.
        resultDesc2Text.setPaintFlags(resultDesc2Text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cutlineText.setText(getResources().getString(R.string.ExamCutline, examResult.getCutline()));
    }

}
