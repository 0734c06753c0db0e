// Stand-in for com.just.agentweb.WebViewClient (AgentWeb 4.x): the web view client type the builder takes.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
