package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.BizSpaceSelectionRules
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.data.model.AgreementsUpdateResponseDTO
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAll
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MainViewModel {

    private suspend fun clearUncheckedNotice() {
        pfAppPreference.setUncheckedNoticeCount(0)
        (uncheckedNoticeCount as MutableStateFlow<Int>).emit(0)
    }

    /**
     * profileId의 톡채널 비즈스페이스를 조회해 전환한 뒤 landing을 scheme event로 보낸다.
     * CashManagement landing이면 지갑 정보도 함께 요청한다. 전환된 비즈스페이스가 없으면 아무것도 보내지 않는다.
     */
    private suspend fun resolveBizSpaceForLanding(landing: Landing, profileId: Long, requestSeq: Int, showStepPopup: Boolean, mustRefresh: Boolean) {
        // The wallet is requested before the space lookup, so it runs even when the landing is
        // later dropped.
        if (landing is Landing.CashManagement) {
            getProfileWallet(profileId)
        }
        val bizSpaceResult = bizSpaceService.getBizSpaceByAsset(BizSpaceAssetType.TALK_CHANNEL, profileId.toString())
            .reloadBySpaceId()
        // When no switched space comes back, nothing is emitted, but the wallet request for
        // CashManagement has already been made.
        val bizSpace = bizSpaceResult.switchedBizSpaceOrNull(requestSeq) ?: return
        if (landing.isBlockedOn(bizSpace)) {
            // 이 비즈스페이스에서 막힌 landing은 전달하지 않고 대시보드 탭으로만 이동한다.
            (schemeEvent as MutableSharedFlow<SchemeEvent>).emit(SchemeEvent(MainTabFragment.TabType.DashBoard, null, showStepPopup, bizSpace, mustRefresh))
        } else {
            (schemeEvent as MutableSharedFlow<SchemeEvent>).emit(SchemeEvent(landing.landingTab(), landing, showStepPopup, bizSpace, mustRefresh))
        }
    }

    /** 해석된 legacy 비즈스페이스를 선택하고 전달한다. 그사이 전환이 일어났으면 무시한다. */
    private suspend fun resolveLegacyBizSpace(bizSpace: BizSpace, requestGen: Int) {
        // A switch made after this request was issued changes the generation, so the stale result
        // is dropped without selecting it or emitting anything.
        if (requestGen != BizSpaceManager.getSwitchGeneration()) return
        BizSpaceManager.select(bizSpace)
        (legacyBizSpaceResolved as MutableSharedFlow<BizSpace>).emit(bizSpace)
    }

    /**
     * Legacy 비즈스페이스 해석 실패를 처리한다.
     * 버려야 하는 실패이면 저장된 legacy profileId를 지우고, 진입 스페이스 목록 결과를 전달한다.
     */
    private suspend fun handleLegacyBizSpaceError(error: Error) {
        // Only errors these rules mark drop the stored legacy profileId. The entry space list is
        // emitted for every error.
        if (BizSpaceSelectionRules.legacyMigrationDiscards(error)) {
            BizSpaceManager.discardLegacyProfileId()
        }
        (entrySpaceListResolved as MutableSharedFlow<EntrySpaceList>).emit(EntrySpaceList(true))
    }

    suspend fun cacheSheetBizSpaces(bizSpaceAll: BizSpaceAll) {
        bizSpaceService.cacheSheetBizSpaces(bizSpaceAll)
    }

    private suspend fun handleAgreementsUpdate(response: AgreementsUpdateResponseDTO, callback: () -> Unit) {
        if (response.hasFailure) {
            (toastMessageId as MutableSharedFlow<Int>).emit(R.string.marketing_bottom_sheet_update_fail)
        }
        // The callback runs whether or not the update reported a failure; the toast is only added
        // on failure.
        callback()
    }

    private suspend fun notifyAgreementsFailure(onFailure: () -> Unit) {
        onFailure()
    }

    private suspend fun handleSheetBizSpacesError(e: Error) {
        // 바텀시트가 떠 있을 때만 오류를 전달한다.
        if ((showBizSpaceListBottomSheet as MutableStateFlow<Boolean>).value) (error as MutableSharedFlow<Error>).emit(e)
    }

}
