// Stand-in for the JUnion SDK's JGUIConfig: UI settings (recorded only) and the little-video page callback.
package cn.jiguang.junion.ui.configs;

import java.util.HashMap;
import java.util.Map;

public class JGUIConfig {

    public interface OnLittleVideoCallBack {
        void onPageSelected(int position);
    }

    private static final JGUIConfig INSTANCE = new JGUIConfig();
    private final Map<String, Object> mSettings = new HashMap<>();
    private OnLittleVideoCallBack mLittleVideoCallBack;

    public static JGUIConfig getInstance() {
        return INSTANCE;
    }

    private JGUIConfig set(String name, Object value) {
        mSettings.put(name, value);
        return this;
    }

    public Object get(String name) {
        return mSettings.get(name);
    }

    public JGUIConfig feedPlayStyle(int style) {
        return set("feedPlayStyle", style);
    }

    public JGUIConfig littleLikeShow(boolean show) {
        return set("littleLikeShow", show);
    }

    public JGUIConfig littleShowGuide(boolean show) {
        return set("littleShowGuide", show);
    }

    public JGUIConfig littleComment(CommentConfig.CommentType type) {
        return set("littleComment", type);
    }

    public JGUIConfig videoComment(CommentConfig.CommentType type) {
        return set("videoComment", type);
    }

    public JGUIConfig setVideoSurfaceModel(int model) {
        return set("videoSurfaceModel", model);
    }

    public JGUIConfig videoLikeShow(boolean show) {
        return set("videoLikeShow", show);
    }

    public JGUIConfig followChannelAvailable(boolean available) {
        return set("followChannelAvailable", available);
    }

    public JGUIConfig feedAvatarClickable(boolean clickable) {
        return set("feedAvatarClickable", clickable);
    }

    public JGUIConfig feedPlayAuto(boolean auto) {
        return set("feedPlayAuto", auto);
    }

    public JGUIConfig followAvailable(boolean available) {
        return set("followAvailable", available);
    }

    public void registerLittleVideoCallBack(OnLittleVideoCallBack callBack) {
        mLittleVideoCallBack = callBack;
    }

    public void unRegisterLittleVideoCallBack() {
        mLittleVideoCallBack = null;
    }

    public OnLittleVideoCallBack getLittleVideoCallBack() {
        return mLittleVideoCallBack;
    }
}
