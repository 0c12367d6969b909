// Stand-in for the Tencent COS SDK's CosXmlService: "uploads" into a local folder, no storage server.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlService {
    private final Context mContext;
    private final CosXmlServiceConfig mConfig;
    private final QCloudCredentialProvider mCredentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        mContext = context.getApplicationContext();
        mConfig = config;
        mCredentialProvider = credentialProvider;
    }

    /**
     * Copies the file to filesDir/cos/bucket/key on a background thread; the listeners are called
     * on that thread.
     */
    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        new Thread(() -> {
            try {
                CosXmlResult result = putObject(request);
                listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        }).start();
    }

    private CosXmlResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        SessionQCloudCredentials credentials = mCredentialProvider.getCredentials();
        long now = System.currentTimeMillis() / 1000;
        if (credentials == null || now < credentials.getStartTime() || now > credentials.getExpiredTime()) {
            throw new CosXmlServiceException("403 Forbidden", "credentials are not valid at this time");
        }
        File src = new File(request.getSrcPath());
        if (!src.isFile()) {
            throw new CosXmlClientException("source file not found: " + request.getSrcPath());
        }
        File dst = new File(mContext.getFilesDir(), "cos/" + request.getBucket() + "/" + request.getKey());
        dst.getParentFile().mkdirs();
        long total = src.length();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                done += len;
                if (request.getProgressListener() != null) {
                    request.getProgressListener().onProgress(done, total);
                }
            }
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage());
        }
        CosXmlResult result = new CosXmlResult();
        // Nothing is served at this address, whereas the SDK returns the URL of the object it
        // actually uploaded.
        result.accessUrl = request.getBucket() + ".cos." + mConfig.getRegion() + ".myqcloud.com/" + request.getKey();
        return result;
    }
}
