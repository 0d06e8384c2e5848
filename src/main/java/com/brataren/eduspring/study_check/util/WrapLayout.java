/*
 * Lays child views left to right in rows and starts a new row when the next child would reach the
 * right edge. createWordViews splits a string on whitespace and adds one styled TextView per word.
 * onMeasure counts rows with the same wrap rule and sets the height to the row count times the
 * last counted child's height. onLayout places the ordinary children and sets any RelativeLayout
 * child over the view before it. hasHeaderRow adds one row in measure and, in layout, pushes the
 * rows down by the first child's height.
 */
package com.brataren.eduspring.study_check.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brataren.eduspring.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class WrapLayout extends RelativeLayout {

    public LayoutInflater inflater;

    /**
     * Used only in onLayout, halved, to shift RelativeLayout children left; the default 30 gives a
     * 15 px shift.
     */
    public int horizontalSpacing = 30;

    /**
     * When true, onMeasure starts at two rows, and onLayout starts below the first child's
     * measured height plus the top padding.
     */
    public boolean hasHeaderRow = false;

    public Context context;

    /**
     * Once set to true it stays true, since createWordViews only ever sets it, and later calls
     * keep the extra padding and minimum height.
     */
    public boolean spacedLines = false;

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<TextView> createWordViews(String problem, boolean result) {
        if (result == true) {
            spacedLines = result;
        }
        ArrayList<TextView> wordViewList = new ArrayList<>();
        // Splitting on runs of whitespace merges repeated spaces, but leading whitespace yields an
        // empty first word: "  a b" gives "", "a" and "b". An empty problem gives one empty word,
        // so one view is still added.
        String[] wordlist = problem.split("\\s+");
        for (int i = 0; i < wordlist.length; i++) {
            String word = wordlist[i].toString();
            TextView tv = new TextView(context);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(lp);
            // getDimension already returns pixels for the current density, so the px unit keeps
            // the size from being scaled a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.exam_text_size));
            tv.setTextColor(context.getResources().getColor(R.color.examProblemTxt));
            if (spacedLines) {
                // The 10 px bottom padding counts toward row height in onMeasure and is added
                // between rows in onLayout.
                tv.setPadding(0, 0, 0, 10);
                tv.setMinHeight((int) context.getResources().getDimension(R.dimen.exam_flow_txt_size));
            }
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // Children are placed edge to edge, so the trailing space is the only gap between
            // words.
            tv.setText(word + " ");
            // Each view is added as a child right away; the returned list holds these same views.
            addView(tv);
            wordViewList.add(tv);


        }
        return wordViewList;
    }


    /**
     * Height of one row, taken from the last measured child.
     */
    public int rowHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = getChildCount();
        int rows = 1;
        if (hasHeaderRow) {
            rows = 2;
        }

        int rowLeft = getPaddingLeft();
        int rowTop = getPaddingTop();
        // getMeasuredWidth here is the previous pass's result, 0 on the first pass, and rowWidth
        // is only passed to children with UNSPECIFIED mode, so it does not limit them.
        int rowRight = getMeasuredWidth() - getPaddingRight();
        int rowBottom = getMeasuredHeight() - getPaddingBottom();

        int rowWidth = rowRight - rowLeft;
        int rowHeight = rowBottom - rowTop;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            child.measure(MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.UNSPECIFIED));

            // RelativeLayout children take no row width because onLayout sets them over the
            // previous view; GONE children are skipped too.
            if (child instanceof RelativeLayout) {// translate position with text
                continue;
            } else {
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
            }

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            int rightSide = child.getPaddingRight();

            width += rightSide;
            height += child.getPaddingBottom();

            // Overwritten for each counted child, so the final height uses the last counted
            // child's height plus its bottom padding.
            this.rowHeight = height;

            // Wrapping compares against the spec width less the right padding, as onLayout does. For
            // example, with a spec of 600, a right padding of 0, rowLeft 500 and width 100, the child
            // starts a new row.
            if (rowLeft + width >= MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight()) {
                rows++;
                rowLeft = getPaddingLeft();
            }

            rowLeft += width;
        }

        // For example, 3 rows with a last child 40 px tall give a height of 120. With no counted
        // children the field keeps its previous value, which is 0 before any child was measured.
        setMeasuredDimension(widthMeasureSpec, rows * this.rowHeight);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onLayout(boolean changed, int l, int t, int r, int b) {


        final int count = getChildCount();
        int rowTop = 0;


        // The first child's height serves as the header row's height, but only when hasHeaderRow
        // is true; otherwise the next branch replaces it with the top padding.
        if (count > 0) {
            View v = getChildAt(0);
            rowTop = v.getMeasuredHeight();
        }

        int rowLeft = getPaddingLeft();

        if (hasHeaderRow) {
            rowTop += getPaddingTop();
        } else {
            rowTop = getPaddingTop();
        }


        int rowRight = getMeasuredWidth() - getPaddingRight();
        int rowBottom = getMeasuredHeight() - getPaddingBottom();

        int rowWidth = rowRight - rowLeft;
        int rowHeight = rowBottom - rowTop;

        int rowEnd = 0;
        int childLeft = rowLeft;
        int childHeight = 0;
        int childWidth = 0;

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);

            // Needs a view before it at i - 1. childLeft is then the right edge of the last placed
            // view, so with childLeft 200, a previous width of 80 and a spacing of 30, the left
            // edge is 200 - 80 - 15 = 105.
            if (child instanceof RelativeLayout) {
                View prevBlank = getChildAt(i - 1);
                // blank view
                child.layout(childLeft - prevBlank.getMeasuredWidth() - (horizontalSpacing / 2),
                        rowTop - prevBlank.getMeasuredHeight(),
                        childLeft + child.getMeasuredWidth() - prevBlank.getMeasuredWidth() - (horizontalSpacing / 2),
                        rowTop + childHeight - child.getMeasuredHeight() + 20);
                continue;
            } else {

                if (child.getVisibility() == View.GONE) {
                    continue;
                }

            }


            child.measure(MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.UNSPECIFIED));

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();


            // Same threshold as onMeasure when the measured width equals the spec size: the right
            // edge less the right padding.
            if (childLeft + childWidth >= rowRight) {
                childLeft = rowLeft;
                // The next row starts below the tallest child of the finished row, plus the
                // wrapping child's bottom padding.
                rowTop += rowEnd;
                rowTop += child.getPaddingBottom();

                rowEnd = 0;
            }

            child.layout(childLeft, rowTop, childLeft + childWidth, rowTop + childHeight);

            // Tracks the tallest child in the current row, which sets how far the next row moves
            // down.
            if (rowEnd < childHeight) {
                rowEnd = childHeight;

            }

            // Advances by the width plus the right padding, matching the width onMeasure adds up
            // for each child.
            childLeft += childWidth;
            childLeft += child.getPaddingRight();

        }


    }
}
