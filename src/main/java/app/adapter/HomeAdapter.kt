package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionHandler
import app.binding.CardBinding2
import app.binding.ConstraintViewsBinding
import app.binding.ListBinding
import app.holder.ActionsHolder
import app.holder.BaseHolder
import app.holder.DownloadHolder
import app.holder.ProfileHolder
import app.holder.ShareHolder
import app.listeners.StringDecoder
import app.util.ViewUtils
import com.google.android.material.card.MaterialCardView
import com.yu.zoucloud.R
import com.yu.zoucloud.data.result.Result

class HomeAdapter(val result: Result) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var host: ActionHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        var holder: BaseHolder = when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.fragment_profile_header, parent, false)
                // id of the first required child view that could not be found
                var missingId = 2131230958
                val firstImage = ViewUtils.findChildViewById(view, 2131230958) as ImageView?
                if (firstImage != null) {
                    missingId = 2131231156
                    val space = ViewUtils.findChildViewById(view, 2131231156) as Space?
                    if (space != null) {
                        missingId = 2131231185
                        val secondImage = ViewUtils.findChildViewById(view, 2131231185) as ImageView?
                        if (secondImage != null) {
                            missingId = 2131231254
                            val firstText = ViewUtils.findChildViewById(view, 2131231254) as TextView?
                            if (firstText != null) {
                                missingId = 2131231256
                                val secondText = ViewUtils.findChildViewById(view, 2131231256) as TextView?
                                if (secondText != null) {
                                    missingId = 2131231258
                                    val thirdText = ViewUtils.findChildViewById(view, 2131231258) as TextView?
                                    if (thirdText != null) {
                                        val binding = ConstraintViewsBinding(
                                            view as ConstraintLayout,
                                            firstImage,
                                            space,
                                            secondImage,
                                            firstText,
                                            secondText,
                                            thirdText
                                        )
                                        val profileHolder = ProfileHolder(binding)
                                        val avatarView = profileHolder.binding.avatar as ImageView
                                        avatarView.setOnClickListener(ClickHandlers.avatarClickListener)
                                        return profileHolder
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    StringDecoder.decodeString("") + resourceName
                )
            }

            2 -> {
                val view = inflater.inflate(R.layout.holder_actions, parent, false)
                val recyclerView = ViewUtils.findChildViewById(view, 2131231094) as RecyclerView?
                if (recyclerView == null) {
                    val resourceName = view.resources.getResourceName(2131231094)
                    throw NullPointerException(
                        StringDecoder.decodeString("") + resourceName
                    )
                }
                val binding = CardBinding2(view as MaterialCardView, recyclerView)
                val holder = ActionsHolder(binding)
                (binding.label as RecyclerView).run {
                    layoutManager = GridLayoutManager(context, 4)
                    val adapter = IconListAdapter(result.actions)
                    adapter.host = host
                    this.adapter = adapter
                }
                holder
            }

            3 -> {
                val view = inflater.inflate(R.layout.holder_share_url, parent, false)
                val textView = ViewUtils.findChildViewById(view, 2131231141) as TextView?
                if (textView == null) {
                    val resourceName = view.resources.getResourceName(2131231141)
                    throw NullPointerException(
                        StringDecoder.decodeString("") + resourceName
                    )
                }
                val binding = CardBinding2(view as MaterialCardView, textView)
                ShareHolder(binding)
            }

            4 -> {
                val view = inflater.inflate(R.layout.holder_image_item, parent, false)
                // id of the first required child view that could not be found
                var missingId = 2131230920
                val firstText = ViewUtils.findChildViewById(view, 2131230920) as TextView?
                if (firstText != null) {
                    missingId = 2131230922
                    val secondText = ViewUtils.findChildViewById(view, 2131230922) as TextView?
                    if (secondText != null) {
                        missingId = 2131231226
                        val thirdText = ViewUtils.findChildViewById(view, 2131231226) as TextView?
                        if (thirdText != null) {
                            val binding = ListBinding(view as MaterialCardView, firstText, secondText, thirdText)
                            return DownloadHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(
                    StringDecoder.decodeString("") + resourceName
                )
            }

            else -> throw RuntimeException(
                StringDecoder.decodeString("")
            )
        }
        return holder
    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val homeHolder = holder as BaseHolder
        if (homeHolder is ProfileHolder) {
            val binding = homeHolder.binding
            (binding.toolbar as TextView).text = result.userInfo.username
            (binding.title as TextView).text = result.userInfo.number
            (binding.subtitle as TextView).text = result.userInfo.integral
        } else if (homeHolder is ShareHolder) {
            (homeHolder.binding.label as TextView).text = result.shareUrl
        } else if (homeHolder is DownloadHolder) {
            val binding = homeHolder.binding
            (binding.content as TextView).text = result.download + StringDecoder.decodeString("")
            (binding.secondary as TextView).text = result.size + StringDecoder.decodeString("")
        }
    }

    // Each of the four fixed rows has its own view type; any other position gets 0
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 0
        }
    }
}
