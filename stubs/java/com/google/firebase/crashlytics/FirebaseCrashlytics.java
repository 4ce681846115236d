// Stand-in for Firebase Crashlytics (not served by Maven): sends nothing; recorded exceptions are
// kept in memory for the life of the process.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        // a null exception is skipped, as the call the app was shrunk from did
        if (throwable != null) {
            recorded.add(throwable);
        }
    }
}
