/*
 * Runs an action that needs permissions. requestPermissions collects the permissions not yet held
 * and runs the action at once if there are none. Otherwise it reuses or adds a PermissionFragment
 * with no view under a fixed tag, gives it the action and asks for the missing ones. The
 * fragment's result callback runs the action only when every permission was granted. Each activity
 * holds one pending action, so a second request made before the answer replaces the first.
 */
package com.brimetor.common.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an action once runtime permissions are granted, asking the system for the missing ones
 * through a headless fragment of the activity.
 */
public class ProcessResultUtil {

    private static final String TAG = "ProcessResultUtil";

    private FragmentActivity mActivity;

    public ProcessResultUtil(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * runnable runs at once when all permissions are held, or after the user grants all the
     * missing ones; it does not run when one is refused.
     */
    public void requestPermissions(String[] permissions, Runnable runnable) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            runnable.run();
            return;
        }
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment at once; Fragment.requestPermissions below needs an
            // attached fragment.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mRunnable = runnable;
        // The fixed request code 1 is ignored on return; the result comes back to this fragment,
        // not to the activity.
        fragment.requestPermissions(missing.toArray(new String[0]), 1);
    }

    public static class PermissionFragment extends Fragment {

        /**
         * A plain field, so a recreated fragment starts with null and then runs nothing when a
         * result arrives.
         */
        private Runnable mRunnable;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Runnable runnable = mRunnable;
            // Cleared before the checks so each result runs the action at most once.
            mRunnable = null;
            // Empty results mean the request was interrupted and are treated like a refusal.
            if (runnable == null || grantResults.length == 0) {
                return;
            }
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            runnable.run();
        }
    }
}
