/*
 * Accepts a log message and discards it.
 */
package app.sysutil;

public class NoopLogger {
    public static final void log(String str) {
    }
}
