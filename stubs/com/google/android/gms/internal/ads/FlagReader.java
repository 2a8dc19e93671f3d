// Stand-in for the ad SDK's flag reader: the one reader, giving each flag's value.
package com.google.android.gms.internal.ads;

public final class FlagReader {
    private static final FlagReader instance = new FlagReader();

    public static FlagReader getInstance() {
        return instance;
    }

    public <T> T get(Flag<T> flag) {
        return flag.value;
    }
}
