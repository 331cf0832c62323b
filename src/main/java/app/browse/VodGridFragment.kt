/*
 * Shows VOD cards in a four-column vertical grid; each click opens DetailActivity with the clicked
 * item's name as the "vodName" extra.
 */
package app.browse

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.VerticalGridPresenter
import br.cdn.tv.br.stbnative.data.remote.responses.VodSearchDTO
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import javax.inject.Inject

/**
 * Grid of search results; a click opens the title's detail page.
 */
class VodGridFragment : BaseBrowseFragment() {

    @Inject
    lateinit var preferences: SharedPreferences

    var rowAdapter: ArrayObjectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridPresenter = VerticalGridPresenter().apply { numberOfColumns = 4 }
        // Needs preferences to be injected before onCreate runs; a missing "baseUrl" gives an
        // empty base for card images.
        rowAdapter = ArrayObjectAdapter(VodCardPresenter(preferences.getString("baseUrl", "") ?: "", false))
        adapter = rowAdapter
        onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
            val intent = Intent(requireContext(), DetailActivity::class.java)
            // Every grid item is assumed to be a VodSearchDTO; any other item type throws
            // ClassCastException here.
            intent.putExtra("vodName", (item as VodSearchDTO).name)
            startActivity(intent)
        }
    }
}
