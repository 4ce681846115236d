package app.ui;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

public class ExitState {

    public final Subject<Long> timestamps;
    public final ExitState exitTracker = this;

    public ExitState() {
        timestamps = BehaviorSubject.createDefault(0L);
    }

    public void onBackPressed(long time) {
        timestamps.onNext(time);
    }

}
