/*
 * Forwards each non-null selected item to the owning fragment's selection action, if one is set.
 */
package app.browse;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import br.cdn.tv.br.stbnative.presenter.ListFragment;

import kotlin.jvm.functions.Function1;

public final class RowSelectListener implements OnItemViewSelectedListener {
    public final ListFragment fragment;

    public RowSelectListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object object, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Null selections never reach the action, so the action can assume a real item.
        if (object != null) {
            Function1 itemSelectedAction = this.fragment.getItemSelectedAction();
            if (itemSelectedAction != null) {
                itemSelectedAction.invoke(object);
            }
        }
    }
}
