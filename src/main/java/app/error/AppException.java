/*
 * Unchecked exception carrying a message and a cause; UncaughtErrorHandler reports it through
 * ErrorReporter.
 */
package app.error;

public class AppException extends RuntimeException {

    public AppException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
