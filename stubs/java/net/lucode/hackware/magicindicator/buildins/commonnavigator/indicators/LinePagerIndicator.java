// Stand-in for MagicIndicator's LinePagerIndicator: a line drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text only. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode = MODE_MATCH_EDGE;
    private float mXOffset;
    private float mLineHeight;
    private Integer[] mColors = {0xFFFF0000};
    private int mPosition;
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** Inset of the line from each end of the title (or its text). */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    /** One colour per title, repeated when there are fewer colours than titles. */
    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPageSelected(int position, View title) {
        mPosition = position;
        mTitle = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line sits flush on the bottom edge and jumps between titles; the library's indicator
        // also slides during a swipe and offers a y offset, rounded ends and a fixed-width mode.
        if (mTitle == null || mColors.length == 0) {
            return;
        }
        // The title sits in a row that is laid out in the same frame as this view.
        float left = ((View) mTitle.getParent()).getLeft() + mTitle.getLeft();
        float right = left + mTitle.getWidth();
        if (mMode == MODE_WRAP_CONTENT && mTitle instanceof TextView) {
            TextView text = (TextView) mTitle;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        mPaint.setColor(mColors[mPosition % mColors.length]);
        canvas.drawRect(left + mXOffset, getHeight() - mLineHeight, right - mXOffset, getHeight(), mPaint);
    }
}
