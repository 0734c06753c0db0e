// Stand-in for per.goweii.anylayer.AnimHelper (AnyLayer 2.5.0): the content animators the app uses.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimHelper {

    private AnimHelper() {
    }

    public static Animator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
    }

    public static Animator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "alpha", target.getAlpha(), 0f);
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", distanceToBottom(target), 0f);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), distanceToBottom(target));
    }

    /**
     * How far the target has to move down to be just below its parent's bottom edge.
     */
    private static float distanceToBottom(View target) {
        if (target.getParent() instanceof View) {
            int parentHeight = ((View) target.getParent()).getHeight();
            if (parentHeight > 0) {
                return parentHeight - target.getTop();
            }
        }
        return target.getHeight();
    }
}
