/*
 * Application class that sets up process-wide state before any component runs. MultiDex is
 * installed when the base context is attached. onCreate then stores the singleton, loads a shared
 * typeface from assets and initializes the bundled SDKs. getResources is overridden so resource
 * lookups through the application see a font scale of 1. It also keeps a static timestamp of the
 * last verification-code request for other code to read and write.
 */
package com.melnelin.snf.pydb.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.melnelin.snf.pydb.util.CommonUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {
    public static Typeface typeface;
    private static App instance;

    private static long lastCheckCodeTime = 0; //记录上次请求验证码时间

    public static long getLastCheckCodeTime() {
        return lastCheckCodeTime;
    }

    public static void setLastCheckCodeTime(long lastCheckCodeTime) {
        App.lastCheckCodeTime = lastCheckCodeTime;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        // Forcing fontScale to 1 on each call keeps text at its designed size whatever font size
        // the user picks in system settings.
        res.getConfiguration().fontScale = 1f;
        res.updateConfiguration(null, null);
        return res;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * 获取当前进程名
     *
     * @param context
     * @return 进程名
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running processes and returns null if none
        // matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned first because the typeface load and the ad init below read it.
        instance = this;
        typeface = Typeface.createFromAsset(instance.getAssets(), "fonts/Arial Rounded Bold.ttf");

        //非主进程单独给WebView设置数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // From Android P a WebView data directory cannot be shared across processes, so each
            // non-main process gets its own suffix, named after the process.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "qh360", this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "qh360");
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalAdJson(), true);

    }
}
