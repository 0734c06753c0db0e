package com.melnelin.snf.pydb;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.b6h2.xvyba.evh";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "qh360";
    public static final int VERSION_CODE = 31;
    public static final String VERSION_NAME = "2.10103.2";


    //APPID
    public static final String appid = "YOUR_APP_ID";
    public static final String secretkey = "YOUR_SECRET_KEY";
    public static final String bugly_key = "YOUR_BUGLY_KEY";
    //友盟（统计分析）
    public static final String UMId = "YOUR_UMENG_APP_KEY";


    public static  final String MTA = "YOUR_MTA_APP_KEY";

    public static final String app_icon = "@mipmap/ic_launcher";
    public static final String app_round_icon = "@mipmap/ic_launcher_round";

    //引入版本库，每一行是一个版本集合
    public static final String[] relyVersion = {
            "    implementation fileTree(include: ['*.jar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.2.0-beta01'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "//    implementation 'androidx.legacy:legacy-support-v4:1.0.0-beta01'",
            "    implementation 'com.squareup.retrofit2:retrofit:2.1.0'",
            "    implementation 'com.squareup.retrofit2:converter-gson:2.1.0'",
            "    implementation 'com.squareup.retrofit2:adapter-rxjava2:2.3.0'",
            "    implementation 'com.squareup.okhttp3:logging-interceptor:3.6.0'",
            "    implementation 'io.reactivex.rxjava2:rxjava:2.1.6'",
            "    implementation 'io.reactivex.rxjava2:rxandroid:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.scwang.smartrefresh:SmartRefreshLayout:1.0.3'",
            "    implementation 'com.scwang.smartrefresh:SmartRefreshHeader:1.0.3'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'org.litepal.android:core:1.6.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'androidx.multidex:multidex:2.0.0'",
            "    implementation 'com.gyf.barlibrary:barlibrary:2.3.0'",
            "    implementation 'com.zhihu.android:matisse:0.5.2-beta2'",
            "    implementation project(':MPChartLib')",
            "    implementation project(':calendarlibrary')",
            "    implementation project(':calendarview')",

            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.7.6'",
            "//    implementation 'com.gitee.dvoyages:Android_BafenyiPay_cn:2.0.3'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:2.6.0'",
            //滑动返回
            "    implementation 'me.imid.swipebacklayout.lib:library:1.1.0'",
            //bugly
           "    implementation 'com.tencent.bugly:crashreport:3.2.33' //其中latest.release指代最新Bugly SDK版本号，也可以指定明确的版本号，例如2.1.9",
           "    implementation 'com.tencent.bugly:nativecrashreport:3.7.3' //其中latest.release指代最新Bugly NDK版本号，也可以指定明确的版本号，例如3.0",
            //滚轮控件
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            //广告优量汇
            "    implementation(name: 'GDTSDK.unionNormal.4', ext: 'aar')",
            //Mta 统计分析
            "//    implementation 'com.qq.mta:mta:3.4.2'",
            //Mid设备识别标识
            "//    implementation 'com.tencent.mid:mid:3.73-release'",
            //轮播图
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            //粒子效果
            "    implementation 'com.plattysoft.leonids:LeonidsLib:1.3.2'",
            //粉碎 particlesmasher
            "    implementation 'com.ifadai:particlesmasher:1.0.1'",
            //友盟（统计分析）
            "    implementation  'com.umeng.umsdk:common:9.3.8' // (必选)版本号",
            "    implementation  'com.umeng.umsdk:asms:1.2.2' // asms包依赖(必选)",
            "//    implementation 'com.umeng.umsdk:crash:0.0.5'",
            //EventBus
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.github.mmin18:realtimeblurview:1.2.1'",
            "        "+"if (line.contains('implementation')) {"
    };
}
