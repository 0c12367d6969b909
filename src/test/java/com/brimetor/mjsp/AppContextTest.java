/*
 * Checks what application start-up leaves in place: AppContext.sInstance and the JUnion and Mob
 * SDK contexts all point at the Robolectric Application, HHDoctor options are not in debug mode,
 * and ARouter resolves a route path to MyChannelsActivity. It then calls initBeautySdk with a
 * first key, a second key and an empty key.
 */
package com.brimetor.mjsp;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brimetor.AppTest;
import com.brimetor.common.CommonAppConfig;
import com.brimetor.main.activity.MyChannelsActivity;
import com.hhmedic.android.sdk.HHDoctor;
import com.mob.MobSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.junion.JUnionInterface;
import cn.tillusory.sdk.TiSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppContextTest extends AppTest {

    @Test
    public void startUpSetsUpSdksAndRouterAndKeepsFirstBeautyKey() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.sInstance);
        assertSame(app, JUnionInterface.sContext);
        assertSame(app, MobSDK.sContext);
        assertFalse(HHDoctor.sOptions.isDebug);

        ARouter.getInstance().build("/main/MyChannelsActivity").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MyChannelsActivity.class.getName(), started.getComponent().getClassName());

        // The SDK key is static, so it is cleared first; that makes key1 the first key this test
        // hands over, and key2 must not replace it.
        TiSDK.sKey = null;
        AppContext.sInstance.initBeautySdk("key1");
        assertTrue(CommonAppConfig.getInstance().isTiBeautyEnable());
        AppContext.sInstance.initBeautySdk("key2");
        assertEquals("key1", TiSDK.sKey);
        // An empty key turns beauty off in the config but leaves the key already given to TiSDK
        // unchanged.
        AppContext.sInstance.initBeautySdk("");
        assertFalse(CommonAppConfig.getInstance().isTiBeautyEnable());
        assertEquals("key1", TiSDK.sKey);
    }
}
