// Stand-in for com.just.agentweb.WebViewClient (AgentWeb 4.x): the web view client type the builder takes.
// Pages stay in the WebView; a link to another app opens it, after the user agrees when OpenOtherPageWays.ASK is
// set, and a link no app can open is dropped when interceptUnkownUrl() was called.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.net.URISyntaxException;

public class WebViewClient extends android.webkit.WebViewClient {

    DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
    boolean mInterceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)
                || "data".equals(scheme) || "javascript".equals(scheme)) {
            return false;
        }
        final Intent intent;
        try {
            intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return mInterceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        if (intent.resolveActivity(view.getContext().getPackageManager()) == null) {
            return mInterceptUnknownUrl;
        }
        if (mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage("即将离开本页面，打开其他应用，是否继续？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openOtherApp(view, intent);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            openOtherApp(view, intent);
        }
        return true;
    }

    private static void openOtherApp(WebView view, Intent intent) {
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
