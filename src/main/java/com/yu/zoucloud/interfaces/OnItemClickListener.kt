/*
 * Item click and long-click callbacks with empty defaults, so implementers override only what they
 * use.
 */
package com.yu.zoucloud.interfaces

import android.view.View

interface OnItemClickListener {
    fun onItemClick(position: Int, v: View) {}
    fun onItemLongClick(position: Int, v: View) {}
}
