package com.yu.zoucloud.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * @Description 蓝奏云 文件 基类
 */
sealed class LanzouFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
