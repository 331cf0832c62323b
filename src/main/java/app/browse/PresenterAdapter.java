/*
 * ArrayObjectAdapter whose items are all drawn by the one presenter passed in.
 */
package app.browse;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

public final class PresenterAdapter extends ArrayObjectAdapter {
    public PresenterAdapter(Presenter presenter) {
        super(presenter);
    }
}
