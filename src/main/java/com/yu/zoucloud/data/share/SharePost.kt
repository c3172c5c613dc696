/*
 * Describes one shared post with its author, text, model, optional images and file link details,
 * and makes it Parcelable. writeToParcel and the Parcel constructor use the same ten-field order.
 * Content is sent as an empty string, so a post read from a parcel always has empty content.
 */
package com.yu.zoucloud.data.share

import android.os.Parcel
import android.os.Parcelable

data class SharePost(
    val id: Int = 0,
    var username: String,
    var content: CharSequence,
    val model: String,
    val images: List<String>? = null,
    val file_url: String = "",
    val file_name: String = "",
    val file_pwd: String? = null,
    val file_size: String = "",
    var createAt: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(username)
        // content is not parcelled; an empty placeholder keeps the field order
        parcel.writeString("")
        parcel.writeString(model)
        // writeStringList on null writes a length of -1, and createStringArrayList reads that back
        // as null, so images stays nullable.
        parcel.writeStringList(images)
        parcel.writeString(file_url)
        parcel.writeString(file_name)
        // file_pwd is read back without !!, so a null password survives the round trip.
        parcel.writeString(file_pwd)
        parcel.writeString(file_size)
        parcel.writeString(createAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharePost> {
        override fun createFromParcel(parcel: Parcel): SharePost {
            return SharePost(parcel)
        }

        override fun newArray(size: Int): Array<SharePost?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString() ?: "",
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    )

}
