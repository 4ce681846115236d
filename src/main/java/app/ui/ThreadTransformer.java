package app.ui;

public final class ThreadTransformer implements e.b.a.b.o {

    public static final ThreadTransformer instance = new ThreadTransformer();

    public ThreadTransformer() {
    }

    @Override
    public final e.b.a.b.n a(e.b.a.b.k upstream) {
        return upstream.j(e.b.a.i.a_2.a).h(e.b.a.a.a.b_2.a());
    }

}
