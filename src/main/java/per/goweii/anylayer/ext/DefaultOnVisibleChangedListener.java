/*
 * Implements both visibility callbacks as empty bodies, so a subclass can override just one of
 * them.
 */
package per.goweii.anylayer.ext;

import per.goweii.anylayer.Layer;

public class DefaultOnVisibleChangedListener implements Layer.OnVisibleChangedListener {
    @Override
    public void onShow(Layer layer) {
    }

    @Override
    public void onDismiss(Layer layer) {
    }
}
