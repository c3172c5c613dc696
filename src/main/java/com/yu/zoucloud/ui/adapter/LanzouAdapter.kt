package com.yu.zoucloud.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.databinding.ItemLanzouFileBinding
import com.yu.zoucloud.databinding.ItemLanzouFileHorizontalBinding
import com.yu.zoucloud.databinding.ItemLanzouFileHorizontalRecycleBinding
import com.yu.zoucloud.interfaces.OnItemClickListener
import com.yu.zoucloud.ui.viewholder.FileViewHolder
import com.yu.zoucloud.ui.viewholder.HorizontalFileRecycleViewHolder
import com.yu.zoucloud.ui.viewholder.HorizontalFileViewHolder
import com.yu.zoucloud.ui.viewholder.LanzouFileViewHolder

/**
 * The files of one folder page: folders as cells (a folder has a folderId), files as rows, and
 * in recycle mode every item as a recycle bin row. A selected item is drawn selected.
 */
class LanzouAdapter(private val mData: List<LanzouFile>) : RecyclerView.Adapter<LanzouFileViewHolder>() {
    /**
     * Recycle mode overrides the item's own kind: every row becomes a recycle row.
     */
    private var recycleMode = false
    private var listener: OnItemClickListener? = null
    private var moreListener: OnItemClickListener? = null

    fun setRecycleMode(recycleMode: Boolean) {
        this.recycleMode = recycleMode
        // Every view type depends on the mode, so all rows are rebound rather than just changed
        // items.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setOnMoreClickListener(listener: OnItemClickListener) {
        moreListener = listener
    }

    override fun getItemCount(): Int = mData.size

    /**
     * The type numbers must match the branches of onCreateViewHolder: 2 is a recycle row, 1 is a
     * folder, 0 is a file.
     */
    override fun getItemViewType(position: Int): Int = when {
        recycleMode -> 2
        mData[position].folderId != null -> 1
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanzouFileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the type 0 holder gets the more button's listener.
        val holder = when (viewType) {
            2 -> HorizontalFileRecycleViewHolder(ItemLanzouFileHorizontalRecycleBinding.inflate(inflater, parent, false))
            1 -> HorizontalFileViewHolder(ItemLanzouFileHorizontalBinding.inflate(inflater, parent, false))
            else -> FileViewHolder(ItemLanzouFileBinding.inflate(inflater, parent, false)).also { holder ->
                holder.viewBinding.more.setOnClickListener { moreListener?.onItemClick(holder.adapterPosition, it) }
            }
        }
        // Listeners are read when the click happens, so setting one after the holders exist still
        // works. adapterPosition is RecyclerView.NO_POSITION (-1) while an update is pending.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.adapterPosition, it) }
        holder.itemView.setOnLongClickListener {
            listener?.onItemLongClick(holder.adapterPosition, it)
            // The long click is consumed even with no listener set, so a click does not follow it.
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: LanzouFileViewHolder, position: Int) {
        val file = mData[position]
        // Selection is applied on every bind because holders are reused across items.
        holder.itemView.isSelected = file.isSelected
        // name_all is the full name (with an image's real suffix put back); items that only have a
        // short name (new folders, the recycle bin's rows) show that.
        val name = file.name_all.ifEmpty { file.name }
        // An upload in progress shows its percentage in place of size and time.
        val info = if (file.progress in 0..99) "${file.progress}%" else "${file.size}  ${file.time}"
        when (holder) {
            is FileViewHolder -> holder.viewBinding.run {
                this.name.text = name
                this.info.text = info
                setIcon(icon, file)
            }
            is HorizontalFileViewHolder -> holder.viewBinding.run {
                this.name.text = name
                setIcon(icon, file)
            }
            is HorizontalFileRecycleViewHolder -> holder.viewBinding.run {
                this.name.text = name
                this.info.text = info
                setIcon(icon, file)
            }
        }
    }

    private fun setIcon(view: ImageView, file: LanzouFile) {
        // A loaded thumbnail wins over the file type's icon.
        if (file.image != null) view.setImageBitmap(file.image) else view.setImageDrawable(file.drawable)
    }
}
