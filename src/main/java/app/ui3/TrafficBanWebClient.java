/*
 * Keeps a WebView inside the TrafficBan widget and a small set of allowed addresses, closing the
 * hosting activity when a navigation or a finished page falls outside them. A finished widget page
 * whose URL carries the language parameter is saved as a web archive in the app's files directory.
 * That archive's file URL is then accepted as an allowed address. Load errors close the activity,
 * and a certificate error on the widget page brings up a warning dialog with continue and back
 * actions.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.text.Editable;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.velvitor.R;
import com.velvitor.TrafficBanActivity;

import app.admin.AdminApi;
import app.context.CallbackAdapter;
import app.dimens.UiUtils;
import app.legacy.ObjectWrapper;
import app.ui2.ActionDialog;
import app.ui2.AppColors;
import app.ui2.SpannableBuilder;
import app.layout.ConstraintHelper;

import java.io.File;

public final class TrafficBanWebClient extends WebViewClient {
    /**
     * Used to finish the screen and to find its files directory; sslActivity is used only to build
     * the certificate warning dialog.
     */
    public final TrafficBanActivity activity;
    public final TrafficBanActivity sslActivity;
    /**
     * The view whose content is archived; onPageFinished saves from this field, not from its view
     * argument.
     */
    public final WebView webView;

    public TrafficBanWebClient(
            final TrafficBanActivity trafficBanActivity,
            final TrafficBanActivity sslActivityParam,
            final WebView webView
    ) {
        this.activity = trafficBanActivity;
        this.sslActivity = sslActivityParam;
        this.webView = webView;
    }

    /**
     * Finishes the activity for a page outside the allowed set. Pages on trafficban.com other than
     * the widget URL with the language parameter reach neither branch, so super is not called for
     * them.
     */
    @Override
    public final void onPageFinished(
            WebView view,
            final String url
    ) {
        final TrafficBanActivity trafficBanActivity = activity;
        final File file = new File(trafficBanActivity.getFilesDir(), "");
        final File file2 = new File(file.getAbsolutePath());
        final boolean bl = url.startsWith("https://trafficban.com/plugins/box.html");
        if (!bl && !url.startsWith("https://trafficban.com/")) {
            // Exact match: a query or fragment on the archive URL sends it to the closing branch.
            if (url.equals("file://" + file2 + File.separator + "trafficBan.mhtml")) {
                super.onPageFinished(view, url);
            } else if (url.startsWith("https://new.portal-site.example/")) {
                super.onPageFinished(view, url);
            } else {
                trafficBanActivity.finish();
                Toast.makeText(trafficBanActivity, "Нельзя выходить за рамки этого сайта", Toast.LENGTH_SHORT).show();
            }
        } else if (url.startsWith("https://trafficban.com/plugins/box.html?href=trafficban.com&language=")) {
            // Keep an offline copy of the widget page.
            try {
                // A failed archive write is swallowed so the page still finishes normally.
                webView.saveWebArchive(file2 + File.separator + "trafficBan.mhtml");
            } catch (final Exception ignored) {
            }

            super.onPageFinished(view, url);
        }
    }

    /**
     * Any page load error ends the screen after the default handling.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onReceivedError(
            final WebView view,
            final int errorCode,
            final String description,
            final String failingUrl
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.finish();
    }

    /**
     * super runs first, and the default WebViewClient answer to an SSL error cancels the load. A
     * dialog is built only when the failing URL is the widget page; other SSL errors get none.
     */
    @Override
    public final void onReceivedSslError(
            final WebView view,
            final SslErrorHandler handler,
            final SslError error
    ) {
        super.onReceivedSslError(view, handler, error);
        if (error.getUrl().startsWith("https://trafficban.com/plugins/box.html?href=trafficban.com")) {
            final TrafficBanActivity activity = sslActivity;
            final Drawable drawable = AdminApi.loadDrawableResource(activity, R.drawable.cloud_close).mutate();
            ActionDialog actionDialog = new ActionDialog(activity);
            actionDialog.iconDrawable = drawable;
            // The icon is 72 dp square, converted to pixels by UiUtils.
            final int iconWidth = (int) UiUtils.dpToPx(72f);
            final int iconHeight = (int) UiUtils.dpToPx(72f);
            actionDialog.width = iconWidth;
            actionDialog.height = iconHeight;
            actionDialog.titleText = "Подключение небезопасно";

            // The message is built in three pieces: the plain warning prefix, then the words страх
            // and риск, each colored with AppColors.shadowColor and joined by a plain " и ".
            final ObjectWrapper prefix = ConstraintHelper.append(
                    new ObjectWrapper(5),
                    "На данный момент TrafficBan имеет проблемы с безопасностью сертификата и мы не можем гарантировать вам безопасность.\n" +
                            "Продолжая вы делаете это на ваш "
            );
            final SpannableBuilder spannableBuilder = new SpannableBuilder(prefix, "страх");

            final int shadowColor = AppColors.shadowColor;
            spannableBuilder.color = shadowColor;
            final ObjectWrapper joined = ConstraintHelper.append(
                    spannableBuilder.build(),
                    " и "
            );

            final SpannableBuilder outerBuilder = new SpannableBuilder(
                    joined,
                    "риск"
            );
            outerBuilder.color = shadowColor;
            actionDialog.messageText = (Editable) outerBuilder.build().getTarget();

            // Continue is wired through dismissCallback and back through activityRef; every field
            // is assigned before buildLayout is called.
            actionDialog.persistent = true;
            final ObjectWrapper continueAction = new ObjectWrapper(this, 29);
            actionDialog.positiveText = "Продолжить";
            actionDialog.dismissCallback = continueAction;

            final CallbackAdapter backAction = new CallbackAdapter(this, 1);
            actionDialog.negativeText = "Назад к безопасности";
            actionDialog.activityRef = backAction;
            actionDialog.buildLayout();
        }
    }

    /**
     * Cancels a navigation by returning true, and closes the screen, when the requested URL is not
     * on trafficban.com, not the saved archive file and not the portal site; otherwise the default
     * decision applies. Unlike onPageFinished, the archive test here is a prefix match.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(
            final WebView view,
            final WebResourceRequest request
    ) {
        final WebView webView = this.webView;
        final String url = request.getUrl().toString();
        if (!url.startsWith("https://trafficban.com/plugins/box.html?href=trafficban.com") || !url.startsWith("https://new.portal-site.example/")) {
            final TrafficBanActivity trafficBanActivity = activity;
            final File file = new File(trafficBanActivity.getFilesDir(), "");
            final File file2 = new File(file.getAbsolutePath());
            // Close the screen once the page has left the allowed sites.
            if (!url.startsWith("https://trafficban.com/") && !url.startsWith("file://" + file2.toString() + File.separator + "trafficBan.mhtml") && !url.startsWith("https://new.portal-site.example/")) {
                Toast.makeText(trafficBanActivity, "Нельзя выходить за рамки Этого сайта", Toast.LENGTH_SHORT).show();
                trafficBanActivity.finish();
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
