package app.ui;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.l {

    public final e.b.a.j.b_2 subject;

    public SearchQueryListener(e.b.a.j.b_2 subject) {
        super();
        this.subject = subject;
    }

}
