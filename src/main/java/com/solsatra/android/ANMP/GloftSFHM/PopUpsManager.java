/*
 * Singleton that ties an Android activity and layout to one PopUpsViewComponent, which shows
 * pop-up pages in a WebView, and that reports errors and states through static calls to
 * PopUpsBridgeClass. Calls need an order: attach supplies the activity and layout, setSize the
 * pop-up size, and createView the component. Only then can loadPopUp show anything, because the
 * component builds its WebView from this manager's activity, layout, width and height. release
 * tears the view down and clears all three references, so attach and createView must be called
 * again before reuse.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.RelativeLayout;

public class PopUpsManager {
    /**
     * Created on the first GetInstance call and kept for the life of the process.
     */
    private static PopUpsManager instance;

    /**
     * Results of loading a pop-up; getCode gives the number passed to OnErrorMessage.
     */
    public static enum PopUpsError {
        E_UNDEFINED(-1),
        E_SUCCESSFUL(0),
        E_FILE_NOT_VALID(1),
        E_FILE_DOWNLONDING(2),
        E_FILE_DOWNLOND_FAILED(3),
        E_BRIDGE_CLASS_NEVER_INIT(4),
        E_UNZIP_FAILED(5),
        E_FAILED_TO_CREATE_WEBVIEW(6),
        ;

        private final int code;
        private PopUpsError(int code) {
            this.code = code;
        };

        public int getCode() {
            return this.code;
        };
    }

    /**
     * States reported by getViewState as their numeric codes.
     */
    public static enum ViewState {
        E_VS_UNDEFINED(-1),
        E_VS_NOT_DOWNLOAD(0),
        E_VS_INVISIBLE(1),
        E_VS_VISIBLE(2),
        ;

        private final int code;
        private ViewState(int code) {
            this.code = code;
        };
        public int getCode() {
            return this.code;
        };
    }

    /**
     * Prefix that openMarketUrl puts in front of a market link when no installed app can open it.
     */
    final String marketBaseUrl = "http://market.android.com/";

    ProgressDialog progressDialog;

    /**
     * Stays 0 until setSize; read only when the component creates a new WebView.
     */
    private int width = 0;
    private int height = 0;

    protected PopUpsViewComponent viewComponent = null;
    RelativeLayout layout;
    Activity activity;

    public static PopUpsManager GetInstance() {
        if(instance == null)
            instance = new PopUpsManager();

        return instance;
    };

    private static void OnDownloadState(int nState){
        PopUpsBridgeClass.OnDownloadState(nState);
    }

    public static void OnErrorMessage( int nError ){
        PopUpsBridgeClass.OnErrorMessage(nError);
    }

    private static void OnViewState(int nState){
        PopUpsBridgeClass.OnViewState(nState);
    }

    private PopUpsManager() {
    };

    private void postState(final String url, final boolean progress){
        activity.runOnUiThread( new PopUpsProgressTask(this, false, url) );
    }

    private void prepareView(){
        if (viewComponent != null) {

        }
    }

    private void refreshView(){
        if(viewComponent != null) {

        }
    }

    /**
     * The do/while(false) acts as a block that can be left with break: with no component,
     * E_FAILED_TO_CREATE_WEBVIEW is reported to the bridge and returned; otherwise the component's
     * own result is returned.
     */
    public final PopUpsError loadPopUp(boolean show, String filePath, String args){
        PopUpsError error = PopUpsError.E_UNDEFINED;
        do {
            if(viewComponent == null){
                error = PopUpsError.E_FAILED_TO_CREATE_WEBVIEW;
                PopUpsManager.OnErrorMessage(error.getCode());
                break;
            }

            error = viewComponent.loadPopUp(show, filePath, args);
        }while(false);
        return error;
    }

    /**
     * Only stores the values, so a new size takes effect the next time the component creates its
     * WebView.
     */
    public final void setSize(int nWidth, int nHeight) {
        this.width = nWidth;
        this.height = nHeight;
    }

    /**
     * If either argument is null, E_UNDEFINED is reported and the earlier activity and layout stay
     * in place.
     */
    public final void attach(Activity mainActivity, RelativeLayout rl) {

        if (mainActivity == null || rl == null) {
            OnErrorMessage( PopUpsError.E_UNDEFINED.getCode() );
            return;
        }

        this.activity = mainActivity;
        this.layout = rl;
    }

    public final void openMarketUrl(String url) {
        Intent i;
        i = new Intent( Intent.ACTION_VIEW , Uri.parse(url));
        // Fall back to the web store when no app handles the market link
        if (activity.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY).isEmpty() == true) {
            i = new Intent( Intent.ACTION_VIEW , Uri.parse(marketBaseUrl + url.replace("market://" ,"")) );
        }
        activity.startActivity(i);
    }

    /**
     * Replaces any current component with a fresh one; the null check is always true after a
     * constructor call.
     */
    public final boolean createView() {
        viewComponent = new PopUpsViewComponent( this );
        return viewComponent != null;
    }

    /**
     * Needs createView first; hide goes through loadPopUp(false), which swaps in a new hidden
     * WebView.
     */
    public final void closeView() {
        viewComponent.hide();
    }

    /**
     * Null or empty URLs are ignored, and any exception from startActivity, such as no app for the
     * link, is dropped.
     */
    public final void openUrl(String pURL) {
        if (pURL != null && !pURL.isEmpty()) {
           try {
               Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(pURL));
               activity.startActivity(i);
           } catch (Exception e) { }
        }
    }

    /**
     * Returns E_VS_UNDEFINED (-1) before createView or after release.
     */
    public final int getViewState() {
        return viewComponent != null ? viewComponent.getViewState() : ViewState.E_VS_UNDEFINED.getCode();
    }

    /**
     * The component must release first, because its removeView goes through manager.layout, which
     * is cleared below. With no view (never created, or already released) there is nothing to do.
     */
    public final  void release() {
        if (viewComponent == null) {
            return;
        }
        viewComponent.release();
        // Queued while activity is still set, since it is cleared two lines later.
        activity.runOnUiThread( new PopUpsProgressTask(this , false , "") );
        viewComponent = null;
        layout = null;
        activity = null;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final PopUpsViewComponent getViewComponent() {
        return viewComponent;
    }

    public final RelativeLayout getLayout() {
        return layout;
    }

    public final Activity getActivity() {
        return activity;
    }

}
