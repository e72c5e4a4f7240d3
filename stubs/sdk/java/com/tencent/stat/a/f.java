// Stand-in for the Tencent statistics SDK: the event types, each with its numeric code.
package com.tencent.stat.a;

public enum f {
    SESSION_ENV;

    public int a() {
        return ordinal();
    }
}
