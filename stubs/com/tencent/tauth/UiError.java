// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.UiError): the error an IUiListener gets.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{code=" + errorCode + ", message=" + errorMessage + ", detail=" + errorDetail + "}";
    }
}
