/*
 * Turns WebView navigations to fixed macro URLs into controller actions instead of page loads:
 * click, a deprecated close, and choice followed by a numeric index. The controller is cast to j_2
 * for each action. Any other URL returns false and loads normally, while an exception is logged
 * and the navigation is still reported as handled.
 */
package ad.session;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.five_corp.ad.j_2;
import com.five_corp.ad.k0_2;
import model.ErrorType;
import model.Response;

public final class MacroUrlWebViewClient extends WebViewClient {

    public final AdController controller;

    public MacroUrlWebViewClient(final AdController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        try {
            if (url.equals("https://macro.fivecdm.com/click")) {
                ((j_2) this.controller).w(false);
                return true;
            } else if (url.equals("https://macro.fivecdm.com/closeDeprecated")) { // deprecated
                j_2 adController = (j_2)this.controller;
                k0_2 ad = adController.g.get();

                //noinspection DataFlowIssue
                int slotId = ad != null
                        ? ad.g()
                        : 0;
                adController.r(slotId);
                return true;
            } else if (url.startsWith("https://macro.fivecdm.com/choice")) {
                final String prefix = "https://macro.fivecdm.com/choice";
                // Whatever follows the prefix is parsed as the index, so ".../choice2" gives 2,
                // while an empty or non-numeric suffix fails to parse.
                final String valueStr = url.replace(prefix, "");

                int selectedIndex;
                try {
                    selectedIndex = Integer.parseInt(valueStr);
                } catch (Throwable t) {
                    // On a parse failure the index becomes -1 and an HTML content error is
                    // reported for the slot; p is still called afterwards with -1.
                    selectedIndex = -1;

                    j_2 adController = (j_2)this.controller;
                    k0_2 ad = adController.g.get();

                    //noinspection DataFlowIssue
                    int slotId = ad != null
                            ? ad.g()
                            : 0;

                    Response errorResponse = new Response(ErrorType.HTML_CONTENT_ERROR, null, t, null);
                    adController.i(errorResponse, slotId);
                }

                ((j_2) this.controller).p(selectedIndex);

                // ここで処理したナビゲーションなので true を返す。
                // false を返すと、Webview での表示となる。
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            ErrorLogger.logException(throwable);
        }
        // Reached only after an exception; returning true keeps the failed navigation out of the
        // WebView.
        return true;
    }
}
