// Stand-in for the ad SDK's feature flag: a flag and its value.
package com.google.android.gms.internal.ads;

public final class py<T> {
    final T value;

    public py(T value) {
        this.value = value;
    }
}
