// Stand-in for com.bafenyi.zh.bafenyilib.base.BFYBaseActivity of the maker's SDK: the base activity
// of every screen, with the swipe-back layout behind getSwipeBackLayout().
package com.bafenyi.zh.bafenyilib.base;

import androidx.fragment.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class BFYBaseActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }
}
