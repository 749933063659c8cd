/*
 * Background thread that posts the filled-in news template to the news URL, with LAST_ID replaced
 * by the last stored news index, then parses the reply as JSON and saves it; a reply that fails to
 * parse is dropped.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsFetchThread extends Thread {
    @Override
    public final void run() {
        String response = InGameBrowser.postData(InGameBrowser.newsUrl.replace("LAST_ID", InGameBrowser.getLastNewsIndex()), InGameBrowser.solveTemplate(InGameBrowser.newsTemplate));
        try {
            InGameBrowser.saveJsonData(new JSONObject("" + response));
        } catch (JSONException e) {
        }
    }
}
