// Stand-in for com.just.agentweb.PreAgentWeb (AgentWeb 4.x): the built AgentWeb before its first URL.
package com.just.agentweb;

public class PreAgentWeb {

    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mAgentWeb.getWebView().loadUrl(url);
        return mAgentWeb;
    }
}
