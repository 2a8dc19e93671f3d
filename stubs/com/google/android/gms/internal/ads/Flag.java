// Stand-in for the ad SDK's feature flag: a flag and its value.
package com.google.android.gms.internal.ads;

public final class Flag<T> {
    final T value;

    public Flag(T value) {
        this.value = value;
    }
}
