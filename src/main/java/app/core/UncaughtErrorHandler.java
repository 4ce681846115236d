package app.core;

import android.util.Log;

import app.error.AppException;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

/**
 * 비동기 작업에서 전달된 예외를 종류에 따라 처리한다.
 */
public final class UncaughtErrorHandler implements Consumer {

    @Override
    public void accept(Object value) throws Throwable {
        // value must be a Throwable; any other type throws ClassCastException.
        Throwable err = (Throwable) value;
        Throwable cause = err;
        // An UndeliverableException without a cause leaves cause null, so it falls through to the
        // thread handler.
        if (err instanceof UndeliverableException) {
            // 감싸진 예외는 원인 예외를 기준으로 판단한다.
            cause = err.getCause();
        }
        // Interrupts and I/O failures are logged as warnings and never reach Crashlytics.
        if (cause instanceof InterruptedException) {
            Log.w("TVSCHED", cause.getMessage(), cause);
            return;
        }
        if (cause instanceof IOException || cause instanceof org.jsoup.UncheckedIOException) {
            // 입출력 관련 예외는 경고로만 기록한다.
            Log.w("TVSCHED", cause.getMessage(), cause);
            return;
        }
        if (cause instanceof AppException) {
            ErrorReporter.logError(cause);
            return;
        }
        // 그 밖의 예외는 원래 예외 그대로 현재 스레드의 uncaught exception handler로 전달한다.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // With no handler installed, the error is dropped without a trace.
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), err);
        }
    }

}
