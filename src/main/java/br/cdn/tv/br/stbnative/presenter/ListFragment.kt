/*
 * Leanback rows fragment that shows each map passed to addRow as one row of cards, every row
 * titled with the add_list string. The base URL is read from the arguments in onCreate and handed
 * to each row's card presenter, so addRow must not run before onCreate or the lateinit field
 * throws. rowsAdapter exists from construction but is bound only in onViewCreated, where the
 * select and click listeners also receive this fragment.
 */
package br.cdn.tv.br.stbnative.presenter

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import br.cdn.tv.br.stbnative.R
import app.browse.NoEffectRowPresenter
import app.browse.RowClickListener
import app.browse.RowSelectListener
import app.browse.RowHeaderTextPresenter
import app.browse.RowsBaseFragment
import app.browse.VodFullInfoPresenter

class ListFragment : RowsBaseFragment() {
     lateinit var baseUrl: String
    val rowsAdapter = ArrayObjectAdapter(
        NoEffectRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            headerPresenter = RowHeaderTextPresenter()
            shadowEnabled = false
            selectEffectEnabled = false
            enableChildRoundedCorners(false)
        }
    )

    var itemSelectedAction: ((Any?) -> Any?)? = null
    var itemClickedAction: ((Any?, Any?) -> Unit)? = null

    fun addRow(map: Map<*, *>) {
        val listRowAdapter = ArrayObjectAdapter(VodFullInfoPresenter(baseUrl)).apply {
            // Only values become cards; keys are dropped, order follows map iteration, and an
            // empty map gives an empty row.
            for(item in map){
                add(item.value)
            }
        }
        // getString needs the fragment attached to a context.
        val header = HeaderItem(getString(R.string.add_list))
        rowsAdapter.add(ListRow(header, listRowAdapter))

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument leaves an empty base URL.
        baseUrl = arguments?.getString("baseUrl")?:""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = rowsAdapter
        onItemViewSelectedListener = RowSelectListener(this)
        onItemViewClickedListener = RowClickListener(this)
    }

}
