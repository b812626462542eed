/*
 * Builds and sends a phone-number modification for the current store, and decides from the old
 * phone list and the chosen safe-number state whether a safe-number task must go with it.
 * getSafeNumberReviseState maps the pair (had a safe number before, new state) to a revise state.
 * invoke packs the old and new store data under ItemType.PHONE and attaches an EventTask only when
 * that state is not NONE.
 */
package com.kakao.rocket.feature.mystore.domain

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.EventTask
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.phonenum.model.SafeNumberReviseState
import com.kakao.rocket.feature.mystore.phonenum.model.SafeNumberState
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v4.Result
import javax.inject.Inject

class ModifyPhoneNumUseCase @Inject constructor(private val repository: MyStoreRepository) {

    private fun getSafeNumberReviseState(
        hasSafeNumberBefore: Boolean,
        safeNumberState: SafeNumberState
    ): SafeNumberReviseState {
        // Only three combinations change anything: waiting without a previous safe number
        // registers, waiting with one re-registers, and not using with one deletes. Every other
        // case, e.g. no previous number plus NotUsingSafeNumber, yields NONE.
        return when {
            !hasSafeNumberBefore && safeNumberState is SafeNumberState.WaitingSafeNumber -> {
                // 추가하고 안심번호
                SafeNumberReviseState.REGISTER
            }
            hasSafeNumberBefore && safeNumberState is SafeNumberState.WaitingSafeNumber -> {
                // 수정하고 안심번호
                SafeNumberReviseState.RE_REGISTER
            }
            hasSafeNumberBefore && safeNumberState is SafeNumberState.NotUsingSafeNumber -> {
                // 안심번호 해제
                SafeNumberReviseState.DELETE
            }
            else -> {
                SafeNumberReviseState.NONE
            }
        }
    }

    suspend operator fun invoke(
        oldData: Store,
        newData: Store,
        safeNumberState: SafeNumberState
    ): Result<Unit> {
        // A missing basicInfo or phone list becomes an empty list, so getOrNull(0) below just
        // returns null.
        val phoneNum = oldData.basicInfo?.phoneNumList?.toMutableList() ?: mutableListOf()
        val newPhoneNum = newData.basicInfo?.phoneNumList?.toMutableList() ?: mutableListOf()

        // Whether a safe number existed is judged only by the first entry of the old phone list;
        // an empty list counts as none.
        val safeNumberReviseState = getSafeNumberReviseState(
            Strings.isNotEmptyOrNull(phoneNum.getOrNull(0)?.safeNum),
            safeNumberState
        )

        val myStoreModifyRequestBody = MyStoreModifyRequestBody(
            listOf(ItemType.PHONE),
            oldData.copy(basicInfo = oldData.basicInfo?.copy(phoneNumList = phoneNum)),
            newData.copy(basicInfo = newData.basicInfo?.copy(phoneNumList = newPhoneNum))
        ).let {
            if (safeNumberReviseState != SafeNumberReviseState.NONE) {
                it.copy(
                    eventTask = EventTask(
                        arsAuthId = (safeNumberState as? SafeNumberState.WaitingSafeNumber)?.authId,
                        safeNumTask = safeNumberReviseState.value
                    )
                )
            } else it
        }

        return repository.modifyInformation(BizSpaceManager.currentStoreId, myStoreModifyRequestBody)
    }
}
