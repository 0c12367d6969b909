/*
 * Adds a fixed gap to the right of and below every row and, unless this is turned off, fills both
 * gaps with one color under the rows. The dp sizes are converted to pixels once, in the
 * constructor. getItemOffsets reserves the space and onDraw paints it.
 */
package com.brimetor.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of dividerWidth dp to the right and dividerHeight dp below each row, painted in color
 * unless only the offsets are wanted.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private boolean mOnlySetItemOffsetsButNoDraw;

    public ItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px, rounded to the nearest pixel. For example, 1 dp at density 2.75 gives
        // 2.75 + 0.5 = 3.25, which is cut to 3 px.
        mWidth = (int) (dividerWidth * density + 0.5f);
        mHeight = (int) (dividerHeight * density + 0.5f);
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        mOnlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row gets the same offsets, the last row and column included.
        outRect.set(0, 0, mWidth, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOnlySetItemOffsetsButNoDraw) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom + mHeight, so it also fills the corner below and
            // to the right of the row.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mWidth, child.getBottom() + mHeight, mPaint);
            // The bottom strip spans only the row's width, because the corner is already painted.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
