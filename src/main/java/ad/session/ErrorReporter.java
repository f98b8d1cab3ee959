/*
 * Instance front for error reporting that forwards messages and throwables to ErrorLogger's static
 * senders.
 */
package ad.session;

import java.util.HashMap;

// (internal) エラーをレポートする
public final class ErrorReporter {
    // (internal) メッセージをサーバに送る
    public void logMessage(String message) {
        HashMap<String, String> e = new HashMap<>();
        // Plain messages are sent under the key wa.
        e.put("wa", message);
        ErrorLogger.sendLog(e);
    }

    public void logError(Throwable t) {
        ErrorLogger.logException(t);
    }
}
