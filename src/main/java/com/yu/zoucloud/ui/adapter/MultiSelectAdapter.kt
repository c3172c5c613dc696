/*
 * Shows a single-choice list of strings in a RecyclerView. The chosen index lives in current, and
 * each row compares its position with it to set its selected state and icon visibility. A click is
 * only passed on to the listener, so the caller must assign current to move the highlight.
 */
package com.yu.zoucloud.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yu.zoucloud.databinding.ItemMultiSelectBinding
import com.yu.zoucloud.interfaces.OnItemClickListener

class MultiSelectAdapter(val mData: List<String>) :
    RecyclerView.Adapter<MultiSelectAdapter.ViewHolder>() {
    var current = 0
        set(value) {
            // Assigning the same index does nothing. A new index calls notifyDataSetChanged, so
            // both the old and the new row rebind.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }
    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = mData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemMultiSelectBinding =
            ItemMultiSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the holder is created, because
            // recycled holders are rebound to other rows.
            listener?.onItemClick(holder.adapterPosition, it)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewBinding = holder.viewBinding
        viewBinding.text.text = mData[position]
        viewBinding.root.isSelected = current == position
        viewBinding.icon.visibility = if (current != position) View.INVISIBLE else View.VISIBLE
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(val viewBinding: ItemMultiSelectBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
