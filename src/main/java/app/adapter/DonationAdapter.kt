package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NavigationBinding
import app.listeners.StringDecoder
import com.google.android.material.card.MaterialCardView
import com.yu.zoucloud.data.donation.Donation
import util.ViewUtils

class DonationAdapter(val donations: List<Donation>) :
    RecyclerView.Adapter<DonationAdapter.DonationViewHolder>() {

    class DonationViewHolder(val binding: NavigationBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            StringDecoder.decodeString("")
        }
    }

    override fun getItemCount(): Int {
        return donations.size
    }

    override fun onBindViewHolder(holder: DonationViewHolder, position: Int) {
        holder.binding.apply {
            (bar as TextView).text = donations[position].name
            (content as TextView).text = donations[position].money.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DonationViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131427403, parent, false)
        val bar = ViewUtils.findView(view, 2131231021) as TextView?
        if (bar != null) {
            val content = ViewUtils.findView(view, 2131231055) as TextView?
            if (content != null) {
                val binding = NavigationBinding(view as MaterialCardView, bar, content)
                return DonationViewHolder(binding)
            }
            val missing = view.resources.getResourceName(2131231055)
            throw NullPointerException(StringDecoder.decodeString("") + missing)
        }
        val missing = view.resources.getResourceName(2131231021)
        throw NullPointerException(StringDecoder.decodeString("") + missing)
    }

}
