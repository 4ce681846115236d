/*
 * Gives each subclass its own publish subject for sending events.
 */
package app.core;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class SubjectHolder {

    public PublishSubject<Object> subject;

    public SubjectHolder() {
        subject = PublishSubject.create();
    }

}
