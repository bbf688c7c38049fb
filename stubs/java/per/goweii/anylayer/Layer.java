// Stand-in for goweii AnyLayer (per.goweii.anylayer), written for this project.
package per.goweii.anylayer;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A view shown on top of a parent ViewGroup; show() attaches it and dismiss() removes it. */
public abstract class Layer {

    private final List<OnVisibleChangedListener> visibleListeners = new ArrayList<>();
    private View view;

    /** The parent the layer is added to. */
    protected abstract ViewGroup onGetParent();

    /** The layer's view, created on each show. */
    protected abstract View onCreateView(ViewGroup parent);

    public void show() {
        if (isShown()) {
            return;
        }
        ViewGroup parent = onGetParent();
        view = onCreateView(parent);
        parent.addView(view);
        for (OnVisibleChangedListener listener : new ArrayList<>(visibleListeners)) {
            listener.onShow(this);
        }
    }

    public void dismiss() {
        if (!isShown()) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        for (OnVisibleChangedListener listener : new ArrayList<>(visibleListeners)) {
            listener.onDismiss(this);
        }
    }

    public boolean isShown() {
        return view != null && view.getParent() != null;
    }

    public Layer addOnVisibleChangedListener(OnVisibleChangedListener listener) {
        visibleListeners.add(listener);
        return this;
    }

    public interface OnVisibleChangedListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }
}
