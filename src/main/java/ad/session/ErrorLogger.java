/*
 * Sends error reports to a fixed HTTPS endpoint on one background thread, and only when the
 * current settings enable error reporting. logException turns a throwable into its text and its
 * stack trace. sendLog checks the setting under a shared lock, creates the thread and handler on
 * first use, and posts a task that encodes the parameters and POSTs them. Failures while creating
 * the thread, posting or sending are swallowed.
 */
package ad.session;

import ad.config.Settings;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

// (internal) Exception をエラーレポートとして送信する
public class ErrorLogger {
    public static final String TAG = "com.five_corp.ad.g0";
    /**
     * Created on first use and then reused. Both are set only inside the locked block, so
     * concurrent callers cannot start two threads.
     */
    public static HandlerThread logThread;
    public static Handler logHandler;
    public static final Object lock = new Object();

    // ログ出力
    public static void logException(Throwable t) {
        HashMap<String, String> e = new HashMap<>();
        e.put("err", t.toString());
        // The report holds the throwable's toString under err and its full stack trace under st.
        e.put("st", Log.getStackTraceString(t));
        sendLog(e);
    }

    public static void sendLog(Map<String, String> params) {
        synchronized (lock) {
            // エラーレポートの送信が有効な場合のみ送信する
            Settings settings = AdServiceLocator.getInstance().context.stateStore.getSnapshot().settings;
            // A missing settings object also drops the report.
            if (settings == null || !settings.errorReportEnabled) {
                return;
            }
            // send to server
            try {
                if (logThread == null) {
                    logThread = new HandlerThread(TAG);
                    logThread.start();
                }
                if (logHandler == null) {
                    logHandler = new Handler(logThread.getLooper());
                }
                logHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdContext context = AdServiceLocator.getInstance().context;
                            // 常に POST で送信する
                            Uri uri = new Uri.Builder().scheme("https").authority("log.sdk.example").path("ander").build();
                            String url = uri.toString();

                            // The context is read when the task runs, not when it is posted, and
                            // the body is encoded on the background thread.
                            String body = context.networkClient.encodeParams(params);
                            if (!context.httpClient.request(url, "POST", body).success) {
                                // 送信に失敗しても何もしない
                            }
                        } catch (Throwable t) {
                            // ignore errors
                        }

                    }
                });
            } catch (Throwable t) {
                // failed to post
            }
        }
    }
}
