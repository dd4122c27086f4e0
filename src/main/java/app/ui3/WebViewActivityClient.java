/*
 * Applies the TrafficBan site limits to WebViewActivity. Pages outside trafficban.com, the saved
 * archive file and the portal site close the activity. The widget page with the language parameter
 * is saved to trafficBan.mhtml, and any load error finishes the screen. Reading and archiving go
 * through the activity's myWebView1 field.
 */
package app.ui3;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velvitor.WebViewActivity;

import java.io.File;

public final class WebViewActivityClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewActivityClient(final WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Same rules as the TrafficBan client: the archive URL must match exactly, and other
     * trafficban.com pages get no super call.
     */
    @Override
    public final void onPageFinished(
            final WebView view,
            final String url
    ) {
        final WebViewActivity activity = this.activity;
        final File file = new File(activity.getFilesDir(), "");
        final File file2 = new File(file.getAbsolutePath());

        if (!url.startsWith("https://trafficban.com/plugins/box.html") && !url.startsWith("https://trafficban.com/")) {
            if (url.equals("file://" + file2.toString() + File.separator + "trafficBan.mhtml")) {
                super.onPageFinished(view, url);
            } else if (url.startsWith("https://new.portal-site.example/")) {
                super.onPageFinished(view, url);
            } else {
                activity.finish();
                Toast.makeText(activity, "Нельзя выходить за рамки этого сайта", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith("https://trafficban.com/plugins/box.html?href=trafficban.com&language=")) {
            // Keep an offline copy of the widget page.
            try {
                // Saves from the activity's myWebView1, not from the view argument; write failures
                // are ignored.
                activity.myWebView1.saveWebArchive(file2.toString() + File.separator + "trafficBan.mhtml");
            } catch (final Exception ignored) {
            }

            super.onPageFinished(view, url);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onReceivedError(
            final WebView view,
            final int errorCode,
            final String description,
            final String failingUrl
    ) {
        // Default handling runs first, then the screen is closed for any error.
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.finish();
    }

    /**
     * The outer test reads the URL now loaded in myWebView1, while the allow-list check uses the
     * requested URL. A rejected target shows a toast, finishes the activity and returns true to
     * stop the load.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(
            final WebView view,
            final WebResourceRequest request
    ) {
        final WebViewActivity activity = this.activity;
        if (!activity.myWebView1.getUrl().startsWith("https://trafficban.com/plugins/box.html?href=trafficban.com") || !activity.myWebView1.getUrl().startsWith("https://new.portal-site.example/")) {
            final File file = new File(activity.getFilesDir(), "");
            final File file2 = new File(file.getAbsolutePath());

            // Close the screen when a link leads off the allowed sites.
            final String target = request.getUrl().toString();
            if (!target.startsWith("https://trafficban.com/") && !target.startsWith("file://" + file2.toString() + File.separator + "trafficBan.mhtml") && !target.startsWith("https://new.portal-site.example/")) {
                Toast.makeText(activity, "Нельзя выходить за рамки Этого сайта", Toast.LENGTH_SHORT).show();
                activity.finish();
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
