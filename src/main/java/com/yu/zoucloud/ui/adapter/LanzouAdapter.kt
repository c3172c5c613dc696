package com.yu.zoucloud.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.yu.zoucloud.ZouCouldApplication
import com.yu.zoucloud.data.LanzouFile
import com.yu.zoucloud.databinding.ItemLanzouFileBinding
import com.yu.zoucloud.databinding.ItemLanzouFileHorizontalBinding
import com.yu.zoucloud.databinding.ItemLanzouFileHorizontalRecycleBinding
import com.yu.zoucloud.interfaces.OnItemClickListener
import com.yu.zoucloud.ui.viewholder.FileViewHolder
import com.yu.zoucloud.ui.viewholder.HorizontalFileRecycleViewHolder
import com.yu.zoucloud.ui.viewholder.HorizontalFileViewHolder
import com.yu.zoucloud.ui.viewholder.LanzouFileViewHolder
import com.yu.zoucloud.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The files of one folder page: folders as cells (a folder has a folderId), files as rows, and
 * in recycle mode every item as a recycle bin row with its restore and delete-for-good actions.
 * A selected item is drawn selected.
 *
 * A tap and a long press on an item go to the item listener, the "more" button of a file row to
 * the more listener, each with the item's position and the tapped view. The recycle row's actions
 * are carried out here, on the repository, and the item leaves the list when they succeed.
 */
class LanzouAdapter(private val mData: MutableList<LanzouFile>) : RecyclerView.Adapter<LanzouFileViewHolder>() {
    private var recycleMode = false
    private var listener: OnItemClickListener? = null
    private var moreListener: OnItemClickListener? = null

    fun setRecycleMode(recycleMode: Boolean) {
        this.recycleMode = recycleMode
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setOnMoreClickListener(listener: OnItemClickListener) {
        moreListener = listener
    }

    override fun getItemCount(): Int = mData.size

    override fun getItemViewType(position: Int): Int = when {
        recycleMode -> TYPE_RECYCLE
        mData[position].folderId != null -> TYPE_FOLDER
        else -> TYPE_FILE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanzouFileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            TYPE_RECYCLE -> HorizontalFileRecycleViewHolder(
                ItemLanzouFileHorizontalRecycleBinding.inflate(inflater, parent, false)
            ).also { holder ->
                holder.viewBinding.btnRestore.setOnClickListener { recycleFile(it, holder.adapterPosition, true) }
                holder.viewBinding.btnDelete.setOnClickListener { recycleFile(it, holder.adapterPosition, false) }
            }
            TYPE_FOLDER -> HorizontalFileViewHolder(ItemLanzouFileHorizontalBinding.inflate(inflater, parent, false))
            else -> FileViewHolder(ItemLanzouFileBinding.inflate(inflater, parent, false)).also { holder ->
                holder.viewBinding.more.setOnClickListener { v ->
                    holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let { moreListener?.onItemClick(it, v) }
                }
            }
        }
        // A holder that is being removed or laid out has no position; a tap on it does nothing.
        holder.itemView.setOnClickListener { v ->
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener?.onItemClick(it, v) }
        }
        holder.itemView.setOnLongClickListener { v ->
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener?.onItemLongClick(it, v) }
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: LanzouFileViewHolder, position: Int) {
        val file = mData[position]
        holder.itemView.isSelected = file.isSelected
        // name_all is the full name (with an image's real suffix put back); items that only have a
        // short name (new folders, uploads in progress, the recycle bin's rows) show that.
        val name = file.name_all.ifEmpty { file.name }
        // An upload in progress shows its percentage in place of size and time.
        val info = if (file.progress in 0..99) "${file.progress}%" else "${file.size}  ${file.time}".trim()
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

    /**
     * Restores the recycle bin item at [position] ([restore]) or deletes it for good, then takes it
     * out of the list. The work runs while the list's view is alive.
     */
    private fun recycleFile(view: View, position: Int, restore: Boolean) {
        if (position == RecyclerView.NO_POSITION) return
        val file = mData[position]
        val owner = ViewTreeLifecycleOwner.get(view) ?: return
        val repository = (ZouCouldApplication.context as ZouCouldApplication).appContainer.lanzouRepository
        owner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { repository.restoreLanzouFile(file, restore) }
            result.onSuccess {
                // Earlier removals may have moved the item, so it is looked up again.
                val index = mData.indexOfFirst { it === file }
                if (index != -1) {
                    mData.removeAt(index)
                    notifyItemRemoved(index)
                }
                showToast(if (restore) "已恢复 ${file.name}" else "已彻底删除 ${file.name}")
            }.onFailure {
                showToast(it.message)
            }
        }
    }

    private companion object {
        const val TYPE_FILE = 0
        const val TYPE_FOLDER = 1
        const val TYPE_RECYCLE = 2
    }
}
