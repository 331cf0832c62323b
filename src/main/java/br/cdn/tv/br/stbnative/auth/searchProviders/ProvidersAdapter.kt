/*
 * Shows search results for providers in a RecyclerView, one row per provider reading "name -
 * edge", and narrows them by name. The constructor list is copied once into initialListProviders,
 * so filtering always searches that full copy and then rewrites the live list in place. The live
 * list is the same ArrayList the caller passed in, so the caller sees it change. The live list
 * holds at most five matches, and the full match count goes to the more-items listener. Listeners
 * are optional; any event that arrives before one is registered is ignored.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders

import binding.ProviderItemBinding

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.Provider

@StabilityInferred(parameters = 0)
class ProvidersAdapter(
        private var list: ArrayList<Provider>
) : RecyclerView.Adapter<ProvidersAdapter.ProviderViewHolder>() {

    /**
     * Set through addItemClickListener; while null, row clicks do nothing.
     */
    private var mItemClickListener: OnClickListener? = null
    private var moreItemsListener: HasMoreItemsListener? = null
    /**
     * Holds the full list for the whole life of the adapter; every search filters this copy, never
     * the trimmed live list.
     */
    val initialListProviders: ArrayList<Provider> = arrayListOf()

    init {
        initialListProviders.addAll(list)
    }

    fun addMoreItemsListener(listener: HasMoreItemsListener) {
        this.moreItemsListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        val item = list[position]
        holder.title.text = "${item.name} - ${item.edge}"
        // The position is the one at bind time; after filtering, notifyDataSetChanged rebinds each
        // row, so it stays in step with the list.
        holder.itemView.setOnClickListener { onItemClick(position, item) }
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            onItemFocusChanged(holder, hasFocus)
        }
    }

    private fun onItemClick(position: Int, provider: Provider) {
        mItemClickListener?.onClick(position, provider)
    }

    private fun onItemFocusChanged(holder: ProviderViewHolder, hasFocus: Boolean) {
        // Swaps the text colour when a row gains or loses focus, so the focused row stands out.
        holder.title.setTextColor(if (hasFocus) Color.WHITE else Color.BLACK)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.provider_item, parent, false)
        // Binds the item layout by hand; a missing child view is reported by its resource name
        var missingId = R.id.cl_item_simple
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_item_simple) != null) {
            missingId = R.id.tv_item_simple
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_item_simple)
            if (titleView != null) {
                return ProviderViewHolder(ProviderItemBinding(view as ConstraintLayout, titleView))
            }
        }
        // At this point missingId names whichever lookup failed: the container if the first check
        // failed, otherwise the title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class ProviderViewHolder(binding: ProviderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var title: TextView = binding.tvItemSimple
    }

    fun addItemClickListener(listener: OnClickListener) {
        this.mItemClickListener = listener
    }

    interface OnClickListener {
        fun onClick(position: Int, model: Provider)
    }

    interface HasMoreItemsListener {
        fun hasMoreItems(total: Int, hasMore: Boolean)
    }

    private val filterProvider = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filtered = arrayListOf<Provider>()

            // A null or empty query brings back every provider, though publishResults still shows
            // only the first five.
            if (constraint.isNullOrEmpty()) {
                filtered.addAll(initialListProviders)
            } else {
                // The query is trimmed and lowercased, so "  Net " becomes "net" and matches a
                // provider named "Internet".
                val query = constraint.toString().trim().lowercase()

                initialListProviders.forEach {
                    // Matches when the provider name contains the typed text.
                    if (it.name.lowercase().contains(query)) {
                        filtered.add(it)
                    }
                }
            }

            return FilterResults().apply {
                values = filtered
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            (results?.values as? ArrayList<Provider>)?.let { filtered ->
                list.clear()

                // Reports the count before it is cut to five; for example, 8 matches gives
                // hasMoreItems(8, true) and 5 matches gives hasMoreItems(5, false).
                if (filtered.size > 5) {
                    moreItemsListener?.hasMoreItems(total = filtered.size, hasMore = true)
                } else {
                    moreItemsListener?.hasMoreItems(total = filtered.size, hasMore = false)
                }

                // The Filter delivers results on the main thread, so the list is changed and
                // redrawn there.
                list.addAll(filtered.take(5))
                notifyDataSetChanged()
            }
        }
    }

    fun getFilter(): Filter {
        return filterProvider
    }
}
