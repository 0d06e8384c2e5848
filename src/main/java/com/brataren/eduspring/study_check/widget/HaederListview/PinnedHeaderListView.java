/*
 * Draws a header view supplied by headerInterface on top of the list, after the rows are drawn.
 * The header for the first visible position is measured in onMeasure and placed at the top in
 * onLayout. In dispatchDraw, the header state of the next position picks the case. State 1 draws
 * the header at the top. State 0 slides it up as the first row's bottom passes above the header's
 * height. Any other state draws nothing.
 */
package com.brataren.eduspring.study_check.widget.HaederListview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.app.main.study.widget.header.HeaderInterface;

public class PinnedHeaderListView extends ListView {

    public HeaderInterface headerInterface;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (headerInterface != null) {
            int sectionPosition = getFirstVisiblePosition();
            View header = headerInterface.getHeaderView(sectionPosition);
            if (header == null) {
                return;
            }
            // The cast needs the header's background to be a ColorDrawable. Its alpha is 240
            // except when the first row's bottom exactly equals the header height, where it is
            // 255.
            ColorDrawable alpha = (ColorDrawable) header.getBackground();
            int alphaMax = 255;
            int alphaCurrent = 240;
            // The state of the position after the first visible one decides how the header is
            // placed.
            int state = headerInterface.getHeaderState(sectionPosition + 1);
            switch (state) {
                // header fully visible
                case 1: {
                    header.setVisibility(VISIBLE);
                    header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                    alpha.setAlpha(alphaCurrent);
                    break;
                }
                // header pushed up by the first visible item
                case 0: {
                    header.setVisibility(VISIBLE);
                    View firstView = getChildAt(0);

                    if (firstView == null) {
                        return;
                    }

                    // For example, a first row with top -30 and height 80 has bottom 50; with a
                    // header 70 px tall, y = -20, so the header sits 20 px above the top.
                    int bottom = firstView.getTop() + firstView.getMeasuredHeight();
                    int headerHeight = header.getHeight();
                    int y;

                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha.setAlpha(alphaCurrent);
                    } else if (bottom == headerHeight) {
                        header.setVisibility(VISIBLE);
                        alpha.setAlpha(alphaMax);
                        y = 0;
                    } else {
                        y = 0;
                        alpha.setAlpha(alphaCurrent);
                    }
                    header.layout(0, y, header.getMeasuredWidth(), header.getMeasuredHeight() + y);
                    break;
                }
                default:
                    return;
            }
            // Drawing after super.dispatchDraw puts the header over the list rows.
            drawChild(canvas, header, getDrawingTime());
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (headerInterface != null) {
            int sectionPosition = getFirstVisiblePosition();

            View header = headerInterface.getHeaderView(sectionPosition);

            if (header != null) {
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerInterface != null) {
            int sectionPosition = getFirstVisiblePosition();

            View header = headerInterface.getHeaderView(sectionPosition);

            if (header != null) {
                // The header is measured against the list's own specs so it has a measured size
                // for the layout calls in onLayout and dispatchDraw.
                measureChild(header, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setHeaderListInterface(HeaderInterface headerInterface) {
        // Sets the faded edge to 100 px at the same time the header source is attached.
        this.setFadingEdgeLength(100);
        this.headerInterface = headerInterface;
    }
}
