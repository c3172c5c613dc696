/*
 * Bundles one file to upload with its target folder id and listener.
 */
package com.yu.zoucloud.data

import com.yu.zoucloud.interfaces.LanzouUploadListener
import java.io.File

class LanzouUpload(
    val folderId: Int, val file: File,
    val listener: LanzouUploadListener
)
