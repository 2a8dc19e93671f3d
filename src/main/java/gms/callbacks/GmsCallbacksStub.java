/*
 * Binder receiving side of GmsCallbacks: a subclass implements the three callbacks, and incoming
 * parcels are unpacked into the matching call. The interface descriptor string is handed to the
 * BinderStub constructor.
 */
package gms.callbacks;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.BinderStub;
import com.google.android.gms.common.internal.ConnectionInfo;

public abstract class GmsCallbacksStub extends BinderStub implements GmsCallbacks {

    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    // Dispatches incoming binder calls by transaction code
    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
        switch (code) {
            case 1:
                // Arguments are read in the order the sender wrote them; reordering the reads
                // would mismatch the fields.
                onPostInitComplete(in.readInt(), in.readStrongBinder(), in.readTypedObject(Bundle.CREATOR));
                break;
            case 2:
                onPostInitStatus(in.readInt(), in.readTypedObject(Bundle.CREATOR));
                break;
            case 3:
                onServiceConnected(in.readInt(), in.readStrongBinder(),
                        in.readTypedObject(ConnectionInfo.CREATOR));
                break;
            default:
                return false;
        }
        // Known codes write a no-exception header into the reply and return true; unknown codes
        // return false without touching out.
        out.writeNoException();
        return true;
    }
}
