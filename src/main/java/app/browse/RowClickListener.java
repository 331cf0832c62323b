/*
 * Forwards leanback item clicks to the owning fragment's click action, together with the name of
 * the clicked row's header.
 */
package app.browse;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import br.cdn.tv.br.stbnative.presenter.ListFragment;

import kotlin.jvm.functions.Function2;

public final class RowClickListener implements OnItemViewClickedListener {
    public final ListFragment fragment;

    public RowClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object object, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Null items and an unset action are dropped silently. With header "Movies", the action
        // gets (item, "Movies"). With no row or no header, it gets (item, null).
        if (object != null) {
            Function2 itemClickedAction = this.fragment.getItemClickedAction();
            if (itemClickedAction != null) {
                itemClickedAction.invoke(object, (row == null || row.getHeaderItem() == null) ? null : row.getHeaderItem().getName());
            }
        }
    }
}
