/*
 * Pages here are driven by their host through loadData, setShowed and onDestroy. These do nothing
 * unless a subclass overrides them. canClick gives every page the same tap throttle, kept in its
 * own per-instance timestamp.
 */
package com.brimetor.main.views;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page inflated from getLayoutId() into a parent container. init() runs right after inflating;
 * addToParent() attaches the page, and subscribeActivityLifeCycle() lets the host activity's
 * destruction reach onDestroy().
 */
public abstract class AbsMainViewHolder {
    protected Context mContext;
    protected ViewGroup mParentView;
    protected View mContentView;
    private long mLastClickTime;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        mContext = context;
        mParentView = parentView;
        // Inflated with attachToRoot false, so the view is not yet in the parent. addToParent must
        // be called once to show it; adding a view that already has a parent makes
        // ViewGroup.addView throw.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        // init() runs inside this constructor, before a subclass's own field initializers.
        // Anything init() assigns must not also have an initializer in the subclass, or it is
        // overwritten once the constructor returns.
        init();
    }

    public AbsMainViewHolder(Context context, ViewGroup parentView, Object... args) {
        this(context, parentView);
    }

    protected abstract int getLayoutId();

    public abstract void init();

    protected View findViewById(int res) {
        return mContentView.findViewById(res);
    }

    public void addToParent() {
        if (mParentView != null && mContentView != null) {
            mParentView.addView(mContentView);
        }
    }

    public void subscribeActivityLifeCycle() {
        // A context that is not a LifecycleOwner gets no observer. onDestroy then runs only if the
        // host calls it directly.
        if (mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        onDestroy();
                    }
                }
            });
        }
    }

    public void onDestroy() {
    }

    public void loadData() {
    }

    public void setShowed(boolean showed) {
    }

    /**
     * False for a second tap within 500 ms of the last accepted one.
     */
    protected boolean canClick() {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first tap passes. Example: accepted at 1000, a tap at
        // 1300 is rejected and the time stays 1000, so a tap at 1500 passes since 500 is not below
        // 500.
        if (now - mLastClickTime < 500) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }
}
