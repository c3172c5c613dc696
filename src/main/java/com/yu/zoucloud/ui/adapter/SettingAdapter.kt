/*
 * Binds a list of maps to setting rows for a BaseAdapter. Each map supplies an "icon" resource id,
 * a "title" string and an optional "subTitle". Rows reuse convertView and keep their binding in
 * the view's tag.
 */
package com.yu.zoucloud.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.yu.zoucloud.databinding.ItemSettingBinding

class SettingAdapter(private val mData: List<Map<String, Any?>>) : BaseAdapter() {
    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): Any {
        return mData[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val map = mData[position]
        val view: View
        val viewBinding: ItemSettingBinding
        // A new view is inflated only when there is nothing to recycle, and parent must then be
        // non-null.
        if (convertView == null) {
            val binding = ItemSettingBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
            view = binding.root
            viewBinding = binding
            view.tag = ViewHolder(viewBinding)
        } else {
            view = convertView
            viewBinding = (view.tag as ViewHolder).viewBinding
        }

        // A missing or wrongly typed icon or title makes these casts throw.
        viewBinding.icon.setImageResource(map["icon"] as Int)
        viewBinding.title.text = map["title"] as String

        // Both branches set the text size and subtitle visibility, because a recycled view keeps
        // what the previous row set: 17sp with a subtitle, 19sp without.
        val subTitle = map["subTitle"] as String?
        if (subTitle != null) {
            viewBinding.title.textSize = 17f
            viewBinding.subTitle.visibility = View.VISIBLE
            viewBinding.subTitle.text = subTitle
        } else {
            viewBinding.subTitle.visibility = View.GONE
            viewBinding.title.textSize = 19f
        }

        // Only the row at index 7 hides the right view, and INVISIBLE keeps its space.
        viewBinding.right.visibility = if (position != 7) View.VISIBLE else View.INVISIBLE
        return view
    }

    private class ViewHolder(val viewBinding: ItemSettingBinding)
}
