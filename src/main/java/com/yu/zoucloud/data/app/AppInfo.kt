/*
 * Carries one app's icon, label, package, version and data directory between Android components as
 * a Parcelable. writeToParcel writes seven fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so a field added or moved must change in both.
 */
package com.yu.zoucloud.data.app

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * fileSize defaults to the byte length of the File at dataDir, which is 0 when that path does not
 * exist.
 */
class AppInfo(
    val icon: Bitmap,
    val name: CharSequence,
    val pkgName: String,
    val pkgVersionCode: Long,
    val pkgVersionName: String?,
    val dataDir: String,
    val fileSize: Long = File(dataDir).length(),
    val updateTime: Long = 0L,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(icon, flags)
        // name is flattened to a String, so any text styling in the label is lost across the
        // parcel.
        parcel.writeString(name.toString())
        parcel.writeString(pkgName)
        parcel.writeLong(pkgVersionCode)
        parcel.writeString(pkgVersionName)
        parcel.writeString(dataDir)
        parcel.writeLong(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            return AppInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }

    // updateTime and isSelected are not parcelled and fall back to their defaults
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Bitmap>(Bitmap::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong()
    )
}
