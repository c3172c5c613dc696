package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class BaseHolder(view: View) :
    RecyclerView.ViewHolder(view) {
}
