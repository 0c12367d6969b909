// Stand-in for the Tencent COS SDK's CosXmlResult: the stored object's URL (without scheme).
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
