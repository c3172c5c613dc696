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
import com.yu.zoucloud.R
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
                .placeholder(R.drawable.ic_file_apk)
                .into(binding.content as ImageView)

            (binding.secondary as TextView).text = app.name
            (binding.header as TextView).text = "${app.pkgName}\n${app.pkgVersionName}(${app.pkgVersionCode})"
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): AppViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val view = inflater.inflate(R.layout.item_app_info, group, false)
        val labelView = ViewBindings.findChildViewById<View>(view, R.id.app_label) as TextView?
        if (labelView != null) {
            val iconView = ViewBindings.findChildViewById<View>(view, R.id.app_icon) as ImageView?
            if (iconView != null) {
                val packageView = ViewBindings.findChildViewById<View>(view, R.id.app_package) as TextView?
                if (packageView != null) {
                    val binding = ListBinding(view as MaterialCardView, labelView, iconView, packageView)
                    StringDecoder.decodeString("")
                    val holder = AppViewHolder(binding)
                    holder.itemView.setOnClickListener(ActionClickListener(holder, this))
                    return holder
                }
                val missing = view.resources.getResourceName(R.id.app_package)
                throw NullPointerException(StringDecoder.decodeString("") + missing)
            }
            val missing = view.resources.getResourceName(R.id.app_icon)
            throw NullPointerException(StringDecoder.decodeString("") + missing)
        }
        val missing = view.resources.getResourceName(R.id.app_label)
        throw NullPointerException(StringDecoder.decodeString("") + missing)
    }

    class AppViewHolder(val binding: ListBinding) : RecyclerView.ViewHolder(binding.card) {
        init {
            StringDecoder.decodeString("")
        }
    }

}
