package app.ui;

import java.util.Objects;

public class ExitState {

    public final e.b.a.j.c_2<Long> timestamps;

    public ExitState() {
        Long defaultValue = 0L;
        Objects.requireNonNull(defaultValue, "defaultValue is null");
        timestamps = new e.b.a.j.a_2<>(defaultValue);
    }

}
