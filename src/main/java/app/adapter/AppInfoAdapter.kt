package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListBinding
import app.listeners.ActionClickListener
import app.listeners.StringDecoder
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.yu.zoucloud.data.app.AppInfo
import androidx.viewbinding.ViewBindings

class AppInfoAdapter(val apps: List<AppInfo>) : RecyclerView.Adapter<AppInfoAdapter.AppViewHolder>() {

    init {
        StringDecoder.decodeString("")
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app = apps[position]
        val binding = holder.binding
        val root = binding.card
        binding.apply {
            root.isSelected = app.isSelected
            Glide.with(root.context)
                .load(app.icon)
                .placeholder(2131165293)
                .into(binding.content as ImageView)

            (binding.secondary as TextView).text = app.name
            (binding.header as TextView).text = "${app.pkgName}\n${app.pkgVersionName}(${app.pkgVersionCode})"
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): AppViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val view = inflater.inflate(2131427402, group, false)
        val header = ViewBindings.findChildViewById<View>(view, 2131230797) as TextView?
        if (header != null) {
            val content = ViewBindings.findChildViewById<View>(view, 2131230958) as ImageView?
            if (content != null) {
                val secondary = ViewBindings.findChildViewById<View>(view, 2131231055) as TextView?
                if (secondary != null) {
                    val binding = ListBinding(view as MaterialCardView, header, content, secondary)
                    StringDecoder.decodeString("")
                    val holder = AppViewHolder(binding)
                    holder.itemView.setOnClickListener(ActionClickListener(holder, this))
                    return holder
                }
                val id = 2131231055
                val missing = view.resources.getResourceName(id)
                throw NullPointerException(StringDecoder.decodeString("") + missing)
            }
            val id = 2131230958
            val missing = view.resources.getResourceName(id)
            throw NullPointerException(StringDecoder.decodeString("") + missing)
        }
        val id = 2131230797
        val missing = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decodeString("") + missing)
    }

    class AppViewHolder(val binding: ListBinding) : RecyclerView.ViewHolder(binding.card) {
        init {
            StringDecoder.decodeString("")
        }
    }

}
