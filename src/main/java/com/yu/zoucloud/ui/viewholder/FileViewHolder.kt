package com.yu.zoucloud.ui.viewholder

import com.yu.zoucloud.databinding.ItemLanzouFileBinding

/**
 * @Description 文件列表项的 viewHolder
 */
class FileViewHolder(val viewBinding: ItemLanzouFileBinding) :
    LanzouFileViewHolder(viewBinding.root)
