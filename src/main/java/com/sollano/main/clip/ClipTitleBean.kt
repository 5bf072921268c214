/*
 * Parcelable holder for one title entry, so it can pass between Android components. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them: eps, name, vimeo_id,
 * vimeo_token. Changing one order without the other mixes the fields up.
 */
package com.sollano.main.clip

import android.os.Parcel
import android.os.Parcelable

class ClipTitleBean() : Parcelable {
    var eps: Int = 0
    var name: String? = null
    var vimeo_id: String? = null
    var vimeo_token: String? = null

    constructor(parcel: Parcel) : this() {
        eps = parcel.readInt()
        name = parcel.readString()
        vimeo_id = parcel.readString()
        vimeo_token = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eps)
        parcel.writeString(name)
        parcel.writeString(vimeo_id)
        parcel.writeString(vimeo_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClipTitleBean> {
        override fun createFromParcel(parcel: Parcel): ClipTitleBean {
            return ClipTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<ClipTitleBean?> {
            return arrayOfNulls(size)
        }
    }
}
