/*
 * Holds one selectable item with its type code, optional icon, name, description, path, optional
 * Uri and selection flag, and lets it pass through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. The icon and isSelected are never written,
 * so a rebuilt Selector has a null icon and isSelected false.
 */
package com.yu.zoucloud.data

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * 选择内容
 */
data class Selector(
    /**
     * 类型
     */
    val type: Int,
    /**
     * 图标
     */
    val icon: Drawable? = null,
    /**
     * 名字
     */
    var name: String = "",
    /**
     * 描述
     */
    val describe: String = "",
    /**
     * 路径
     */
    var path: String = "",
    /**
     * Uri
     */
    val uri: Uri? = null,

    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Reads the values back in the order writeToParcel wrote them, passing null for the icon; each
     * !! throws if a string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(Uri::class.java.classLoader)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(describe)
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Acts as the Parcelable CREATOR and also holds the type codes 0 to 7.
     */
    companion object CREATOR : Parcelable.Creator<Selector> {
        const val TYPE_TITLE = 0
        const val TYPE_APK = 1
        const val TYPE_IMAGE = 2
        const val TYPE_AUDIO = 3
        const val TYPE_VIDEO = 4
        const val TYPE_ARCHIVE = 5
        const val TYPE_GIF = 6
        const val TYPE_OTHER = 7


        override fun createFromParcel(parcel: Parcel): Selector {
            return Selector(parcel)
        }

        override fun newArray(size: Int): Array<Selector?> {
            return arrayOfNulls(size)
        }
    }


}
