/*
 * Describes the payload returned by the checkSub call: info holds applicant details, statsu is a
 * string, and From can be passed between Android components as a Parcelable.
 */
package com.melnedor.activity.model

import android.os.Parcel
import android.os.Parcelable

class ApplyResult{
    var info: From?=null
    var statsu:String?=null
    class From():Parcelable {
        var name:String?=null
        var avatar:String?=null
        var charge_name:String?=null
        var charge_tel:String?=null
        var idcard:String?=null
        /**
         * Reads fields in the same order writeToParcel writes them; changing one order without the
         * other shifts every value.
         */
        constructor(parcel: Parcel) : this() {
            name = parcel.readString()
            avatar = parcel.readString()
            charge_name = parcel.readString()
            charge_tel = parcel.readString()
            idcard = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(avatar)
            parcel.writeString(charge_name)
            parcel.writeString(charge_tel)
            parcel.writeString(idcard)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives From the static CREATOR field that Android looks up
         * when unparcelling it.
         */
        companion object CREATOR : Parcelable.Creator<From> {
            override fun createFromParcel(parcel: Parcel): From {
                return From(parcel)
            }

            override fun newArray(size: Int): Array<From?> {
                return arrayOfNulls(size)
            }
        }

    }
}
