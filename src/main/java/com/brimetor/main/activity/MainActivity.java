/*
 * The app's main screen. main() registers it on EventBus, mounts a MainVideoViewHolder into the
 * container, and shows the agreement dialog while the "tiFirstLoad" flag is unset. A QuitAppEvent
 * finishes it, and onDestroy unregisters it, pairing with the registration in main().
 */
package com.brimetor.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.brimetor.common.activity.AbsActivity;
import com.brimetor.common.dialog.AppAgreementDialogFragment;
import com.brimetor.common.event.QuitAppEvent;
import com.brimetor.common.utils.SpUtil;
import com.brimetor.main.R;
import com.brimetor.main.views.MainVideoViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main page: hosts the short-video page, and asks for the user agreement until it is accepted.
 */
public class MainActivity extends AbsActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        // EventBus needs at least one @Subscribe method on this class to register, which
        // onQuitAppEvent provides.
        EventBus.getDefault().register(this);
        // The holder subscribes itself to this activity's lifecycle in its init().
        MainVideoViewHolder videoViewHolder = new MainVideoViewHolder(mContext, (ViewGroup) findViewById(R.id.container));
        videoViewHolder.addToParent();
        // getBooleanValue defaults to false, so the dialog appears on every start until
        // "tiFirstLoad" is stored as true.
        if (!SpUtil.getInstance().getBooleanValue("tiFirstLoad")) {
            new AppAgreementDialogFragment().show(getSupportFragmentManager(), "AppAgreementDialogFragment");
        }
    }

    /**
     * MAIN mode runs finish on the main thread whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitAppEvent(QuitAppEvent e) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
