/*
 * Shows the provider list from ProvidersViewModel in a RecyclerView, filtered by the text in the
 * search field, and finishes with RESULT_OK and the chosen provider. Each successful state from
 * the view model builds a new ProvidersAdapter. Focus changes on the field and the list close the
 * keyboard and, for the field, swap its background.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.app.ActivityCompat
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.presentation.util.ViewState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lets the user search the provider list and returns the pick to LoginFragment as the "provider"
 * extra, "<name> - <edge>".
 */
@AndroidEntryPoint
class SearchProvidersActivity : Hilt_SearchProvidersActivity() {

    @Inject
    lateinit var pref: SharedPreferences
    /**
     * viewModels ties the view model to this activity, so it survives configuration changes and
     * the providers flow is collected again after recreation.
     */
    private val viewModel: ProvidersViewModel by viewModels()
    private lateinit var searchInput: EditText
    private lateinit var moreResults: TextView
    private lateinit var providersList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_providers)
        supportActionBar?.hide()
        searchInput = ActivityCompat.requireViewById(this, R.id.searchInput)
        moreResults = ActivityCompat.requireViewById(this, R.id.tvMoreResults)
        providersList = ActivityCompat.requireViewById(this, R.id.providersList)
        providersList.layoutManager = LinearLayoutManager(this)
        // Each listener is created with this activity and a kind, 0 for the search field and 1 for
        // the result list.
        searchInput.onFocusChangeListener = SearchProvidersFocusListener(this, 0)
        providersList.onFocusChangeListener = SearchProvidersFocusListener(this, 1)

        // Collected in lifecycleScope, so collection stops when the activity is destroyed; states
        // other than SuccessViewState are ignored and leave the current list in place.
        lifecycleScope.launch {
            viewModel.providers.collect { state ->
                if (state is ViewState.SuccessViewState) showProviders(state.data)
            }
        }
    }

    private fun showProviders(providers: List<Provider>) {
        // Copies the providers into a new ArrayList before handing them to the adapter.
        val adapter = ProvidersAdapter(ArrayList(providers))
        adapter.addItemClickListener(object : ProvidersAdapter.OnClickListener {
            override fun onClick(position: Int, model: Provider) {
                // A provider named "A" at edge "B" returns the extra "A - B"; the activity then
                // closes.
                setResult(Activity.RESULT_OK, Intent().putExtra("provider", "${model.name} - ${model.edge}"))
                finish()
            }
        })
        adapter.addMoreItemsListener(object : ProvidersAdapter.HasMoreItemsListener {
            override fun hasMoreItems(total: Int, hasMore: Boolean) {
                // total fills the format argument of search_provider_more; the line is hidden when
                // hasMore is false.
                moreResults.text = getString(R.string.search_provider_more, total)
                moreResults.visibility = if (hasMore) View.VISIBLE else View.GONE
            }
        })
        providersList.adapter = adapter
        // Every text change runs the adapter's filter again with the new text.
        searchInput.doOnTextChanged { text, _, _, _ -> adapter.getFilter().filter(text) }
        // Filters once with the current text, so a list that arrives after the user has typed
        // already matches the query.
        adapter.getFilter().filter(searchInput.text)
        searchInput.requestFocus()
    }

    private fun hideKeyboard(view: View) {
        // Hiding uses the view's window token, so the view has to be attached to a window.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        /**
         * Search field: the focused border shows where the D-pad is; leaving it closes the keyboard.
         */
        @JvmStatic
        fun handleFocusChange(activity: SearchProvidersActivity, view: View, hasFocus: Boolean) {
            if (!hasFocus) activity.hideKeyboard(view)
            view.setBackgroundResource(
                if (hasFocus) R.drawable.background_login_focusable_selected else R.drawable.background_login_focusable
            )
        }

        /**
         * Result list: the keyboard is closed once the focus moves down to the results.
         */
        @JvmStatic
        fun handleSecondaryFocusChange(activity: SearchProvidersActivity, view: View, hasFocus: Boolean) {
            if (hasFocus) activity.hideKeyboard(view)
        }
    }
}
