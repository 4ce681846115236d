// Stand-in for Google Play services' ObjectWrapper (SDK not served by Maven): an in-process
// IObjectWrapper around an object; unwrap gives the object back (null for any other wrapper).
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {

    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) wrapper).wrapped;
        }
        return null;
    }
}
