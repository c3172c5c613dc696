/*
 * Helpers for files that format byte counts as readable sizes and add up sizes over directory
 * trees. Others pick a file name from a Content-Disposition header or a content URI, or copy a
 * URI's content into a subfolder of the app's external cache. The toFile overloads without a
 * context pass the application context to the full version, which returns the copied File or null.
 */
package com.yu.zoucloud.utils

import android.content.Context
import android.provider.MediaStore
import android.util.Log

import androidx.documentfile.provider.DocumentFile

import com.yu.zoucloud.ZouCouldApplication

import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.text.DecimalFormat

import android.net.Uri

import okhttp3.Response

fun Long.toSize(): String {
    val df = DecimalFormat("0.00")
    val sizeStr: String
    if (this < 1024) {
        sizeStr = "${this}B"
    } else if (this < 1024 * 1024) {
        val i = (this.toFloat() / 1024)
        sizeStr = "${df.format(i)}KB"
    } else if (this < 1024 * 1024 * 1024) {
        val i = (this.toFloat() / (1024 * 1024))
        sizeStr = "${df.format(i)}MB"
    } else {
        val i = (this.toFloat() / (1024 * 1024 * 1024))
        sizeStr = "${df.format(i)}GB"
    }
    return sizeStr
}

/**
 * 获取文件大小
 *
 * @return 字节单位的大小
 */
fun File.getFileSize(): Long {
    var size = 0L
    // A directory adds up its children recursively; when listFiles returns null, the directory
    // counts as 0.
    if (this.isDirectory) {
        this.listFiles()?.forEach {
            size += it.getFileSize()
        }
    } else {
        size += length()
    }
    return size
}

/**
 * 获取文件名
 */
fun getFileName(response: Response): String {
    // The current time in milliseconds is the name used when the header gives no filename.
    var filename = System.currentTimeMillis().toString()
    val disposition =
        response.header("Content-Disposition")
    if (!disposition.isNullOrBlank()) {
        // Takes the name after "filename=", without its quotes or any trailing parameters.
        val result = "filename=\"?([^\";]*)".toRegex().find(disposition)
        result?.apply {
            val (filenameDispose) = destructured
            // Spaces are removed first, then the name is URL-decoded as UTF-8 and any path part is
            // dropped, so a%20b.apk becomes a b.apk.
            filename = File(URLDecoder.decode(filenameDispose.replace(" ", ""), "UTF-8")).name
        }
    }
    return filename
}

fun Uri.toFile(pathName: String = "apk"): File? =
    toFile(ZouCouldApplication.context, pathName)

fun Uri.toFile(pathName: String = "apk", extension: String): File? =
    toFile(ZouCouldApplication.context, pathName, extension)

fun Uri.toFile(pathName: String = "apk", extension: String = "", newFileName: String): File? =
    toFile(ZouCouldApplication.context, pathName, extension, newFileName)

fun Uri.toFile(
    context: Context,
    pathName: String = "apk",
    extension: String = "",
    newFileName: String? = null
): File? {
    var newFileName = newFileName
    // Files go under externalCacheDir/pathName, and mkdir creates only that last folder.
    val cache = "${context.externalCacheDir!!.path}/$pathName"
    val dir = File(cache)
    if (!dir.exists())
        dir.mkdir()
    try {
        if (scheme == "file") {
            val fileName = if (newFileName == null) lastPathSegment else newFileName
            val fp = File("${cache}/$fileName$extension")
            // For file URIs, an existing executable file at the target path is returned without
            // copying it again.
            if (fp.exists() && fp.canExecute())
                return fp
            context.contentResolver.openInputStream(this)?.use { ist ->
                FileOutputStream(fp).use { ost -> ist.copyTo(ost) }
            }
            return fp
        }
        if (newFileName == null) {
            val df = DocumentFile.fromSingleUri(context, this)
            // The name comes from the document's display name, or else from the content query;
            // File.name keeps only the last path part.
            newFileName = File(df?.name ?: getFileName()).name
        }
        val path = "${cache}/$newFileName$extension"
        val fp = File(path)
        // A cached copy with the same name is replaced by this document's content.
        if (fp.exists()) {
            fp.delete()
        }
        // Gives null when the resolver returns no descriptor; any exception below is logged and
        // also ends in null.
        val fd = context.contentResolver.openAssetFileDescriptor(this, "r") ?: return null
        fd.createInputStream().use { ist -> FileOutputStream(path).use { ost -> ist.copyTo(ost) } }
        return fp
    } catch (e: Exception) {
        Log.e("jdy", e.message.toString())
    }
    return null
}

fun Uri.getFileName(): String = getFileName(ZouCouldApplication.context)

fun Uri.getFileName(context: Context): String {
    var filename = System.currentTimeMillis().toString()
    // Reads DISPLAY_NAME from the first row; a null or empty cursor keeps the timestamp name.
    val cursor = context.contentResolver.query(this, null, null, null, null)
    cursor?.apply {
        if (count > 0) {
            moveToFirst()
            filename = File(getString(getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))).name
        }
        close()
    }
    return filename
}
