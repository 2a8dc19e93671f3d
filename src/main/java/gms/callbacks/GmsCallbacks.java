/*
 * Binder interface for three status callbacks, each carrying a status code plus a binder, bundle
 * or ConnectionInfo; GmsCallbacksStub maps incoming transaction codes onto these methods.
 */
package gms.callbacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.RecentlyNonNull;

public interface GmsCallbacks extends IInterface {
    void onPostInitComplete(int statusCode, @RecentlyNonNull IBinder iBinder, @RecentlyNonNull Bundle params);
    void onServiceConnected(int statusCode, IBinder iBinder, com.google.android.gms.common.internal.ConnectionInfo params);
    void onPostInitStatus(int statusCode, @RecentlyNonNull Bundle params);
}
