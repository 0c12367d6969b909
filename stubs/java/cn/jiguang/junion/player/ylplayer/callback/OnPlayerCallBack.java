// Stand-in for the JUnion SDK's OnPlayerCallBack: player state reports.
package cn.jiguang.junion.player.ylplayer.callback;

public interface OnPlayerCallBack {

    void onStart(String markParams, String pid, String traceId);

    void onPause(String markParams, String pid, String traceId);

    void onResume(String markParams, String pid, String traceId);

    void onComplete(String markParams, String pid, String traceId);

    void onLoopComplete(String markParams, String pid, String traceId, int completeCount);

    void onStuckStart(String markParams, String pid, String traceId);

    void onStuckEnd(String markParams, String pid, String traceId);

    void onError(String markParams, String pid, String traceId);

    void onStop(String markParams, String pid, String traceId);
}
