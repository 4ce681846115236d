/*
 * Feeds every search text change and every submitted query into the subject as a String.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final PublishSubject subject;

    public SearchQueryListener(PublishSubject subject) {
        super();
        this.subject = subject;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        subject.onNext(query);
        // Returning false lets the SearchView's default submit action run. Text changes return
        // true, which marks them handled.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        subject.onNext(newText);
        return true;
    }

}
