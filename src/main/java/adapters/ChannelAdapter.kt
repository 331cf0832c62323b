/*
 * Binds a list of channels to rows showing number, name and logo, loading the logo with Glide from
 * either a full URL or a path joined to baseUrl. Focus and click listeners are set again on every
 * bind. Focus reports the row's current adapter position to onFocus, and a click passes the
 * channel and that position to clickListener when one is set.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.ChannelData
import com.bumptech.glide.Glide

/**
 * Channel rows of one category. A focused row reports its position through onFocus; a click goes
 * to clickListener.
 */
class ChannelAdapter(
    private val channels: List<ChannelData>,
    private val callback: ChannelCallback,
    private val baseUrl: String,
    private val onFocus: (Int) -> Unit
) : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    /**
     * Optional and settable after construction; while it is null, clicks on rows do nothing.
     */
    var clickListener: ItemClickListener? = null

    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.channelNumber)
        val logo: ImageView = view.findViewById(R.id.channelLogo)
        val name: TextView = view.findViewById(R.id.channelName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.number.text = channel.number.toString()
        holder.name.text = channel.name
        // Logos are paths on the service host unless the server sends a full URL.
        if (channel.logo.isNotEmpty()) {
            // Any value beginning with "http" (so "https" too) is used as is; otherwise baseUrl is
            // prefixed with no separator added, so a base B and logo "logos/7.png" give B +
            // "logos/7.png".
            val url = if (channel.logo.startsWith("http")) channel.logo else baseUrl + channel.logo
            Glide.with(holder.logo).load(url).into(holder.logo)
        }
        // bindingAdapterPosition is read when the event fires, not at bind time, so it follows
        // later moves and can be RecyclerView.NO_POSITION (-1) once the row is removed.
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) onFocus(holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener {
            clickListener?.onItemClick(channel, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = channels.size
}
