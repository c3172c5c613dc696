/*
 * Holds one folder's id and name, both as plain strings.
 */
package com.yu.zoucloud.data

data class LanzouFolder(
    val folder_id: String,
    val folder_name: String
)
