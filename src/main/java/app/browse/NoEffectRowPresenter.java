/*
 * Leanback list row presenter that passes a zoom factor through and switches off the default
 * selection effect.
 */
package app.browse;

import androidx.leanback.widget.ListRowPresenter;

public final class NoEffectRowPresenter extends ListRowPresenter {
    public NoEffectRowPresenter(int zoomFactor) {
        super(zoomFactor);
    }

    // Disale defult effec
    public final boolean isUsingDefaultListSelectEffect() {
        return false;
    }
}
