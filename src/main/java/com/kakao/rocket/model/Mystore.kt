/*
 * Holds one store record that Gson fills from JSON using the keys in SerializedName, and that is
 * passed between Android components through a hand-written Parcelable. writeToParcel writes the
 * fields in one fixed order, and Creator.createFromParcel reads them back in that same order.
 * Nullable enums, nested objects and object lists are each preceded by an int flag, where 0 means
 * null and 1 means present, and object lists also carry an element count. Adding, removing or
 * reordering a field means changing both methods in step, or every later read picks up the wrong
 * bytes.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and JSON keys that are absent keep these defaults. profileId, verify and placeName are var and
 * can be changed after construction.
 */
data class Mystore(
        @SerializedName("profile_id")       var profileId : Int = 0,
        @SerializedName("connected_at")     val connectedAt : Date? = null,
        @SerializedName("own_place_id")     val ownPlaceId : Int = 0,
        @SerializedName("status")           val status : MystoreStatusType? = null,     // Y : 영업중, N : 영업종료
        @SerializedName("verify")           var verify : MystoreVerifyType? = null,   // Y : 인증완료, N : 미인증, 휴업,폐업,, R : 정보 수정 중(Task List 대기중), P : 정보 등록 중(Task List 대기중)
        @SerializedName("review_mark")      val reviewMark : String? = null,
        @SerializedName("step")             val step : String? = null,
        @SerializedName("created_at")       val createdAt : Date? = null,
        @SerializedName("modified_at")      val modifiedAt : Date? = null,
        @SerializedName("photo_list")       val photoList : List<String>? = null,
        @SerializedName("homepage_list")    val homepageList : List<String>? = null,
        @SerializedName("offer_service_list")val offerServiceList : List<String>? = null,
        @SerializedName("tag_list")         val tagList : List<String>? = null,
        @SerializedName("display_open_hour")val displayOpenHour : List<String>? = null,
        @SerializedName("address")          val address : MystoreAddress? = null,
        @SerializedName("display_address")  val displayAddress : String? = null,
        @SerializedName("place_name")       var placeName : String? = null,
        @SerializedName("phone_num_list")   val phoneNumList : List<String>? = null,
        @SerializedName("menu_list")        val menuList : List<MystoreMenu>? = null,
        @SerializedName("category")         val category : MystoreCategory? = null,
        @SerializedName("service_connections")val serviceConnections : List<MystoreServiceConnection>? = null,
        @SerializedName("is_profile_connected") val isProfileConnected : Boolean = false,
        @SerializedName("profile_name")     val profileName : String? = null,
        @SerializedName("place_photo_url")  val placePhotoUrl : String? = null
) : Parcelable {

    // Constant names are matched against JSON values and are also written to the parcel by name,
    // so renaming one breaks both paths.
    enum class MystoreStatusType {
        Y, N
    }

    enum class MystoreVerifyType {
        Y,      // 인증완료
        N,      // 미인증, 정지, 영업종료, 폐업, 휴업(일시폐업),
        R,      // 정보 수정 중(Task List 대기중)
        P,      // 신규 가게 등록 중(Task List 대기중)
    }

    // True only for Y; null, N, R and P all give false.
    fun isVerify() = this.verify == MystoreVerifyType.Y

    class Creator : Parcelable.Creator<Mystore> {
        /**
         * Every read must mirror writeToParcel step for step, because a Parcel has no field names,
         * only a position.
         */
        override fun createFromParcel(s: Parcel): Mystore {
            val profileId : Int = s.readInt()
            // The cast is to a nullable Date because writeSerializable accepts a null value and
            // readSerializable then returns null.
            val connectedAt : Date? = s.readSerializable() as Date?
            val ownPlaceId : Int = s.readInt()
            // A flag of 0 means status was null; otherwise the enum name follows, and valueOf
            // throws on a name that is not a constant.
            val status : MystoreStatusType? = if (s.readInt() == 0) null else MystoreStatusType.valueOf(s.readString()!!)
            val verify : MystoreVerifyType? = if (s.readInt() == 0) null else MystoreVerifyType.valueOf(s.readString()!!)
            val reviewMark : String? = s.readString()
            val step : String? = s.readString()
            val createdAt : Date? = s.readSerializable() as Date?
            val modifiedAt : Date? = s.readSerializable() as Date?
            val photoList : ArrayList<String>? = s.createStringArrayList()
            val homepageList : ArrayList<String>? = s.createStringArrayList()
            val offerServiceList : ArrayList<String>? = s.createStringArrayList()
            val tagList : ArrayList<String>? = s.createStringArrayList()
            val displayOpenHour : ArrayList<String>? = s.createStringArrayList()
            // A flag of 0 means no address follows; otherwise MystoreAddress reads its own fields
            // from the same parcel.
            val address : MystoreAddress? = if (s.readInt() == 0) null else MystoreAddress.CREATOR.createFromParcel(s)
            val displayAddress : String? = s.readString()
            val placeName : String? = s.readString()
            val phoneNumList : ArrayList<String>? = s.createStringArrayList()
            // Two ints come first, a presence flag and then a count. With two menus, for example,
            // the parcel holds 1, 2 and then two menu records read one after another.
            val menuList : ArrayList<MystoreMenu>? = if (s.readInt() == 0) null else s.readInt().let { count -> ArrayList<MystoreMenu>(count).apply { for (i in 0 until count) this.add(MystoreMenu.CREATOR.createFromParcel(s)) } }
            val category : MystoreCategory? = if (s.readInt() == 0) null else MystoreCategory.CREATOR.createFromParcel(s)
            val serviceConnections : ArrayList<MystoreServiceConnection>? = if (s.readInt() == 0) null else s.readInt().let { count -> ArrayList<MystoreServiceConnection>(count).apply { for (i in 0 until count) this.add(MystoreServiceConnection.CREATOR.createFromParcel(s)) } }
            // The boolean travels as an int, and any nonzero value reads as true.
            val isProfileConnected : Boolean = (s.readInt() != 0)
            val profileName : String? = s.readString()
            val placePhotoUrl : String? = s.readString()
            // Arguments are positional, so their order must match the constructor's parameter
            // order.
            return Mystore(profileId, connectedAt,
                    ownPlaceId, status, verify, reviewMark, step, createdAt, modifiedAt,
                    photoList, homepageList, offerServiceList, tagList, displayOpenHour,
                    address, displayAddress, placeName, phoneNumList, menuList,
                    category, serviceConnections, isProfileConnected, profileName, placePhotoUrl
            )
        }

        override fun newArray(size: Int): Array<Mystore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when it unparcels.
         */
        @JvmField val CREATOR: Parcelable.Creator<Mystore> = Creator()
    }

    override fun describeContents(): Int {
        // 0 declares that no file descriptors are written into the parcel.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.profileId)
        out.writeSerializable(this.connectedAt)
        out.writeInt(this.ownPlaceId)
        // status is a val, so the null check smart-casts it and status.name compiles without !!.
        if (this.status == null) out.writeInt(0) else { out.writeInt(1); out.writeString(status.name) }
        // verify is a var, so the compiler cannot smart-cast it after the null check, and !! is
        // needed here.
        if (this.verify == null) out.writeInt(0) else { out.writeInt(1); out.writeString(verify!!.name) }
        out.writeString(this.reviewMark)
        out.writeString(this.step)
        out.writeSerializable(this.createdAt)
        out.writeSerializable(this.modifiedAt)
        out.writeStringList(this.photoList)
        out.writeStringList(this.homepageList)
        out.writeStringList(this.offerServiceList)
        out.writeStringList(this.tagList)
        out.writeStringList(this.displayOpenHour)
        // address writes its own fields inline, after the 1 flag.
        if (this.address == null) out.writeInt(0) else { out.writeInt(1); address.writeToParcel(out, flags) }
        out.writeString(this.displayAddress)
        out.writeString(this.placeName)
        out.writeStringList(this.phoneNumList)
        // The size is written before the elements so the reader knows how many MystoreMenu records
        // to consume.
        if (this.menuList == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(menuList.size); for (i in menuList) i.writeToParcel(out, flags) }
        if (this.category == null) out.writeInt(0) else { out.writeInt(1); category.writeToParcel(out, flags) }
        if (this.serviceConnections == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(serviceConnections.size); for (i in serviceConnections) i.writeToParcel(out, flags) }
        // Written as 1 or 0 to match the nonzero test in createFromParcel.
        out.writeInt(if (this.isProfileConnected) 1 else 0)
        out.writeString(this.profileName)
        // This is the last field, so anything appended later must also be read after
        // placePhotoUrl.
        out.writeString(this.placePhotoUrl)
    }

}
