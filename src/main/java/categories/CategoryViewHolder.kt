/*
 * Holds a category row and finds its name TextView once, when created.
 */
package categories

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R

class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.categoryName)
}
