package app.core;

/**
 * 인자와 반환값이 없는 콜백.
 */
public interface Action {

    void call();

}
