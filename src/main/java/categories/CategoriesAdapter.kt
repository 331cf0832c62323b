/*
 * Binds each category's name into an item_category row. A click filters the channels down to that
 * category and passes them, with the row index, to categoryListener. Focus changes go to a
 * FocusChangeDispatcher given this adapter and the holder.
 */
package categories

import adapters.ItemClickListener
import adapters.ListCallback
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.auth.FocusChangeDispatcher
import br.cdn.tv.br.stbnative.channel.ChannelData
import br.cdn.tv.br.stbnative.channel.data.Categories

/**
 * Category rows of the drawer. A click hands the category's channels to categoryListener; a row
 * that keeps focus for 10 s closes the drawer (see FocusChangeDispatcher).
 */
class CategoriesAdapter(
    private val categories: List<Categories>,
    private val channels: List<ChannelData>,
    val categoryListener: ListCallback?,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<CategoryViewHolder>() {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Closes the drawer only when categoryListener is a MainActivity; otherwise running it does
     * nothing.
     */
    val focusRunnable = Runnable { (categoryListener as? MainActivity)?.closeDrawer() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.textView.text = category.name
        holder.itemView.onFocusChangeListener = FocusChangeDispatcher(2, this, holder)
        holder.itemView.setOnClickListener {
            // Read at click time, so the index follows moves made after binding; it is NO_POSITION
            // (-1) once the row has been removed.
            val index = holder.bindingAdapterPosition
            // Example: a category with id 5 keeps the channels whose categories hold 5L; if none
            // match, the list is empty.
            val listChild = channels.filter { it.categories.contains(category.id.toLong()) }
            categoryListener?.onCategoryClick(category, index, listChild, itemClickListener)
        }
    }

    override fun getItemCount(): Int = categories.size
}
