/*
 * Holds a business channel's group, profile, partner and verification data. It maps the raw
 * verification status string to a ManageItemStatus variant and moves the whole object across
 * Android Parcels. The companion's Creator reads fields in exactly the order writeToParcel writes
 * them, with an int flag before each nullable partner info and partner id. Each ManageItemStatus
 * variant carries a subtitle string resource and a color resource, and some add a web view title
 * or a due date through two small interfaces.
 */
package com.kakao.rocket.model

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

/**
 * 비지니스 채널 정보 클래스
 */
@Serializable
data class BusinessInfo(
    val groupName: String? = null,
    val profileId: Int = 0,
    val partnerInfo: BusinessPartnerInfo? = null,
    val verificationStatus: String? = null,
    private val verificationDueDate: Int = 0,
    val businessType: Int = 0,
    var partnerId: Long? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessInfo> = Creator()
    }

    /**
     * Rebuilds an instance by reading fields in writeToParcel's order. A zero flag int means the
     * nullable value after it was never written, so it is not read.
     */
    class Creator : Parcelable.Creator<BusinessInfo> {
        override fun createFromParcel(parcel: Parcel): BusinessInfo {
            return BusinessInfo(
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcelableCreator<BusinessPartnerInfo>().createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<BusinessInfo?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The subtitle color defaults to R.color.gray_666666. Only VerificationRejected and
     * ApplyReVerification pass their own color.
     */
    sealed class ManageItemStatus(
        val subtitleResId: Int,
        val subtitleColorResId: Int = R.color.gray_666666
    ) {
        object SubmitPartnerInfo : ManageItemStatus(
            R.string.management_business_info_subtitle_submit_partner_info
        ), HasArrowBusinessItem {
            override val webViewTitleRes: Int = R.string.label_business_info_submit_partner_info
        }

        object ApplyForVerification : ManageItemStatus(
            R.string.management_business_info_subtitle_apply_for_verification
        ), HasArrowBusinessItem {
            override val webViewTitleRes: Int =
                R.string.label_business_info_apply_for_business_channel
        }

        object WaitingForVerification :
            ManageItemStatus(R.string.management_business_info_subtitle_waiting_for_verification)

        object VerificationDone :
            ManageItemStatus(R.string.management_business_info_subtitle_verification_done)

        object VerificationRejected :
            ManageItemStatus(
                R.string.management_business_info_subtitle_verification_rejected,
                R.color.red_e54e25
            ),
            HasArrowBusinessItem {
            override val webViewTitleRes: Int =
                R.string.label_business_info_apply_for_business_channel
        }

        object ErrorItem : ManageItemStatus(R.string.empty_string)

        /**
         * The only variant with per-instance state, so it is a data class. dueDate is passed
         * through from verificationDueDate unchanged.
         */
        data class ApplyReVerification(override val dueDate: Int) : ManageItemStatus(
            R.string.management_business_info_subtitle_apply_re_verification_due,
            R.color.red_e54e25
        ), HasArrowBusinessItem, HasDueDateBusinessItem {
            override val webViewTitleRes: Int =
                R.string.label_business_info_apply_for_business_channel
        }

        /**
         * Implemented by SubmitPartnerInfo, ApplyForVerification, VerificationRejected and
         * ApplyReVerification, each of which supplies a title resource.
         */
        interface HasArrowBusinessItem {
            val webViewTitleRes: Int
        }

        /**
         * Only ApplyReVerification implements this.
         */
        interface HasDueDateBusinessItem {
            val dueDate: Int
        }
    }

    val itemStatus: ManageItemStatus
        get() {
            Logger.d("### status $verificationStatus due date $verificationDueDate")
            // A null status yields ApplyForVerification rather than ErrorItem.
            val status = verificationStatus ?: return ManageItemStatus.ApplyForVerification
            // Several status strings share one variant. REVERIFICATING, UNDER_CONTROL, ASSIGNED
            // and WAITING all map to WaitingForVerification, and both rejection states map to
            // VerificationRejected. Matching is case-sensitive, so any unlisted string, including
            // "accepted" in lower case, falls to ErrorItem.
            return when (status) {
                "SUBMIT_REQUIRED" -> ManageItemStatus.SubmitPartnerInfo
                "VERIFICATING" -> ManageItemStatus.WaitingForVerification
                "ACCEPTED" -> ManageItemStatus.VerificationDone
                "REJECTED" -> ManageItemStatus.VerificationRejected
                "REQUIRED_REVERIFICATION" -> ManageItemStatus.ApplyReVerification(
                    verificationDueDate
                )
                //재심사 거절
                "REVERIFICATION_REJECTED" -> ManageItemStatus.VerificationRejected
                "REVERIFICATING" -> ManageItemStatus.WaitingForVerification
                "UNDER_CONTROL" -> ManageItemStatus.WaitingForVerification
                "ASSIGNED" -> ManageItemStatus.WaitingForVerification
                "WAITING" -> ManageItemStatus.WaitingForVerification
                else -> ManageItemStatus.ErrorItem
            }

        }

    /**
     * Returns a copy whose itemStatus becomes SubmitPartnerInfo. businessType and partnerId are
     * not passed, so the copy has their defaults, 0 and null.
     */
    fun toSubmitRequired(): BusinessInfo {
        return BusinessInfo(
            groupName = groupName,
            profileId = profileId,
            partnerInfo = partnerInfo,
            verificationStatus = "SUBMIT_REQUIRED",
            verificationDueDate = verificationDueDate
        )
    }

    /**
     * The field order here must match createFromParcel exactly. Adding or reordering a field on
     * only one side shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(groupName)
        dest.writeInt(profileId)
        // The flag tells the reader whether partner bytes follow. A null partnerInfo writes only
        // 0, while a non-null one writes 1 and then the partner's own fields.
        if (partnerInfo == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            partnerInfo?.writeToParcel(dest, flags)
        }
        dest.writeString(verificationStatus)
        dest.writeInt(verificationDueDate)
        dest.writeInt(businessType)

        // Same flag scheme for partnerId. A value of 5L writes 1 and then 5, while null writes
        // only 0, which createFromParcel turns back into null.
        if (partnerId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            partnerId?.let { dest.writeLong(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
