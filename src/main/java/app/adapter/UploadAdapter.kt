package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AppSelectBinding
import app.binding.NavigationBinding
import app.callback.ActionHandler
import app.holder.FileHolder
import app.holder.FolderHolder
import app.holder.UploadHolder
import app.listeners.StringDecoder
import com.google.android.material.card.MaterialCardView
import com.yu.zoucloud.data.UploadFile
import util.AppResources
import util.ViewUtils

class UploadAdapter(val files: List<UploadFile>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        StringDecoder.decodeString("")
    }

    var listener: ActionHandler? = null

    override fun getItemCount(): Int {
        return files.size
    }

    override fun getItemViewType(position: Int): Int {
        if (files[position].name.isEmpty()) return 1
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UploadHolder
        when (holder) {
            is FolderHolder -> {
                holder.binding.apply {
                    when (position) {
                        0 -> {
                            (bar as TextView).text = StringDecoder.decodeString("")
                            (content as ImageView).setImageResource(2131165353)
                        }

                        1 -> {
                            (bar as TextView).text = StringDecoder.decodeString("")
                            (content as ImageView).setImageResource(2131165363)
                        }

                        2 -> {
                            (bar as TextView).text = StringDecoder.decodeString("")
                            (content as ImageView).setImageResource(2131165363)
                        }

                        3 -> {
                            (bar as TextView).text = StringDecoder.decodeString("")
                            (content as ImageView).setImageResource(2131165293)
                        }
                    }
                }
            }

            is FileHolder -> {
                val item = files[position]
                holder.binding.apply {
                    (name as TextView).text = item.name
                    (size as TextView).text = item.size
                    (icon as ImageView).setImageDrawable(item.icon)
                    (name as TextView).setTextColor(
                        if (item.name.length > 35) {
                            android.graphics.Color.RED
                        } else {
                            AppResources.getColor(root.context, 2131034210)
                        }
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val holder = when (type) {
            1 -> {
                val view = inflater.inflate(2131427407, group, false)
                val content = ViewUtils.findView(
                    view,
                    2131230958
                ) as ImageView?
                if (content != null) {
                    val bar = ViewUtils.findView(view, 2131231226) as TextView?
                    if (bar != null) {
                        val binding = NavigationBinding(view as MaterialCardView, content, bar)
                        StringDecoder.decodeString("")
                        FolderHolder(binding)
                    } else {
                        val missing = view.resources.getResourceName(2131231226)
                        throw NullPointerException(StringDecoder.decodeString("") + missing)
                    }
                } else {
                    val missing = view.resources.getResourceName(2131230958)
                    throw NullPointerException(StringDecoder.decodeString("") + missing)
                }
            }

            2 -> {
                val view = inflater.inflate(2131427406, group, false)
                val button = ViewUtils.findView(
                    view,
                    2131230872
                ) as ImageButton?
                if (button != null) {
                    val secondButton = ViewUtils.findView(
                        view,
                        2131230901
                    ) as ImageButton?
                    if (secondButton != null) {
                        val icon = ViewUtils.findView(
                            view,
                            2131230958
                        ) as ImageView?
                        if (icon != null) {
                            val name = ViewUtils.findView(
                                view,
                                2131231055
                            ) as TextView?
                            if (name != null) {
                                val size = ViewUtils.findView(
                                    view,
                                    2131231148
                                ) as TextView?
                                if (size != null) {
                                    val binding = AppSelectBinding(
                                        view as MaterialCardView,
                                        button, secondButton, icon, name, size
                                    )
                                    StringDecoder.decodeString("")
                                    FileHolder(binding)
                                } else {
                                    val missing = view.resources.getResourceName(2131231148)
                                    throw NullPointerException(
                                        StringDecoder.decodeString("") + missing
                                    )
                                }
                            } else {
                                val missing = view.resources.getResourceName(2131231055)
                                throw NullPointerException(
                                    StringDecoder.decodeString("") + missing
                                )
                            }
                        } else {
                            val missing = view.resources.getResourceName(2131230958)
                            throw NullPointerException(
                                StringDecoder.decodeString("") + missing
                            )
                        }
                    } else {
                        val missing = view.resources.getResourceName(2131230901)
                        throw NullPointerException(StringDecoder.decodeString("") + missing)
                    }
                } else {
                    val missing = view.resources.getResourceName(2131230872)
                    throw NullPointerException(StringDecoder.decodeString("") + missing)
                }
            }

            else -> {
                throw RuntimeException(StringDecoder.decodeString(""))
            }
        }

        holder.itemView.setOnClickListener(FileActionListener(holder, this, 0))
        if (holder is FileHolder) {
            (holder.binding.button as ImageButton).setOnClickListener(FileActionListener(holder, this, 1))
            (holder.binding.secondButton as ImageButton).setOnClickListener(FileActionListener(holder, this, 2))
        }
        return holder
    }

}
