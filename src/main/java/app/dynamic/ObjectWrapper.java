/*
 * Declares a binder interface with the IObjectWrapper descriptor. Stub.asInterface returns the
 * same-process implementation when queryLocalInterface finds one under that descriptor. Otherwise
 * it wraps the remote binder in an ObjectWrapperProxy.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseStub;

public interface ObjectWrapper extends IInterface {
  public static abstract class Stub extends BaseStub implements ObjectWrapper {

    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static ObjectWrapper asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface f = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      return f instanceof ObjectWrapper ? (ObjectWrapper) f : new ObjectWrapperProxy(obj);
    }

  }
}
