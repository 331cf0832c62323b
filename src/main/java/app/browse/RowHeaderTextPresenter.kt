/*
 * Renders each row header as a plain TextView holding the row's header name.
 */
package app.browse

import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter

/**
 * Row header as plain text: the row's header name.
 */
class RowHeaderTextPresenter : RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val textView = TextView(parent.context)
        // Not focusable, so D-pad focus stays on the row's items rather than on the header.
        textView.isFocusable = false
        return RowHeaderPresenter.ViewHolder(textView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        (viewHolder.view as TextView).text = (item as Row?)?.headerItem?.name
    }

    /**
     * Clearing the text keeps a recycled view from showing the previous row's name.
     */
    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder.view as TextView).text = null
    }
}
