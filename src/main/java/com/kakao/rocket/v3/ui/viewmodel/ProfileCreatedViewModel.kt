/*
 * Loads a profile's business info, posts whether it has a wallet group, then settles the
 * verification status shown to observers. A business-info load that succeeds feeds getProfile,
 * which fetches the profile only when verification is done.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.util.Strings
import javax.inject.Inject

class ProfileCreatedViewModel @Inject constructor(val plusFriendsService: PlusFriendService) : PlusFriendBaseViewModel() {

    val onHasWallet: PlusFriendLiveData<Boolean> = PlusFriendLiveData.create(false)
    /**
     * Starts at ApplyForVerification and keeps it until a load posts a status.
     */
    val onBizVerifiedStatus: PlusFriendLiveData<BusinessInfo.ManageItemStatus> =
        PlusFriendLiveData.create(BusinessInfo.ManageItemStatus.ApplyForVerification)

    // Only a verified business needs the profile to tell whether partner info is still missing.
    private fun getProfile(profileId: Long, bizStatus: BusinessInfo.ManageItemStatus) = launch {
        if (bizStatus != BusinessInfo.ManageItemStatus.VerificationDone) {
            onBizVerifiedStatus.post(bizStatus)
            return@launch
        }

        val deffered = repository.getProfile(profileId)
        deffered.onSuccess {
            // For example, businessType 1 with a null partnerId yields SubmitPartnerInfo; any
            // other type, or a set partnerId, yields VerificationDone.
            if (it.businessType == 1 && it.partnerId == null) {
                onBizVerifiedStatus.post(BusinessInfo.ManageItemStatus.SubmitPartnerInfo)
            } else {
                onBizVerifiedStatus.post(BusinessInfo.ManageItemStatus.VerificationDone)
            }
        }.execute()
    }

    fun getBusinessInfo(profileId: Long) = launch {
        val deferred = repository.getBusinessInfo(profileId)
        deferred.onSuccess {
            onHasWallet.post(Strings.isNotEmptyOrNull(it.groupName))
            // Runs only on success, so a failed load leaves both values as they were.
            getProfile(profileId, it.itemStatus)
        }.execute()
    }
}
