// Stand-in for the Tencent COS SDK's CosXmlServiceConfig: region (the app id is not needed here).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String mRegion;

    private CosXmlServiceConfig(Builder builder) {
        mRegion = builder.mRegion;
    }

    public String getRegion() {
        return mRegion;
    }

    public static class Builder {
        private String mRegion;

        /**
         * The app id is dropped here, whereas the SDK's builder keeps it.
         */
        public Builder setAppidAndRegion(String appid, String region) {
            mRegion = region;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
