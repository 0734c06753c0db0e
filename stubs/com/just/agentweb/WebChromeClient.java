// Stand-in for com.just.agentweb.WebChromeClient (AgentWeb 4.x): the chrome client type the builder takes.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
