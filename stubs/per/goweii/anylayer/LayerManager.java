// Stand-in for per.goweii.anylayer.LayerManager (AnyLayer 2.5.0): only the nested callback interfaces the app uses.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public final class LayerManager {

    private LayerManager() {
    }

    /**
     * Fills in the content views each time the layer is shown.
     */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }

    public interface OnVisibleChangeListener {
        void onShow(AnyLayer anyLayer);

        void onDismiss(AnyLayer anyLayer);
    }

    /**
     * Animators for the content view; null means no animation.
     */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }
}
