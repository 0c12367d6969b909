// Stand-in for the Tencent Cloud SDK's QCloudCredentialProvider: supplies the credentials of a request.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {

    SessionQCloudCredentials getCredentials();
}
