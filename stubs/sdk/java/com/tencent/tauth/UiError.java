// Stand-in for the QQ open SDK: an error answer and its detail text.
package com.tencent.tauth;

public class UiError {
    public String errorDetail;
}
