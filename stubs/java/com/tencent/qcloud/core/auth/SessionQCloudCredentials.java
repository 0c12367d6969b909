// Stand-in for the Tencent Cloud SDK's SessionQCloudCredentials: only the validity window (Unix seconds) is kept; keys cannot be checked here.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials {
    private final long mStartTime;
    private final long mExpiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        mStartTime = startTime;
        mExpiredTime = expiredTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }
}
