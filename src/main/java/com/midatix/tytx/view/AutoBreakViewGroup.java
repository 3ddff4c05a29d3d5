/*
 * Measures every child with the parent's specs, then runs the same flow walk twice. The first run
 * finds the height the lines need, and the second, in onLayout, places the children. Because both
 * use the same rules, the measured height fits the placed lines.
 */
package com.midatix.tytx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 */
public class AutoBreakViewGroup extends ViewGroup {
    private int hSpacing;
    private int vSpacing;

    public AutoBreakViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param horizontal px between children on a line
     * @param vertical   px between lines
     */
    public void setSpacing(int horizontal, int vertical) {
        hSpacing = horizontal;
        vSpacing = vertical;
        // Spacing changes both measure and layout, so a new layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        // The width is taken as given. The height is the lines' total, limited by an exact or
        // AT_MOST spec through resolveSize.
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so only its width r - l matters.
        flow(r - l, true);
    }

    /**
     * Walks the children in order and returns the height they need; places them when layout is true.
     */
    private int flow(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A gone child takes no space and adds no spacing.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > left test lets a child wider than the line still start a line alone. For
            // example, with width 300, no padding, spacing 10 and three children 120 wide, the
            // first two go at 0 and 130. The third would end at 380, so it wraps to the next line.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                // The next line starts below the tallest child of the line just ended.
                y += lineHeight + vSpacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + hSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // Adds the last line's height. With no visible children the result is only the vertical
        // padding.
        return y + lineHeight + getPaddingBottom();
    }
}
