// Stand-in for the Tencent COS SDK's CosXmlRequest: a request on one object of a bucket.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    private final String mBucket;
    private final String mKey;

    protected CosXmlRequest(String bucket, String key) {
        mBucket = bucket;
        mKey = key;
    }

    public String getBucket() {
        return mBucket;
    }

    public String getKey() {
        return mKey;
    }
}
