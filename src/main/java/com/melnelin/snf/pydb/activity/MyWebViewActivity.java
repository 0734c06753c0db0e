package com.melnelin.snf.pydb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebIconDatabase;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.melnelin.snf.pydb.R;
import com.melnelin.snf.pydb.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class MyWebViewActivity extends BaseActivity {

    /**
     * Created at the end of initView(); onPause, onResume and onDestroy dereference it without a
     * null check, so they rely on initView() having run.
     */
    protected AgentWeb mAgentWeb;
    private RelativeLayout rl_feedback_top;
    private LinearLayout ll_web;
    /**
     * The address of the page that this screen loads.
     */
    private String mUrl = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
    private ImageView iv_feedback_back;
    private RelativeLayout rl_network_error;
    private Button btn_web_refresh;
    private String name = "";
    private Bitmap mIcon = null;
    private String currentUrl = "";
    private TextView tv_web_title, tv_scan_result;
    /**
     * A color resource id, used both for the header background and for the status bar color in
     * initTitle().
     */
    private int title_color = R.color.white;
    private String type;
    
    @Override
    protected int getLayout() {
        return R.layout.activity_qrweb_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();

        ll_web = findViewById(R.id.ll_web);
        rl_feedback_top = findViewById(R.id.rl_feedback_top);
        rl_network_error = findViewById(R.id.rl_network_error);
        iv_feedback_back = findViewById(R.id.iv_feedback_back);
        tv_web_title = findViewById(R.id.tv_web_title);
        tv_scan_result = findViewById(R.id.tv_scan_result);

        // Only the scheme prefix is checked. Any other string, such as a bare host, shows the
        // error panel with the raw string in tv_scan_result, yet the load below is still
        // attempted.
        if (!mUrl.startsWith("https://") && !mUrl.startsWith("http://")) {
            rl_network_error.setVisibility(View.VISIBLE);
            tv_scan_result.setText(mUrl);
        } else {
            rl_network_error.setVisibility(View.GONE);
        }

        // The header shows the app's name, not page titles; titles received from pages go into
        // name instead.
        tv_web_title.setText(AppUtils.getAppName());

        iv_feedback_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_feedback_top.setBackgroundResource(title_color);

        // Opens WebView's favicon store in the app-private "icons" directory so that page icons
        // can be kept.
        WebIconDatabase.getInstance()
                .open(getDir("icons", Context.MODE_PRIVATE).getPath());

        // The web view fills ll_web and uses a default progress indicator of height 3; links to
        // other apps prompt the user first, and unknown URL schemes are intercepted.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    protected DownloadListener mSimpleDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Returns the inherited decision, so this override leaves navigation handling
            // unchanged.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("Info", "url: " + url);
            // Stored when loading starts, so it holds the latest navigation target even if that
            // load later fails.
            currentUrl = url;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.e("Info", "onPageFinishedurl: " + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, so no page with a rejected certificate is
            // shown, and nothing is reported to the user from here.
            if (handler != null) {
                handler.cancel();
            }
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Overwritten on every title callback, so name holds the most recent page's title.
            name = title;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            // Keeps the last favicon received; it stays null until some page supplies one.
            mIcon = icon;
            Log.e("1905", "onReceivedIcon");


        }

    };

    /**
     * Returns false when there is no active network, when it is not both connected and available,
     * or when the lookup throws, for example on a null ConnectivityManager.
     */
    private boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isAvailable()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    private void initTitle() {
        // Relies on the inherited mImmersionBar, which must already exist when initView() calls
        // this.
        mImmersionBar.statusBarColor(title_color)
                .statusBarDarkFont(true, 0.0f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onPause() {
        // Pauses the WebView's work before the activity's own pause handling runs.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the WebView after the activity's own resume handling has run.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the WebView after the activity's own onDestroy has run.
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
