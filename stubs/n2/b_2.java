// Stand-in for Play services' binder helper: a Binder and IInterface that hands each incoming
// transaction to d0.
package n2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class b_2 extends Binder implements IInterface {

    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected abstract boolean d0(int code, Parcel in, Parcel out, int flags);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        return d0(code, data, reply, flags);
    }
}
