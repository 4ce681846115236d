/*
 * Logs each Throwable delivered to the shared INSTANCE under the APPLIB tag, serving as an RxJava
 * error consumer.
 */
package app.dialog;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class LibraryErrorLogger implements Consumer {

    public static final LibraryErrorLogger INSTANCE = new LibraryErrorLogger();

    @Override
    public final void accept(Object throwable1) {
        Throwable throwable = (Throwable) throwable1;
        Log.e("APPLIB", throwable.getMessage(), throwable);
    }
}
