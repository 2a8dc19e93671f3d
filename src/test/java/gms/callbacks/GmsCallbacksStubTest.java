/*
 * Feeds hand-built Parcels to GmsCallbacksStub through Binder.transact. It checks that codes 1, 2
 * and 3 reach onPostInitComplete, onPostInitStatus and onServiceConnected with the unmarshalled
 * arguments, and that any other code is refused. Recorder logs each call as a string followed by
 * its binder, so both the order and the identity of the binder can be checked.
 */
package gms.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.ConnectionInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmsCallbacksStubTest {

    private static class Recorder extends GmsCallbacksStub {
        final List<Object> calls = new ArrayList<>();

        @Override
        public void onPostInitComplete(int statusCode, IBinder iBinder, Bundle params) {
            calls.add("complete " + statusCode + " " + params.getString("key"));
            calls.add(iBinder);
        }

        @Override
        public void onServiceConnected(int statusCode, IBinder iBinder, ConnectionInfo params) {
            calls.add("connected " + statusCode + " " + params.bundle.getString("key"));
            calls.add(iBinder);
        }

        @Override
        public void onPostInitStatus(int statusCode, Bundle params) {
            calls.add("status " + statusCode + " " + params);
        }
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("key", value);
        return bundle;
    }

    /**
     * Rewinds data to position 0 so the stub reads from the start. A handled reply is rewound too,
     * and readException throws if the stub wrote an exception instead of success. Both parcels are
     * recycled here, so callers must not touch data afterwards.
     */
    private static boolean send(Recorder stub, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        data.setDataPosition(0);
        // On a local Binder, transact calls onTransact on the same thread, so the callbacks have
        // already run when it returns.
        boolean handled = stub.transact(code, data, reply, 0);
        if (handled) {
            reply.setDataPosition(0);
            reply.readException();
        }
        data.recycle();
        reply.recycle();
        return handled;
    }

    @Test
    public void transactionsReachTheirCallbacks() throws Exception {
        Recorder stub = new Recorder();
        // The same Binder object must come back, not a copy, because it never leaves the process.
        IBinder token = new Binder();

        Parcel complete = Parcel.obtain();
        complete.writeInt(7);
        complete.writeStrongBinder(token);
        // The 1 marks that a non-null parcelable follows, as generated AIDL code writes it. The
        // code 2 parcel below sends 0, and its callback receives a null Bundle.
        complete.writeInt(1);
        bundle("a").writeToParcel(complete, 0);
        assertTrue(send(stub, 1, complete));

        Parcel status = Parcel.obtain();
        status.writeInt(8);
        status.writeInt(0);
        assertTrue(send(stub, 2, status));

        Parcel connected = Parcel.obtain();
        connected.writeInt(9);
        connected.writeStrongBinder(token);
        connected.writeInt(1);
        new ConnectionInfo(bundle("c")).writeToParcel(connected, 0);
        assertTrue(send(stub, 3, connected));

        assertEquals("complete 7 a", stub.calls.get(0));
        assertSame(token, stub.calls.get(1));
        assertEquals("status 8 null", stub.calls.get(2));
        assertEquals("connected 9 c", stub.calls.get(3));
        assertSame(token, stub.calls.get(4));
    }

    @Test
    public void unknownCodeIsNotHandled() throws Exception {
        Recorder stub = new Recorder();
        assertFalse(send(stub, 4, Parcel.obtain()));
        assertTrue(stub.calls.isEmpty());
    }
}
