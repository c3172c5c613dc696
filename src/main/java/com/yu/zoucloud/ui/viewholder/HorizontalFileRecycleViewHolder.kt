/*
 * Holds the horizontal recycle item binding as a LanzouFileViewHolder over its root view.
 */
package com.yu.zoucloud.ui.viewholder

import com.yu.zoucloud.databinding.ItemLanzouFileHorizontalRecycleBinding

class HorizontalFileRecycleViewHolder(val viewBinding: ItemLanzouFileHorizontalRecycleBinding) :
    LanzouFileViewHolder(viewBinding.root)
