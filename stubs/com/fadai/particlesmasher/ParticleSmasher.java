// Stand-in for com.fadai.particlesmasher.ParticleSmasher (particlesmasher 1.0.1): no particles are drawn;
// a smashed view just disappears and reShowView brings it back.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    /**
     * Puts a smashed view back as it was before the smash.
     */
    public void reShowView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
