// Stand-in for org.litepal.LitePalApplication (LitePal ORM): the Application whose context
// DataSupport uses for its database.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        // Gives null unset; LitePal throws.
        return sContext;
    }
}
