// Stand-in for Play services' parcel helper: reads a typed object written after its presence flag.
package n2;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {

    public static <T extends Parcelable> T b(Parcel in, Parcelable.Creator<T> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }
}
