/*
 * Defines a profile model that is read and written with kotlinx.serialization and is also parceled
 * by hand for Android. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order. Each nullable value is preceded by a 0/1 presence int, so the reader knows
 * whether a payload follows. checkCallable turns several fields (status, spamLevel, dormantAt,
 * businessInspectionNeed, isProtected) into one CallableStatus, and isStatusOk reduces that to a
 * boolean. role and store are declared in the class body, so the parcel never carries them, and a
 * profile rebuilt from a parcel has both set to null.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.v4.domain.model.BaseModel
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    @JvmField var id: Long = 0,
    @JvmField var yellowidProfileId: Long = 0,
    @JvmField var yellowidProfile: YellowIdProfile? = null,
    @JvmField var name: String = "",
    @JvmField var statusMessage: String? = null,
    @JvmField var searchId: String? = null,
    @JvmField var permalink: String? = null,
    @JvmField var profileImage: Image? = null,
    @JvmField var coverImage: Image? = null,
    @JvmField var siteUrl: String? = null,
    @JvmField var email: String? = null,
    @JvmField var phone: String? = null,
    @JvmField var address: Address? = null,
    @JvmField var uri: String? = null,
    @JvmField var categoryId: Int = 0,
    @JvmField var category: Category? = null,
    private var call2action: Call2Action? = null,
    @JvmField var draftPostCount: Int = 0,
    @JvmField var isImpTargetCountry: Boolean = false,
    @JvmField var isSearchTargetCountry: Boolean = false,
    @JvmField var friendCount: Int = 0,
    @JvmField var spamLevel: Int = 0,
    @JvmField var status: String? = null,
    @JvmField var deleteAt: Long = 0,
    @JvmField var csInfo: String? = null,
    @JvmField var dormantAt: Long = 0,
    @JvmField var isRestrictBlock: Boolean? = null,
    @JvmField var isAlimtalk: Boolean? = null,
    @JvmField var isBizchat: Boolean? = null,
    @JvmField var isAdult: Boolean = false,
    @JvmField var isPhoneCharged: Boolean? = null,
    @JvmField var verificationType: VerificationType? = null,
    @JvmField var managerInfoMaskingFlag: Boolean = false,
    @JvmField var publishedPostCount: Int = 0,
    @JvmField var scheduledPostCount: Int = 0,
    @JvmField var profileTabs: Map<String, String> = emptyMap(),
    @JvmField var sortedProfileTabs: List<ProfileTab>? = null,
    @JvmField var leverageTabs: List<LeverageTab>? = null,
    @JvmField var homeDefaultTab: String? = null,
    @JvmField var businessType: Int = 0,
    @JvmField var partnerId: Long? = null,

    @JvmField var encodedId: String? = null,
    @JvmField var uuid: String? = null,
    @JvmField var profileConnections: List<ProfileConnection>? = null,
    @SerialName("message_spam_level")
    @JvmField val messageSpamLevel: Int = 0,

    @JvmField var businessInspectionNeed: Boolean? = null,

    @JvmField var consultFlag: Boolean = false,
    @JvmField var unreadChatCount: Int = 0,
    @JvmField var backgroundColor: String? = null,

    @JvmField var consult: PfProfileConsult? = null,

    @JvmField var isProtected: Boolean? = null,

    @JvmField var isVerify: Boolean = false,
    @JvmField var partner: Partner? = null,

    ) : Parcelable, BaseModel {

    // Serialized, but kept out of equals/hashCode/toString and the parcel. Java reads and sets it
    // through getRole()/setRole().
    var role: RoleType? = null

    // The profile's store (my store), serialized and kept out of the parcel like role.
    var store: Store? = null

    // Assigns role only when the argument is non-null. The default null leaves any existing role
    // in place, so a call with no arguments changes nothing.
    fun copyAdditionalInfo(role: RoleType? = null) {
        role?.let {
            this.role = it
        }
    }

    // Matches the string exactly and with case respected. "manager" and "master" set the matching
    // RoleType, while any other value, including "Manager" or an empty string, leaves role
    // unchanged.
    fun copyAdditionalInfo(role: String) {
        if ("manager" == role) {
            this.role = RoleType.manager
        } else if ("master" == role) {
            this.role = RoleType.master
        }
    }

    // Creates the default on first use: when call2action is null, a Call2Action of type none is
    // stored and then returned. Every later call returns that same stored instance, so changes
    // made to it stay on the profile. After this runs, writeToParcel writes the action as present
    // instead of absent.
    fun call2Action(): Call2Action {
        if (call2action == null) {
            call2action = Call2Action(Call2ActionType.none)
        }
        return call2action!!
    }

    // Only levels below 2 allow writing, so 0 and 1 return true and 2 or above return false.
    fun canWriteableMessage() = messageSpamLevel < 2

    // The checks run in a fixed order and the first match wins. For example, status "Deleting"
    // (case is ignored) with spamLevel 3 returns DELETE_WAIT, not SANCTION. A spamLevel of 1 does
    // not count as a sanction, but 2 does. Any non-zero dormantAt counts as dormant. A null
    // businessInspectionNeed or isProtected is treated as false. NONE is never returned here.
    fun checkCallable(): CallableStatus {
        if ("DELETING".equals(status, ignoreCase = true)) return CallableStatus.DELETE_WAIT
        if (spamLevel > 1) return CallableStatus.SANCTION
        if (dormantAt != 0L) return CallableStatus.DORMANT
        if (businessInspectionNeed == true) return CallableStatus.PREPARE
        if (isProtected == true) return CallableStatus.PROTECTED
        return CallableStatus.OK
    }

    // Returns true only for OK. Every other status, including NONE, gives false.
    fun isStatusOk(): Boolean {
        return when (checkCallable()) {
            CallableStatus.OK -> true
            else -> false
        }
    }

    // Shortens messages longer than 55 characters to their first 55 characters plus "...". A
    // 60-character message therefore becomes 58 characters, while one of exactly 55 is returned
    // unchanged. A null message gives an empty string.
    fun statusMessageAsEllipsize(): String {
        return statusMessage?.let {
            if (it.length > 55) "${it.take(55)}..."
            else it
        } ?: ""
    }

    // Both conditions must hold on the same connection: its profileId equals the argument and its
    // serviceType is exactly "mystore". A null connection list gives false through the elvis
    // operator, and an empty list gives false through any.
    fun isMyStore(profileId: Long): Boolean {
        return profileConnections?.any {
            it.profileId == profileId && it.serviceType == "mystore"
        } ?: false
    }

    // Returns 0 because nothing written into the parcel needs special marshalling flags such as a
    // file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The write order defines the parcel layout that createFromParcel reads back. Adding, removing
    // or reordering a field means changing both methods in the same way, or every later read will
    // be shifted. Each nullable object is written as int 0, or as int 1 followed by the object's
    // own writeToParcel. Each non-null Boolean is written as a 0/1 int.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(yellowidProfileId)
        if (yellowidProfile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            yellowidProfile!!.writeToParcel(dest, flags)
        }
        // name is written without a presence flag because it is non-null, and the reader asserts
        // that with !!.
        dest.writeString(name)
        dest.writeString(statusMessage)
        dest.writeString(searchId)
        dest.writeString(permalink)
        if (profileImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profileImage!!.writeToParcel(dest, flags)
        }
        if (coverImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            coverImage!!.writeToParcel(dest, flags)
        }
        dest.writeString(siteUrl)
        dest.writeString(email)
        dest.writeString(phone)
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address!!.writeToParcel(dest, flags)
        }
        dest.writeString(uri)
        dest.writeInt(categoryId)
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category!!.writeToParcel(dest, flags)
        }
        // Writes the private backing field instead of calling call2Action(), so an action that was
        // never set stays null after a round trip through the parcel.
        if (call2action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            call2action!!.writeToParcel(dest, flags)
        }
        dest.writeInt(draftPostCount)
        dest.writeInt(if (this.isImpTargetCountry) 1 else 0)
        dest.writeInt(if (this.isSearchTargetCountry) 1 else 0)
        dest.writeInt(friendCount)
        dest.writeInt(spamLevel)
        dest.writeString(status)
        dest.writeLong(deleteAt)
        dest.writeString(csInfo)
        dest.writeLong(dormantAt)
        // A nullable Boolean takes two ints: a presence flag and then the value. So true is
        // written as 1,1, false as 1,0, and null as a single 0.
        if (this.isRestrictBlock == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isRestrictBlock!!) 1 else 0)
        }
        if (this.isAlimtalk == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isAlimtalk!!) 1 else 0)
        }
        if (this.isBizchat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isBizchat!!) 1 else 0)
        }
        dest.writeInt(if (this.isAdult) 1 else 0)
        if (this.isPhoneCharged == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isPhoneCharged!!) 1 else 0)
        }
        // The enum is stored by its constant name and read back with valueOf. A name the reading
        // side's VerificationType does not declare makes valueOf throw.
        if (verificationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(verificationType!!.name)
        }
        dest.writeInt(if (managerInfoMaskingFlag) 1 else 0)
        dest.writeInt(publishedPostCount)
        dest.writeInt(scheduledPostCount)
        // The map has no presence flag because it is never null. It is written as its size
        // followed by key/value string pairs in iteration order, and the reader rebuilds it in
        // that order.
        dest.writeInt(profileTabs.size)
        for ((key, value) in profileTabs) {
            dest.writeString(key)
            dest.writeString(value)
        }
        // A nullable list is written as a presence flag, then its size, then each element. This
        // keeps null and empty apart: null is written as 0, an empty list as 1,0.
        if (sortedProfileTabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortedProfileTabs!!.size)
            for (i in sortedProfileTabs!!.indices) {
                sortedProfileTabs!![i].writeToParcel(dest, flags)
            }
        }
        if (leverageTabs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(leverageTabs!!.size)
            for (i in leverageTabs!!.indices) {
                leverageTabs!![i].writeToParcel(dest, flags)
            }
        }
        dest.writeString(homeDefaultTab)
        dest.writeInt(businessType)
        // partnerId uses a presence flag followed by a long, so null and 0L come back as different
        // values.
        if (partnerId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(partnerId!!)
        }
        dest.writeString(encodedId)
        dest.writeString(uuid)
        if (profileConnections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(profileConnections!!.size)
            for (element in profileConnections!!) {
                element.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(messageSpamLevel)
        if (businessInspectionNeed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (businessInspectionNeed!!) 1 else 0)
        }
        dest.writeInt(if (consultFlag) 1 else 0)
        dest.writeInt(unreadChatCount)
        dest.writeString(backgroundColor)
        // consult uses Java serialization instead of the presence-flag scheme. Parcel's
        // writeSerializable encodes null itself, and readSerializable on the reading side returns
        // null for it.
        dest.writeSerializable(consult)
        if (isProtected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isProtected!!) 1 else 0)
        }
        dest.writeInt(if (isVerify) 1 else 0)
        // partner is the last value in the parcel layout. A new field added after it must also be
        // read after partner in createFromParcel.
        if (partner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            partner!!.writeToParcel(dest, flags)
        }
    }

    // Each status carries the resources used to display it: a title string and colors for the
    // title, the uuid and the status text.
    enum class CallableStatus(
        @StringRes val titlResId: Int,
        @ColorRes val titleColorResId: Int,
        @ColorRes val uuidColorResId: Int,
        @ColorRes val statusColorResId: Int
    ) {
        /**
         * NONE and OK share the same resources: an empty title string, plain text colors and a
         * transparent status color.
         */
        NONE(R.string.empty_string, R.color.dayonly_gray900s, R.color.dayonly_gray550s, R.color.transparent),
        OK(R.string.empty_string, R.color.dayonly_gray900s, R.color.dayonly_gray550s, R.color.transparent),
        /**
         * DELETE_WAIT and SANCTION grey out both the title and the uuid and show the status in
         * red. DORMANT uses the same grey text but a grey status color.
         */
        DELETE_WAIT(R.string.profile_status_desc_delete_wait, R.color.dayonly_gray400s, R.color.dayonly_gray400s, R.color.dayonly_red500s),
        SANCTION(R.string.profile_status_desc_sanctions, R.color.dayonly_gray400s, R.color.dayonly_gray400s, R.color.dayonly_red500s),
        DORMANT(R.string.profile_status_desc_dormant, R.color.dayonly_gray400s, R.color.dayonly_gray400s, R.color.dayonly_gray550s),
        PREPARE(R.string.profile_status_desc_prepare, R.color.dayonly_gray900s, R.color.dayonly_gray550s, R.color.dayonly_gray550s),
        PROTECTED(R.string.profile_status_desc_protected, R.color.dayonly_gray900s, R.color.dayonly_gray550s, R.color.dayonly_gray550s)
    }


    companion object {
        /**
         * Orders profiles by name, ignoring case.
         */
        @JvmStatic
        fun compareProfile(o1: Profile, o2: Profile): Int = o1.name.compareTo(o2.name, ignoreCase = true)

        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel): Profile {
                val id = source.readLong()
                val yellowidProfileId = source.readLong()
                val yellowidProfile =
                    if (source.readInt() == 0) null else YellowIdProfile.CREATOR.createFromParcel(source)
                // The !! matches the writer, which always writes name as a non-null string.
                val name = source.readString()!!
                val statusMessage = source.readString()
                val searchId = source.readString()
                val permalink = source.readString()
                // Each "readInt() == 0" check consumes the presence flag. The element's creator
                // runs only when the flag was 1, which matches how the writer laid out the bytes.
                val profileImage = if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source)
                val coverImage = if (source.readInt() == 0) null else Image.CREATOR.createFromParcel(source)
                val siteUrl = source.readString()
                val email = source.readString()
                val phone = source.readString()
                // Address, ProfileTab, LeverageTab and Partner are read through parcelize's
                // parcelableCreator, while the other types use their CREATOR directly. In every
                // case the reader must consume exactly what that type's writeToParcel wrote.
                val address = if (source.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(source)
                val uri = source.readString()
                val categoryId = source.readInt()
                val category = if (source.readInt() == 0) null else Category.CREATOR.createFromParcel(source)
                val call2action = if (source.readInt() == 0) null else Call2Action.CREATOR.createFromParcel(source)
                val draftPostCount = source.readInt()
                val isImpTargetCountry = source.readInt() != 0
                val isSearchTargetCountry = source.readInt() != 0
                val friendCount = source.readInt()
                val spamLevel = source.readInt()
                val status = source.readString()
                val deleteAt = source.readLong()
                val csInfo = source.readString()
                val dormantAt = source.readLong()
                // The second readInt runs only when the presence flag is non-zero, so null
                // consumes one int and a value consumes two, mirroring the writer.
                val isRestrictBlock = if (source.readInt() == 0) null else source.readInt() != 0
                val isAlimtalk = if (source.readInt() == 0) null else source.readInt() != 0
                val isBizchat = if (source.readInt() == 0) null else source.readInt() != 0
                val isAdult = source.readInt() != 0
                val isPhoneCharged = if (source.readInt() == 0) null else source.readInt() != 0
                // The !! relies on the writer always following a presence flag of 1 with the enum
                // name.
                val verificationType =
                    if (source.readInt() == 0) null else VerificationType.valueOf(source.readString()!!)
                val managerInfoMaskingFlag = source.readInt() != 0
                val publishedPostCount = source.readInt()
                val scheduledPostCount = source.readInt()
                val profileTabsSize = source.readInt()
                // A LinkedHashMap pre-sized to the written count keeps the writer's key order.
                val profileTabs = LinkedHashMap<String, String>(profileTabsSize)
                for (i in 0 until profileTabsSize) {
                    profileTabs[source.readString()!!] = source.readString()!!
                }
                // Lists are rebuilt as ArrayLists of the written size. A presence flag of 0 gives
                // null, while a flag of 1 with a size of 0 gives an empty list.
                val sortedProfileTabs: ArrayList<ProfileTab>?
                if (source.readInt() == 0) {
                    sortedProfileTabs = null
                } else {
                    val size = source.readInt()
                    sortedProfileTabs = ArrayList(size)
                    for (i in 0 until size) {
                        sortedProfileTabs.add(parcelableCreator<ProfileTab>().createFromParcel(source))
                    }
                }
                val leverageTabs: ArrayList<LeverageTab>?
                if (source.readInt() == 0) {
                    leverageTabs = null
                } else {
                    val size = source.readInt()
                    leverageTabs = ArrayList(size)
                    for (i in 0 until size) {
                        leverageTabs.add(parcelableCreator<LeverageTab>().createFromParcel(source))
                    }
                }
                val homeDefaultTab = source.readString()
                val businessType = source.readInt()
                // The long is read only when the flag is set, so a null partnerId comes back as
                // null rather than 0.
                val partnerId = if (source.readInt() == 0) null else source.readLong()
                val encodedId = source.readString()
                val uuid = source.readString()
                val profileConnections: ArrayList<ProfileConnection>?
                if (source.readInt() == 0) {
                    profileConnections = null
                } else {
                    val size = source.readInt()
                    profileConnections = ArrayList(size)
                    for (i in 0 until size) {
                        profileConnections.add(ProfileConnection.CREATOR.createFromParcel(source))
                    }
                }
                val messageSpamLevel = source.readInt()
                val businessInspectionNeed = if (source.readInt() == 0) null else source.readInt() != 0
                val consultFlag = source.readInt() != 0
                val unreadChatCount = source.readInt()
                val backgroundColor = source.readString()
                // The cast is to a nullable type because readSerializable returns null when the
                // writer stored a null consult.
                val consult = source.readSerializable() as PfProfileConsult?
                val isProtected = if (source.readInt() == 0) null else source.readInt() != 0
                val isVerify = source.readInt() != 0
                val partner = if (source.readInt() == 0) null else parcelableCreator<Partner>().createFromParcel(source)
                // The arguments are positional and follow the constructor's declaration order. A
                // new constructor parameter must be inserted here at the same position. role and
                // store are not passed, so they stay null on the rebuilt profile.
                return Profile(
                    id,
                    yellowidProfileId,
                    yellowidProfile,
                    name,
                    statusMessage,
                    searchId,
                    permalink,
                    profileImage,
                    coverImage,
                    siteUrl,
                    email,
                    phone,
                    address,
                    uri,
                    categoryId,
                    category,
                    call2action,
                    draftPostCount,
                    isImpTargetCountry,
                    isSearchTargetCountry,
                    friendCount,
                    spamLevel,
                    status,
                    deleteAt,
                    csInfo,
                    dormantAt,
                    isRestrictBlock,
                    isAlimtalk,
                    isBizchat,
                    isAdult,
                    isPhoneCharged,
                    verificationType,
                    managerInfoMaskingFlag,
                    publishedPostCount,
                    scheduledPostCount,
                    profileTabs,
                    sortedProfileTabs,
                    leverageTabs,
                    homeDefaultTab,
                    businessType,
                    partnerId,
                    encodedId,
                    uuid,
                    profileConnections,
                    messageSpamLevel,
                    businessInspectionNeed,
                    consultFlag,
                    unreadChatCount,
                    backgroundColor,
                    consult,
                    isProtected,
                    isVerify,
                    partner
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires for typed array reads.
            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }

}
