// Stand-in for the JUnion SDK's JGPlayerConfig: holds the registered player callback.
package cn.jiguang.junion.player.ylplayer;

import cn.jiguang.junion.player.ylplayer.callback.OnPlayerCallBack;

public class JGPlayerConfig {
    private static final JGPlayerConfig INSTANCE = new JGPlayerConfig();
    private OnPlayerCallBack mPlayerCallBack;

    public static JGPlayerConfig config() {
        return INSTANCE;
    }

    public void registerPlayerCallBack(OnPlayerCallBack callBack) {
        mPlayerCallBack = callBack;
    }

    public void unRegisterPlayerCallback() {
        mPlayerCallBack = null;
    }

    public OnPlayerCallBack getPlayerCallBack() {
        return mPlayerCallBack;
    }
}
