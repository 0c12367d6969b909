// Stand-in for the Tencent Cloud SDK's StaticCredentialProvider: always the same credentials.
package com.tencent.qcloud.core.auth;

public class StaticCredentialProvider implements QCloudCredentialProvider {
    private final SessionQCloudCredentials mCredentials;

    public StaticCredentialProvider(SessionQCloudCredentials credentials) {
        mCredentials = credentials;
    }

    @Override
    public SessionQCloudCredentials getCredentials() {
        return mCredentials;
    }
}
