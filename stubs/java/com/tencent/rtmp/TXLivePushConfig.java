// Stand-in for the Tencent live SDK's TXLivePushConfig: push settings (defaults only).
package com.tencent.rtmp;

public class TXLivePushConfig {
}
