package app.core;

/**
 * 값 하나를 전달받는 콜백.
 *
 * @param <T>
 */
public interface ValueCallback<T> {
    void accept(T value);
}
