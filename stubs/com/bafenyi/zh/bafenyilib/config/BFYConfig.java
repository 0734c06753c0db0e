// Stand-in for com.bafenyi.zh.bafenyilib.config.BFYConfig of the maker's config/update/score/share
// SDK. The remote params that the SDK fetched from its server come here from the classpath
// resource /bfy_config.properties (stubs/bfy_config.properties), read once.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class BFYConfig {

    private static final String PARAMS_RESOURCE = "/bfy_config.properties";

    private static Properties params;

    private static String appName;
    private static String versionCode;

    /**
     * Keeps the app's name and version code; versionCode is what BFYMethod.getUpdateType compares
     * with the params' newest version code.
     */
    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.versionCode = versionCode;
    }

    /**
     * The param stored under key, or defaultValue when the params hold no such key.
     */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        return getParams().getProperty(key, defaultValue);
    }

    /**
     * Address of the ad server, handed on to BFYAdMethod (param adServer).
     */
    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    public static String getAppName() {
        return appName;
    }

    public static String getVersionCode() {
        return versionCode;
    }

    private static synchronized Properties getParams() {
        if (params == null) {
            Properties loaded = new Properties();
            InputStream in = BFYConfig.class.getResourceAsStream(PARAMS_RESOURCE);
            if (in != null) {
                try {
                    loaded.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            params = loaded;
        }
        return params;
    }
}
