// Stand-in for the JUnion SDK's JGLittleVideoFragment: a pager of placeholder pages (no video content service).
package cn.jiguang.junion.ui.little;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.junion.player.ylplayer.JGPlayerConfig;
import cn.jiguang.junion.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.junion.ui.configs.JGUIConfig;

public class JGLittleVideoFragment extends Fragment {
    private static final int[] COLORS = {0xFF3F51B5, 0xFF00897B, 0xFFD81B60, 0xFFF57C00, 0xFF546E7A};
    private ViewPager mPager;

    public static JGLittleVideoFragment newInstance() {
        return new JGLittleVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPager = new ViewPager(inflater.getContext());
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COLORS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                TextView page = new TextView(parent.getContext());
                page.setText("视频 " + (position + 1));
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(COLORS[position]);
                parent.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                parent.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                JGUIConfig.OnLittleVideoCallBack callBack = JGUIConfig.getInstance().getLittleVideoCallBack();
                if (callBack != null) {
                    callBack.onPageSelected(position);
                }
            }
        });
        return mPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPlayer(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPlayer(false);
    }

    /**
     * Hiding the feed pauses it like leaving the screen does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            reportPlayer(!hidden);
        }
    }

    private void reportPlayer(boolean playing) {
        OnPlayerCallBack callBack = JGPlayerConfig.config().getPlayerCallBack();
        if (callBack == null || mPager == null) {
            return;
        }
        String pid = String.valueOf(mPager.getCurrentItem());
        if (playing) {
            callBack.onResume("", pid, "");
        } else {
            callBack.onPause("", pid, "");
        }
    }
}
