/*
 * Holds the stream of back-press timestamps, seeded with 0 so a new subscriber first receives a
 * starting value.
 */
package app.ui;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class ExitState {

    public final Subject<Long> timestamps;

    public ExitState() {
        timestamps = BehaviorSubject.createDefault(0L);
    }

}
