// Stand-in for the QQ open SDK: an error answer; c is its detail text.
package com.tencent.tauth;

public class UiError {
    public String c;
}
