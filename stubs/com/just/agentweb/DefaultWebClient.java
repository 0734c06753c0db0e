// Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb 4.x): only its OpenOtherPageWays setting.
package com.just.agentweb;

public class DefaultWebClient {

    private DefaultWebClient() {
    }

    /**
     * What to do with a link that opens another app: ASK the user first.
     */
    public enum OpenOtherPageWays {
        /**
         * Only ASK exists here; AgentWeb's enum has more values.
         */
        ASK
    }
}
