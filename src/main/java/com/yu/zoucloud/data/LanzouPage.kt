/*
 * Folder page cursor that Android can pass between components as a Parcelable, with page as its
 * only mutable field, starting at 1.
 */
package com.yu.zoucloud.data

import android.os.Parcel
import android.os.Parcelable

class LanzouPage(val folderId: Int, val name: String, var page: Int = 1):Parcelable{
    /**
     * Reads an int, a string and an int in the same order writeToParcel writes them, and a null
     * name throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(folderId)
        parcel.writeString(name)
        parcel.writeInt(page)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanzouPage> {
        override fun createFromParcel(parcel: Parcel): LanzouPage {
            return LanzouPage(parcel)
        }

        override fun newArray(size: Int): Array<LanzouPage?> {
            return arrayOfNulls(size)
        }
    }
}
