// Stand-in for com.bafenyi.zh.bafenyilib.BFYMethod of the maker's config/update/score/share SDK.
// Answers come from the params of BFYConfig (stubs/bfy_config.properties); the score, share, update
// and link calls start the matching system intents.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class BFYMethod {

    private static final String TAG = "BFYMethod";

    /**
     * A quoted dependency coordinate such as 'group:artifact:version'.
     */
    private static final Pattern COORDINATE = Pattern.compile("['\"]([^'\":\\s]+:[^'\":\\s]+:[^'\"\\s]+)['\"]");

    /**
     * Answers, on the main thread, whether a newer version is out: the param newestVersionCode
     * against the version code given to BFYConfig.init; a newer one is forced when the param
     * forceUpdate is "on". The two flags (an automatic check from the home screen, a check the
     * user asked for) do not change the answer.
     */
    public static void getUpdateType(boolean isHome, boolean isUserCheck, final BFYMethodListener.GetUpdateResult listener) {
        final Enum.ShowUpdateType type;
        long newest = parseLong(BFYConfig.getOtherParamsForKey("newestVersionCode", ""));
        long current = parseLong(BFYConfig.getVersionCode());
        if (newest < 0 || current < 0 || newest <= current) {
            type = Enum.ShowUpdateType.ShowUpdateTypeNone;
        } else if (BFYConfig.getOtherParamsForKey("forceUpdate", "off").equals("on")) {
            type = Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
        } else {
            type = Enum.ShowUpdateType.ShowUpdateTypeNormalUpdate;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(type);
            }
        });
    }

    /**
     * Counts the calls (one per home screen start) and, on the call numbered by the param
     * activeWindowLaunch, answers the prompt named by activeWindowType (score or share); every
     * other call answers none.
     */
    public static void showScoreOrShare(Activity activity, Object extra, final BFYMethodListener.GetActiveWindowResult listener) {
        SharedPreferences sp = activity.getSharedPreferences("bfy_method", Context.MODE_PRIVATE);
        int count = sp.getInt("activeWindowCount", 0) + 1;
        sp.edit().putInt("activeWindowCount", count).apply();

        Enum.ShowActiveWindowType type = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
        if (count == parseLong(BFYConfig.getOtherParamsForKey("activeWindowLaunch", ""))) {
            String name = BFYConfig.getOtherParamsForKey("activeWindowType", "none");
            if (name.equals("score")) {
                type = Enum.ShowActiveWindowType.ShowActiveWindowTypeScore;
            } else if (name.equals("share")) {
                type = Enum.ShowActiveWindowType.ShowActiveWindowTypeShare;
            }
        }
        final Enum.ShowActiveWindowType answer = type;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(answer);
            }
        });
    }

    /**
     * Opens the app's page in the market app, where the newer version is installed.
     */
    public static void updateApk(Activity activity) {
        openMarket(activity);
    }

    /**
     * Opens the app's page in the market app to rate it.
     */
    public static void score(Activity activity) {
        openMarket(activity);
    }

    /**
     * Shares the app's name and the param shareUrl through the system chooser.
     */
    public static void share(Activity activity) {
        String appName = BFYConfig.getAppName() == null ? "" : BFYConfig.getAppName();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, (appName + " " + BFYConfig.getOtherParamsForKey("shareUrl", "")).trim());
        start(activity, Intent.createChooser(send, appName));
    }

    /**
     * Opens the page of the given type in the browser; its address is a config param.
     */
    public static void openUrl(Activity activity, Enum.UrlType urlType) {
        String key;
        switch (urlType) {
            case UrlTypeFeedBack:
                key = "feedbackUrl";
                break;
            case UrlTypeUserAgreement:
                key = "userAgreementUrl";
                break;
            case UrlTypePrivacy:
                key = "privacyUrl";
                break;
            default:
                key = "moreAppUrl";
                break;
        }
        String url = BFYConfig.getOtherParamsForKey(key, "");
        if (url.isEmpty()) {
            Log.w(TAG, "no address for " + urlType);
            return;
        }
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A short tag of the dependency set: the CRC32 (8 hex digits) of the coordinates
     * ('group:artifact:version') on the lines that use implementation and are not commented out,
     * in order, one per line. Lines without such a coordinate (file trees, projects) are skipped.
     */
    public static String getRelyVersion(String[] lines) {
        StringBuilder coordinates = new StringBuilder();
        if (lines != null) {
            for (String line : lines) {
                if (line == null) {
                    continue;
                }
                String code = line.trim();
                if (code.startsWith("//") || !code.contains("implementation")) {
                    continue;
                }
                int comment = code.indexOf("//");
                if (comment >= 0) {
                    code = code.substring(0, comment);
                }
                Matcher matcher = COORDINATE.matcher(code);
                if (matcher.find()) {
                    coordinates.append(matcher.group(1)).append('\n');
                }
            }
        }
        CRC32 crc = new CRC32();
        crc.update(coordinates.toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%08x", crc.getValue());
    }

    private static void openMarket(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing handles " + intent, e);
        }
    }

    /**
     * The number in value, or -1 when it holds none.
     */
    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
