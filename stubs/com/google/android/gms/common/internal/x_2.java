// Stand-in for Play services' connection info: a Parcelable carrying a Bundle.
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class x_2 implements Parcelable {
    public static final Creator<x_2> CREATOR = new Creator<x_2>() {
        @Override
        public x_2 createFromParcel(Parcel in) {
            return new x_2(in.readBundle(x_2.class.getClassLoader()));
        }

        @Override
        public x_2[] newArray(int size) {
            return new x_2[size];
        }
    };

    public final Bundle bundle;

    public x_2(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
