package com.yu.zoucloud.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.yu.zoucloud.data.Selector

/**
 * Four-column grid driven by the selector list, so selectors must stay index-aligned with the
 * adapter's items.
 */
class FilesGridLayoutManager(
    context: Context,
    private val selectors: List<Selector>
) : GridLayoutManager(context, 4) {
    init {
        // Types 2, 4 and 6 take one column, every other type spans the whole row
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(pos: Int): Int {
                return when (selectors[pos].type) {
                    2, 4, 6 -> 1
                    else -> 4
                }
            }
        }
    }
}
