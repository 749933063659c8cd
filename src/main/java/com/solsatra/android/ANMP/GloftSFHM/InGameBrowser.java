/*
 * A WebView activity. KeyAwareWebView and BrowserWebViewClient are given the activity, whose
 * package-private methods show and dismiss the progress dialog, close the screen and open links.
 * The static helpers serve the news request: solveTemplate fills a request from device information
 * and the saved index, postData sends it, and saveJsonData stores the answer. These helpers read
 * the static context set in onCreate, so they only work after an instance has been created.
 * newsUrl and newsTemplate are static too, and each new instance replaces them.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Shows the page given by the Intent's "url" extra. When the Intent also carries "newsUrl" and
 * "newsTemplate", the news is fetched in the background and kept in preferences.
 */
public final class InGameBrowser extends Activity {
    /**
     * The preferences file that holds the saved news and the last index.
     */
    static final String PREFS_NAME = "InGameBrowserNews";

    static String newsUrl;
    static String newsTemplate;
    // Index into buttonLabels and messages, the two parallel arrays of the error dialog.
    static int stringIndex = 0;
    private static Context context;

    ProgressDialog progressDialog;
    final int[] buttonLabels = { R.string.browser_error_button };
    final int[] messages = { R.string.browser_error_message };
    private KeyAwareWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept, not the activity, so the static helpers do not hold on
        // to this screen.
        context = getApplicationContext();
        Intent intent = getIntent();
        newsUrl = intent.getStringExtra("newsUrl");
        newsTemplate = intent.getStringExtra("newsTemplate");

        this.webView = new KeyAwareWebView(this, this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        setContentView(this.webView);

        // The fetch starts only when both extras are present. The page loads either way, without
        // waiting for the fetch.
        if (newsUrl != null && newsTemplate != null) {
            new NewsFetchThread().start();
        }
        this.webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        this.webView.destroy();
        super.onDestroy();
    }

    final void showProgressDialog() {
        // Both dialog methods go through runOnUiThread, so any thread may call them. On the UI
        // thread itself they run at once.
        runOnUiThread(new ProgressDialogShower(this, getString(R.string.browser_loading)));
    }

    final void dismissProgressDialog() {
        runOnUiThread(new ProgressDialogDismisser(this));
    }

    final void closeBrowser() {
        finish();
    }

    final void openMarketUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Fall back to the web store when no app handles the market link
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/" + url.replace("market://", "")));
        }
        startView(intent);
    }

    final void openAmazonUrl(String url) {
        startView(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    final void openSktUrl(String url) {
        startView(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    final void openLinkUrl(String url) {
        startView(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // An address no installed app can open is ignored.
    private void startView(Intent intent) {
        try {
            // startActivity throws ActivityNotFoundException when no app handles the Intent.
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * A blocking network call, so it must run off the main thread. The body is sent as UTF-8 and
     * the whole response comes back as one string. Any failure returns null, so callers must check
     * for it.
     */
    static String postData(String url, String body) {
        try {
            HttpPost request = new HttpPost(url);
            request.setEntity(new StringEntity(body, "UTF-8"));
            return EntityUtils.toString(new DefaultHttpClient().execute(request).getEntity());
        } catch (Exception e) {
            return null;
        }
    }

    static String getLastNewsIndex() {
        // Until any news has been saved, the index reads "0".
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("lastNewsIndex", "0");
    }

    /**
     * Replaces LAST_ID, IMEI, HDIDFV, GLDID, COUNTRY, LANGUAGE, MODEL, FIRMWARE and VERSION (the game's
     * versionName) in the template.
     */
    static String solveTemplate(String template) {
        // The version stays empty when the package lookup fails.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Every occurrence of each token is replaced, in the order listed. For example,
        // "id=IMEI&v=VERSION" becomes the IMEI and the versionName in place of the two tokens. The
        // Device getters run Device.init on first use, which needs SUtils' context to be set.
        return template.replace("LAST_ID", getLastNewsIndex())
                .replace("IMEI", Device.getDeviceIMEI())
                .replace("HDIDFV", Device.getHDIDFV())
                .replace("GLDID", Device.getGLDID())
                .replace("COUNTRY", Device.retrieveDeviceCountry())
                .replace("LANGUAGE", Locale.getDefault().getLanguage())
                .replace("MODEL", Build.MODEL)
                .replace("FIRMWARE", Build.VERSION.RELEASE)
                .replace("VERSION", version);
    }

    /**
     * Keeps the whole response, and its "last_id" as the index the next request starts from. A
     * response without "last_id" keeps the previous index.
     */
    static void saveJsonData(JSONObject json) {
        // Both values go in one edit. apply writes them to disk in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("news", json.toString())
                .putString("lastNewsIndex", json.optString("last_id", getLastNewsIndex()))
                .apply();
    }
}
