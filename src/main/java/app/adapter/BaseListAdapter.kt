package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.PostBinding
import app.holder.BindingHolder
import app.listeners.ActionClickListener
import app.listeners.StringDecoder
import app.ui.fragment.ImageClickListener
import app.ui.fragment.SharePostsFragment
import bindings.BaseBinding
import com.google.android.material.card.MaterialCardView
import com.yu.zoucloud.data.share.SharePost
import com.yu.zoucloud.ui.widget.ClickSpanView
import com.yu.zoucloud.ui.widget.GridImageView
import util.ViewUtils

// Items are bound and inflated as share posts only.
abstract class BaseListAdapter<T, V : BaseBinding>(val items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingHolder<*>).binding
        val item = items[position]

        val postBinding = binding as PostBinding
        val post = item as SharePost
        postBinding.images.setImages(post.images)
        postBinding.username.text = post.username
        postBinding.content.text = post.content
        postBinding.details.text = "${post.createAt} ${post.model}"
    }

    override fun onCreateViewHolder(group: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val adapter = this as SharePostsFragment.PostAdapter
        val view = adapter.fragment.layoutInflater.inflate(2131427417, group, false)
        var id = 2131230948
        val images = ViewUtils.findView(view, 2131230948) as GridImageView?
        if (images != null) {
            id = 2131230958
            val icon = ViewUtils.findView(view, 2131230958) as ImageView?
            if (icon != null) {
                id = 2131231214
                val content = ViewUtils.findView(view, 2131231214) as ClickSpanView?
                if (content != null) {
                    id = 2131231224
                    val details = ViewUtils.findView(view, 2131231224) as TextView?
                    if (details != null) {
                        id = 2131231268
                        val username = ViewUtils.findView(view, 2131231268) as TextView?
                        if (username != null) {
                            val binding = PostBinding(view as MaterialCardView, images, icon, content, details, username)
                            StringDecoder.decodeString("")
                            val holder = BindingHolder(binding)
                            holder.binding.images.setOnImageItemClickListener(ImageClickListener(adapter.fragment, holder))
                            holder.binding.root.setOnClickListener(ActionClickListener(adapter.fragment, holder))
                            return holder
                        }
                    }
                }
            }
        }
        val missing = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decodeString("") + missing)
    }
}
