// Stand-in for the Tencent COS SDK's CosXmlServiceException: a refusal by the storage side.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private final String mHttpMessage;

    public CosXmlServiceException(String httpMessage, String message) {
        super(message);
        mHttpMessage = httpMessage;
    }

    public String getHttpMessage() {
        return mHttpMessage;
    }
}
