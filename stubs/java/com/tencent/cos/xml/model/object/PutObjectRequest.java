// Stand-in for the Tencent COS SDK's PutObjectRequest: upload of a local file as bucket/key.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public class PutObjectRequest extends CosXmlRequest {
    private final String mSrcPath;
    private CosXmlProgressListener mProgressListener;

    public PutObjectRequest(String bucket, String key, String srcPath) {
        super(bucket, key);
        mSrcPath = srcPath;
    }

    public String getSrcPath() {
        return mSrcPath;
    }

    public CosXmlProgressListener getProgressListener() {
        return mProgressListener;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        mProgressListener = progressListener;
    }
}
