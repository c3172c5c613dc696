package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionHandler
import app.binding.NavigationBinding
import app.listeners.ActionClickListener
import app.listeners.StringDecoder
import app.util.ViewUtils
import com.yu.zoucloud.R

class ChoiceListAdapter(val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ChoiceViewHolder(val binding: NavigationBinding) : RecyclerView.ViewHolder(binding.root)

    var callback: ActionHandler? = null
    var selectedIndex = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_navigation_item, parent, false)

        // id of the first required child view that could not be found
        var missingId = 2131230958
        val icon = ViewUtils.findChildViewById(view, 2131230958) as ImageView?
        if (icon != null) {
            missingId = 2131231205
            val text = ViewUtils.findChildViewById(view, 2131231205) as TextView?
            if (text != null) {
                val binding = NavigationBinding(view as LinearLayout, icon, text)
                val holder = ChoiceViewHolder(binding)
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
        val choiceHolder = holder as ChoiceViewHolder
        val binding = choiceHolder.binding
        (binding.bar as TextView).text = items[position]
        binding.root.isSelected = selectedIndex == position
        (binding.content as ImageView).visibility = if (selectedIndex == position) View.VISIBLE else View.INVISIBLE
    }
}
