package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionHandler
import app.binding.NavigationBinding
import app.listeners.ActionClickListener
import app.listeners.StringDecoder
import app.util.ViewUtils
import com.yu.zoucloud.R

class IconListAdapter(val items: List<Map<String, Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class IconViewHolder(val binding: NavigationBinding) : RecyclerView.ViewHolder(binding.rootView as RelativeLayout)

    var host: ActionHandler? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_select_item, parent, false)

        // id of the first required child view that could not be found
        var missingId = 2131230958
        val icon = ViewUtils.findChildViewById(view, 2131230958) as ImageView?
        if (icon != null) {
            missingId = 2131231226
            val text = ViewUtils.findChildViewById(view, 2131231226) as TextView?
            if (text != null) {
                val binding = NavigationBinding(view as RelativeLayout, icon, text)
                val holder = IconViewHolder(binding)
                holder.itemView.setOnClickListener(ActionClickListener(this, holder))
                return holder
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            StringDecoder.decodeString("") + resourceName
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val iconHolder = holder as IconViewHolder
        val item = items[position]
        val binding = iconHolder.binding
        val titleView = binding.bar as TextView
        titleView.text = item[StringDecoder.decodeString("")] as String

        val iconView = binding.content as ImageView
        iconView.setImageResource(item[StringDecoder.decodeString("")] as Int)
    }
}
