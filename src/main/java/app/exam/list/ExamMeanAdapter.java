/*
 * ListView adapter for a meaning-test page, where each row shows the problem number and text plus
 * an answer button. Row state comes from currentPosition, activeIndex and a parallel checks list:
 * getView marks the row being answered and the rows already checked. It also puts an animated
 * marker on the first unchecked row once activeIndex has moved past it. The caller must set
 * problems and checks, and checks needs at least as many entries as problems.
 */
package app.exam.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.brataren.eduspring.R;
import com.brataren.eduspring.study_check.exam.Dao.ExamProblem;

import common.util.AppUtil;

import java.util.List;

/**
 * 뜻 풀고 이동하는 리스트
 */

public class ExamMeanAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;

    /**
     * The row in progress. When it equals problems.size(), the status icon and answer background
     * are left as they are.
     */
    public Integer currentPosition = 0;
    /**
     * The furthest row reached; the unfinished-row marker shows only on a row below it.
     */
    public int activeIndex = 0;

    public List<ExamProblem> problems;
    public List<Boolean> checks;

    public ListView listView;

    public int selectedIndex;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their previous state, so each bind resets the marker, divider line,
        // texts and listeners.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_exam_mean_item, null);
        }

        Button checkAnswerBtn;
        Button btnResult;
        ImageView statusIcon;
        View lastPoint;
        View line;

        lastPoint = AppUtil.findView(convertView, R.id.lastPoint);
        line = AppUtil.findView(convertView, R.id.line);

        btnResult = (Button) AppUtil.findView(convertView, R.id.MeanProblem);
        checkAnswerBtn = (Button) AppUtil.findView(convertView, R.id.MeanAnswer);

        statusIcon = (ImageView) AppUtil.findView(convertView, R.id.StatusIcon);

        btnResult.setTransformationMethod(null);
        checkAnswerBtn.setTransformationMethod(null);

        Animation ani = AnimationUtils.loadAnimation(context, R.anim.animation);

        // 입력 확인되었는지 표시
        if(currentPosition != problems.size()) {
            if (currentPosition == position) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setBackgroundResource(R.drawable.icon_test_ing);
                checkAnswerBtn.setBackgroundResource(R.drawable.box_test_incorrect);
            } else {
                if (checks.get(position)) {
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setBackgroundResource(R.drawable.icon_test_done);
                    checkAnswerBtn.setBackgroundResource(R.drawable.box_test_on);
                } else {
                    statusIcon.setVisibility(View.INVISIBLE);
                    checkAnswerBtn.setBackgroundResource(R.drawable.box_test_off);
                }
            }
        }

        // Counts the leading checked rows: checks [true, true, false, true] gives 2, so row 2 gets
        // the marker if activeIndex is 3 or more.
        int firstEmptyIndex = 0;

        for(int i = 0; i < checks.size(); i++) {
            if(!checks.get(i))
                break;
            firstEmptyIndex++;
        }

        // 미완료 문제 표시
        if(firstEmptyIndex == position && activeIndex > position) {
            lastPoint.setVisibility(View.VISIBLE);
            lastPoint.startAnimation(ani);
        }
        else {
            // A recycled row may still be animating from an earlier position, so the animation is
            // cleared before the marker is hidden.
            lastPoint.clearAnimation();
            lastPoint.setVisibility(View.GONE);
        }

        ExamProblem problem = problems.get(position);

        // A problem with an empty number renders as a blank row with no divider.
        if(problem.getNo().equals("")) {
            line.setVisibility(View.INVISIBLE);
            btnResult.setText("");
        }
        else {
            line.setVisibility(View.VISIBLE);
            btnResult.setText(" " + problem.getNo() + ") " + problem.getProblem());
        }

        checkAnswerBtn.setText(problem.getAnswer());

        // New listeners are made on each bind so that a recycled row carries this row's position
        // and problem.
        btnResult.setOnClickListener(new JumpToProblemListener(this, position));
        checkAnswerBtn.setOnClickListener(new NextProblemClickListener(this, problem));

        return convertView;
    }

    @Override
    public int getCount() {
        return problems.size();
    }

    @Override
    public Object getItem(int position) {
        return problems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
