// Stand-in for me.imid.swipebacklayout.lib.SwipeBackLayout (swipe to go back): it does not wrap the
// content, it only records whether the gesture is enabled.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
