/*
 * Subclasses supply a layout id and put their setup in main(). onCreate calls main() after
 * setContentView, so findViewById and findClickView already find the views there. mContext is the
 * activity itself.
 */
package com.brimetor.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's screens: shows getLayoutId() and then runs main(). View holders follow the
 * activity's lifecycle through getLifecycle().
 */
public abstract class AbsActivity extends FragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // This must come before main(); otherwise view lookups inside main would find nothing.
        setContentView(getLayoutId());
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    /**
     * Finds the view and hands its clicks to this activity when it is a View.OnClickListener.
     */
    protected View findClickView(int id) {
        View view = findViewById(id);
        if (view != null && this instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) this);
        }
        return view;
    }
}
