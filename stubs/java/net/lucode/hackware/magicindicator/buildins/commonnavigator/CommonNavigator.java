// Stand-in for MagicIndicator's CommonNavigator: a scrollable row of titles with an indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout mFrame;
    private final LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mFrame = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setGravity(Gravity.CENTER);
        mFrame.addView(mTitleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mFrame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Views are built at once on each call; the library's adapter can also notify the navigator of
     * data changes to rebuild, which this stub lacks.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        Context context = getContext();
        mTitleContainer.removeAllViews();
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            mTitleContainer.addView((View) adapter.getTitleView(context, i),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mIndicator != null) {
            mFrame.removeView((View) mIndicator);
        }
        mIndicator = adapter.getIndicator(context);
        if (mIndicator != null) {
            mFrame.addView((View) mIndicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(mSelected);
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * Colours the selected title, moves the indicator under it and scrolls it into the middle.
     */
    public void onPageSelected(int position) {
        int count = mTitleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        mSelected = position;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        final View selected = mTitleContainer.getChildAt(position);
        // The indicator jumps straight to the selected title; the library's navigator also moves
        // it by the scroll offset during a swipe.
        if (mIndicator != null) {
            mIndicator.onPageSelected(position, selected);
        }
        post(() -> smoothScrollTo(mTitleContainer.getLeft() + selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0));
    }
}
