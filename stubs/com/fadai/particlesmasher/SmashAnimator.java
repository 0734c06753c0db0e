// Stand-in for com.fadai.particlesmasher.SmashAnimator (particlesmasher 1.0.1): the style and spread
// settings only shape the particles, which this stand-in does not draw; start() hides the view.
package com.fadai.particlesmasher;

import android.view.View;

public class SmashAnimator {

    private final View mView;

    SmashAnimator(View view) {
        mView = view;
    }

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        return this;
    }

    public void start() {
        mView.setVisibility(View.INVISIBLE);
    }
}
