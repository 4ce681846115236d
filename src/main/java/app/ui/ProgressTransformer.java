package app.ui;

public final class ProgressTransformer implements e.b.a.b.o {

    public final ProgressHost state;

    public ProgressTransformer(ProgressHost state) {
        this.state = state;
    }

    @Override
    public final e.b.a.b.n a(e.b.a.b.k upstream) {
        upstream = upstream.j(e.b.a.i.a_2.b).h(e.b.a.a.a.b_2.a());

        e.b.a.f.e.d.b_2 withShow = new e.b.a.f.e.d.b_2<>(upstream, new ProgressShower(state));
        e.b.a.f.e.d.d_2 withHide = new e.b.a.f.e.d.d_2<>(withShow, new ProgressHider(state));
        return new e.b.a.f.e.d.a_2<>(withHide, new ProgressHider(state));
    }

}
