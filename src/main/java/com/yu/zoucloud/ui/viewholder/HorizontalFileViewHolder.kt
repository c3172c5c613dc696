/*
 * Holds the horizontal file item binding as a LanzouFileViewHolder over its root view.
 */
package com.yu.zoucloud.ui.viewholder

import com.yu.zoucloud.databinding.ItemLanzouFileHorizontalBinding

class HorizontalFileViewHolder(val viewBinding: ItemLanzouFileHorizontalBinding) :
    LanzouFileViewHolder(viewBinding.root)
