// Stand-in for the JUnion SDK's LittleVideoConfig: little-video playback settings.
package cn.jiguang.junion.ui.configs;

public class LittleVideoConfig {
    private static final LittleVideoConfig INSTANCE = new LittleVideoConfig();
    private boolean mVideoLoop;

    public static LittleVideoConfig getInstance() {
        return INSTANCE;
    }

    public void setVideoLoop(boolean videoLoop) {
        mVideoLoop = videoLoop;
    }

    public boolean isVideoLoop() {
        return mVideoLoop;
    }
}
