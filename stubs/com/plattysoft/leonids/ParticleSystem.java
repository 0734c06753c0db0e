// Stand-in for com.plattysoft.leonids.ParticleSystem (Leonids): keeps the effect's call chain working
// without drawing any particles.
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        return this;
    }

    /**
     * Draws nothing in this stub, unlike Leonids, which emits numParticles particles from the
     * emitter.
     */
    public void oneShot(View emitter, int numParticles) {
    }
}
