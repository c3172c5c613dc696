/*
 * Gives each TabLayout selection callback an empty body, so implementers override only the tab
 * events they handle.
 */
package com.yu.zoucloud.interfaces

import com.google.android.material.tabs.TabLayout

interface OnTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}
}
