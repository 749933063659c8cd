/*
 * Shows a local HTML pop-up in a WebView centred in the manager's layout and turns the page's link
 * clicks into actions. loadPopUp builds a file URL with query parameters and swaps in a fresh
 * WebView for each show or hide, then posts a PopUpsVisibilityTask to the UI thread. The nested
 * PopUpsWebClient sends the WebView's page events back to this component, which sets the page
 * flags and the view's visibility. Link clicks go through handleUrl, which hides the pop-up or
 * opens market or browser links through the manager. Every WebView operation needs the manager's
 * activity and layout to be set.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.PopUpsManager.PopUpsError;

import java.io.File;

public final class PopUpsViewComponent {
    protected PopUpsManager manager;
    protected WebView webView;
    protected PopUpsWebClient webClient;

    /**
     * Holds the show argument of the latest loadPopUp call; onPageFinished reads it to choose
     * VISIBLE or GONE.
     */
    protected boolean showRequested = false;
    protected boolean shown = false;
    /**
     * Set in onPageStarted and never cleared in this class.
     */
    protected boolean pageStarted = false;
    protected boolean pageFinished = false;
    protected boolean pageDone = false;
    protected boolean pageSuccess = false;

    /**
     * Copied from the manager in createWebView and sent to the page as query parameters.
     */
    int width = 0;
    int height = 0;
    /**
     * Always 0 in this class; applied by configureWebView.
     */
    int paddingLeft = 0;
    int paddingRight = 0;
    int paddingTop = 0;
    int paddingBottom = 0;

    RelativeLayout.LayoutParams layoutParams;

    /**
     * Forwards WebView callbacks to its owner. A new client is made with each WebView, so failed
     * and exitRequested start false for every recreated view.
     */
    protected class PopUpsWebClient extends WebViewClient {

        final PopUpsViewComponent owner;

        public boolean failed = false;
        public boolean exitRequested = false;

        protected PopUpsWebClient(PopUpsViewComponent nOwner) {
            owner = nOwner;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            owner.onPageFinished(this, view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            owner.onPageStarted(this);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            owner.onPageError(this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the link itself; handleUrl returns
            // true on every path, so every intercepted link is handled here.
            return owner.handleUrl(this, url);
        }
    }

    public static void OnPause() {
    }

    public static void OnResume() {
    }

    public PopUpsViewComponent(PopUpsManager nManager) {
        this.manager = nManager;
    }


    private void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Must run after webClient is assigned, since it installs that client; the view starts GONE,
     * so nothing appears until onPageFinished or the visibility task changes it.
     */
    private void configureWebView(WebView view) {

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setAppCacheEnabled(false);
        view.getSettings().setSupportZoom(false);
        view.getSettings().setDefaultTextEncodingName("utf-8");
        view.getSettings().setLightTouchEnabled(true);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setWebViewClient(webClient);
        view.setWebChromeClient(new PopUpsChromeClient( this ));
        view.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        view.setHorizontalScrollBarEnabled(false);
        view.setVerticalScrollBarEnabled(false);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setVisibility(View.GONE);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @SuppressWarnings("deprecation")
    private void removeWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            manager.layout.removeView(webView);
            webView.destroy();
            webView = null;
        }

        if (webClient != null) {
            webClient = null;
        }
    }

    /**
     * Reads manager.activity, manager.layout and the manager's size at call time; the new view is
     * centred both ways in the layout.
     */
    private void createWebView() {
        webClient = new PopUpsWebClient( this );

        webView = new WebView( manager.activity );
        configureWebView( webView);

        final int width = this.manager.getWidth();
        final int height = this.manager.getHeight();

        this.width = width;
        this.height = height;

        layoutParams = new RelativeLayout.LayoutParams(width , height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        manager.layout.addView(webView, layoutParams);
     }

    /**
     * Checks in order: a WebView plus showRequested gives VISIBLE (2); a WebView that is not shown
     * on a finished page, a started page, or an unfinished page gives INVISIBLE (1). Example: a
     * new component with no WebView and all flags false reaches the last test and returns
     * INVISIBLE. UNDEFINED needs pageFinished true, pageStarted false, and either no WebView or
     * shown true.
     */
    public final int getViewState() {
        return ( webView != null && showRequested != false ) ?
                PopUpsManager.ViewState.E_VS_VISIBLE.getCode() :
                ( webView != null && shown == false && pageFinished == true)  ?
                        PopUpsManager.ViewState.E_VS_INVISIBLE.getCode() :
                        ( pageStarted == true) ?
                                PopUpsManager.ViewState.E_VS_INVISIBLE.getCode() :
                                ( pageFinished != true) ?
                                        PopUpsManager.ViewState.E_VS_INVISIBLE.getCode() :
                                        PopUpsManager.ViewState.E_VS_UNDEFINED.getCode()
                ;
    }

    public final PopUpsError loadPopUp(boolean show, String filePath, String parameters) {
        // Stored before any checks, so even the early return below updates it.
        showRequested = show;

        PopUpsError errorCode = PopUpsError.E_UNDEFINED;

        // Nothing to hide when no WebView exists
        if (show == false && webView == null) {
            // Returns E_UNDEFINED without posting any task.
            return errorCode;
        }

        if ( show != false)
        {
            // Each show starts from a new WebView and client, dropping any earlier page.
            removeWebView();
            createWebView();
            File f = new File( filePath );
            if (f.exists()){
                do {
                    if (webView == null) {
                        errorCode = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
                        break;
                    }

                    if( manager == null) {
                        break;
                    }

                    String sz = "file:///" + filePath;
                    sz += "?OS=android";
                    sz += "&width=" + Integer.toString(width);
                    sz += "&height=" + Integer.toString(height);
                    if (parameters != null && !parameters.isEmpty()) {
                        sz += "&" + parameters;
                    }
                    webView.loadUrl(sz);
                    errorCode = PopUpsError.E_SUCCESSFUL;
                } while (false);
            }else{
                // Forcing show off sends a missing file down the hide path below; nothing is shown,
                // so the view state must not stay visible.
                PopUpsManager.OnErrorMessage( PopUpsError.E_FILE_NOT_VALID.getCode());
                show = false;
                showRequested = false;
                errorCode = PopUpsError.E_FILE_NOT_VALID;
            }
        }

        // Read before the hide path recreates the view, so the task gets the visibility of the
        // view that was just replaced; after the show path this is the new view, still GONE.
        int visible = webView.getVisibility();
        int visibleNow = (show == false) ? View.GONE : View.VISIBLE;

        // Hiding replaces the WebView with a fresh, hidden one
        if (visibleNow != View.VISIBLE) {
            removeWebView();
            createWebView();
        }

        // Runs on the UI thread; receives the requested show flag and the visibility read above.
        manager.activity.runOnUiThread( new PopUpsVisibilityTask(this , show ,visible) );

        return errorCode;
    }

    /**
     * Marks the page as done but not finished, reports E_UNDEFINED, and hides only when the page
     * was already shown.
     */
    protected final void onPageError( PopUpsWebClient client ) {
        client.failed = true;

        pageFinished = false;
        pageSuccess = false;
        pageDone = true;

        PopUpsManager.OnErrorMessage(PopUpsError.E_UNDEFINED.getCode());

        if(shown == true) {
            this.hide();
        }
    }

    protected final void onPageFinished(PopUpsWebClient client,WebView webView) {
        // A client whose page sent an exit: link ignores the rest of its load.
        if (client.exitRequested == true) {
            return;
        }
        int visible = webView.getVisibility();
        int visibleNow = visible;

        // A page loaded with show false finishes GONE, so it stays hidden.
        if (showRequested == true) {
            visibleNow = View.VISIBLE;
            shown = true;
        } else {
            visibleNow = View.GONE;
            shown = false;
        }

        pageFinished = true;
        webView.setVisibility(visibleNow);

        pageSuccess = true;
        pageDone = true;
    }

    /**
     * Each new page load clears the client's failed and exitRequested flags.
     */
    protected final void onPageStarted(PopUpsWebClient client) {
        client.failed = false;
        client.exitRequested = false;
        pageStarted = true;
    }

    /**
     * Every link is reported to OnAssetTracking first. Example: "xpromo:market:details?id=x" hides
     * the pop-up, and replace then strips every "xpromo:", so openMarketUrl gets
     * "market:details?id=x"; "xpromo:amzn:..." goes to openUrl as "amzn:...". "http:" links open
     * without hiding; any other scheme, including https, only hides.
     */
    protected final boolean handleUrl(PopUpsWebClient client, String pURL) {
        PopUpsBridgeClass.OnAssetTracking(pURL);
        String marketPrefix = "xpromo:market:";
        if (pURL.startsWith("goto:")) {
            hide();
            return true;
        }

        if (pURL.startsWith("exit:")) {
            client.exitRequested = true;
            hide();
            return true;
        }

        if (pURL.startsWith("xpromo:") == true) {

            hide();

            if (pURL.startsWith(marketPrefix) == true){
                manager.openMarketUrl(pURL.replace("xpromo:" ,""));
            }else
            if (pURL.startsWith("xpromo:amzn:") == true){
                manager.openUrl(pURL.replace("xpromo:", ""));
            }

            return true;
        }

        if (pURL.startsWith("http:")) {
            manager.openUrl(pURL);
            return true;
        }

        // Any other link closes the pop-up
        hide();
        return true;
    }

    /**
     * Same teardown as removeWebView; the page flags are kept, so getViewState afterwards still
     * depends on them.
     */
    public final void release() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            manager.layout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (webClient != null) {
            webClient = null;
        }
    }

    /**
     * With a WebView, replaces it with a fresh hidden one and posts the visibility task; with
     * none, it only clears showRequested.
     */
    public final void hide() {
        this.loadPopUp(false , "" , "");
     }
}
