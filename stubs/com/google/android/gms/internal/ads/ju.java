// Stand-in for the ad SDK's flag reader: the one reader, giving each flag's value.
package com.google.android.gms.internal.ads;

public final class ju {
    private static final ju instance = new ju();

    public static ju c() {
        return instance;
    }

    public <T> T c(py<T> flag) {
        return flag.value;
    }
}
