package gms.callbacks;

import android.os.Bundle;
import android.os.Parcel;

public abstract class GmsCallbacksStub extends n2.b_2 implements GmsCallbacks {

    public GmsCallbacksStub() {
        // This interface descriptor string is handed to the base class for the binder calls below.
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    // Dispatches incoming binder calls by transaction code
    @Override
    protected final boolean d0(int code, Parcel in, Parcel out, int flags) {
        // Code 1 goes to onPostInitComplete, 2 to onPostInitStatus and 3 to onServiceConnected.
        // Unknown codes return false without writing a reply.
        switch (code) {
            case 1:
                onPostInitComplete(in.readInt(), in.readStrongBinder(), n2.c_2.b(in, Bundle.CREATOR));
                break;
            case 2:
                onPostInitStatus(in.readInt(), n2.c_2.b(in, Bundle.CREATOR));
                break;
            case 3:
                onServiceConnected(in.readInt(), in.readStrongBinder(),
                        n2.c_2.b(in, com.google.android.gms.common.internal.x_2.CREATOR));
                break;
            default:
                return false;
        }
        // This is reached only for a handled code.
        out.writeNoException();
        return true;
    }
}
