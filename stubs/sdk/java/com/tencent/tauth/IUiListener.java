// Stand-in for the QQ open SDK: receives the answer of a call (a(Object) on complete, a(UiError) on error, a() on cancel).
package com.tencent.tauth;

public interface IUiListener {
    void a(Object response);

    void a(UiError error);

    void a();
}
