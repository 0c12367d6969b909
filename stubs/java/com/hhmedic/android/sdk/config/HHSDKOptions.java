// Stand-in for the medical SDK's HHSDKOptions: product id and environment flags.
package com.hhmedic.android.sdk.config;

public class HHSDKOptions {
    public final String productId;
    public boolean isDebug;
    public boolean dev;

    public HHSDKOptions(String productId) {
        this.productId = productId;
    }
}
