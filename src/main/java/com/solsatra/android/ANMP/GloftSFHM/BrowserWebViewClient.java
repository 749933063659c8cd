/*
 * Links a WebView's page events to the InGameBrowser activity. Page start and finish show and
 * dismiss its progress dialog, load errors post an error dialog to the UI thread, and certificate
 * failures cancel the load. shouldOverrideUrlLoading maps custom URL schemes to browser or game
 * actions and returns true for each one it consumes, so the WebView loads only ordinary pages
 * itself.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;

final class BrowserWebViewClient extends WebViewClient {
    final InGameBrowser browser;

    BrowserWebViewClient(InGameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.browser.dismissProgressDialog();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.browser.showProgressDialog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Goes through runOnUiThread so the dialog is built on the activity's UI thread, and
        // passes the WebView along so the shower can hide it.
        this.browser.runOnUiThread(new ErrorDialogShower(this, view));
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Branch order matters: the store-host check below skips URLs starting with link:, so
        // those reach the link: branch, which strips the prefix before routing them.
        if (url.startsWith("play:")) {
            try {
                url = url.replace("play:", "");
                // Everything from the first ? on is ignored, e.g. play:com.example.game?src=news
                // gives the package name com.example.game.
                String[] options = url.split("[?]");
                String packageName = options[0];
                // For a package that is not installed this lookup returns null, so the next line
                // throws and the catch swallows it, yet the URL is still consumed.
                Intent intent = this.browser.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                this.browser.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if (url.startsWith("goto:")) {
            url = url.replace("goto:", "");
            GameActivity.splashScreenFunc(url);
            return true;
        } else if (url.equals("exit:") || url.equals("unavailable:")) {
            this.browser.closeBrowser();
            return true;
        } else if (url.startsWith("market://")) {
            this.browser.openMarketUrl(url);
            return true;
        } else if (url.startsWith("amzn://")) {
            this.browser.openAmazonUrl(url);
            return true;
        } else if (url.contains("www.amazon.com") && !url.startsWith("link:")) {
            url = url.replaceAll("http://", "amzn://");
            this.browser.openAmazonUrl(url.replaceAll("https://", "amzn://"));
            return true;
        } else if (url.startsWith("skt:")) {
            this.browser.openSktUrl(url.replaceAll("skt:", ""));
            return true;
        } else if (url.startsWith("link:")) {
            url = url.replaceAll("link:", "");
            if (url.contains("www.amazon.com")) {
                url = url.replaceAll("http://", "amzn://");
                this.browser.openAmazonUrl(url.replaceAll("https://", "amzn://"));
                return true;
            }
            this.browser.openLinkUrl(url);
            return true;
        } else if (!url.contains("ads.publisher.example/redir/")) {
            return false;
        } else {
            if (!url.contains("type=SKTMARKET")) {
                return false;
            }
            // Only redirect URLs carrying type=SKTMARKET are reloaded here, with every &pp=1
            // removed.
            view.loadUrl(url.replaceAll("&pp=1", ""));
            return true;
        }
    }
}
