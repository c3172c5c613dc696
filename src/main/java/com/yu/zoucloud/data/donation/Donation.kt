/*
 * One donation record, with the amount as an Int and the time as text.
 */
package com.yu.zoucloud.data.donation

data class Donation(
    val name: String,
    val remarks: String,
    val money: Int,
    val createAt: String
)
