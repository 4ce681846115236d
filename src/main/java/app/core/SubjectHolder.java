package app.core;

public class SubjectHolder {

    public e.b.a.j.b_2<Object> subject;

    public SubjectHolder() {
        subject = new e.b.a.j.b_2<>();
    }

}
