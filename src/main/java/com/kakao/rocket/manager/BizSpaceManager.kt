/*
 * Holds the app-wide selection of a biz space: an id saved to user preferences, the applied
 * BizSpace model, and fallback channel, store, name and image values saved next to it. select,
 * updateSelected and clear change the id, the model and the saved values together under this
 * object's lock, and each change to the model is pushed to currentBizSpaceFlow. After a restart
 * the id can come back from preferences while the model is still null; readers then use the saved
 * values, and isSelectedModelPending reports that gap. Most channel and store checks pass through
 * to the applied model and give false or null while none is applied.
 */
package com.kakao.rocket.manager

import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.di.StompAccessor
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.rocket.v4.domain.model.firstWalletId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object BizSpaceManager {
    // Lazily restored from preferences; the setter keeps the preference in sync.
    var currentBizSpaceId: Long = 0L
        @Synchronized get() {
            // Zero means either not loaded yet or nothing selected. If the preference also holds
            // 0, every read goes back to the preference.
            if (field == 0L) {
                field = PreferenceAccessor.userSettingPreference.lastVisitedBizSpaceId
            }
            return field
        }
        @Synchronized private set(value) {
            field = value
            // Writing the preference right away lets the id survive a restart. clear sets it to 0,
            // so a later lazy read also loads 0.
            PreferenceAccessor.userSettingPreference.lastVisitedBizSpaceId = value
        }

    @get:Synchronized
    var appliedBizSpace: BizSpace? = null
        private set(value) {
            field = value
            _currentBizSpaceFlow.value = value
        }

    private val _currentBizSpaceFlow = MutableStateFlow<BizSpace?>(null)

    /**
     * The applied biz space, emitted on every select, update and clear; null while none is
     * applied.
     */
    val currentBizSpaceFlow: StateFlow<BizSpace?> = _currentBizSpaceFlow.asStateFlow()

    @Volatile
    var switchGeneration: Int = 0
        private set

    @Synchronized
    fun beginSwitchRequest(): Int {
        switchGeneration += 1
        return switchGeneration
    }

    fun currentBizSpace(): BizSpace? = appliedBizSpace

    fun hasCurrentBizSpace(): Boolean = currentBizSpaceId > 0L

    /**
     * True when an id is known, for example one restored from preferences, but no model has been
     * applied yet.
     */
    val isSelectedModelPending: Boolean
        get() = hasCurrentBizSpace() && appliedBizSpace == null

    @get:Synchronized
    @set:Synchronized
    var channelDeleteAt: Long = 0

    @get:Synchronized
    @set:Synchronized
    var isColdStartHome: Boolean = false

    @get:Synchronized
    @set:Synchronized
    var isExplicitIntro: Boolean = false

    // === 저장된 폴백값 (적용된 BizSpace 가 없을 때 사용) ===

    val currentBizSpaceName: String?
        get() {
            val applied = appliedBizSpace
            return if (applied != null) {
                applied.name
            } else {
                // savedKey gives null when there is no id, so saved values are ignored after clear
                // and before any selection.
                savedKey { PreferenceAccessor.userSettingPreference.lastVisitedBizSpaceName }
            }
        }

    val currentBizSpaceImageUrl: String?
        get() {
            val applied = appliedBizSpace
            return if (applied != null) {
                applied.profileImageUrl
            } else {
                savedKey { PreferenceAccessor.userSettingPreference.lastVisitedBizSpaceImageUrl }
            }
        }

    val currentStoreId: Long
        get() {
            val applied = appliedBizSpace
            return if (applied != null) {
                // A store id of 0 stands for no store, matching the 0 that persistSavedValues
                // writes for a null storeId.
                applied.storeId ?: 0L
            } else {
                savedKey { PreferenceAccessor.userSettingPreference.lastVisitedStoreId } ?: 0L
            }
        }

    val currentChannelId: Long?
        get() {
            val applied = appliedBizSpace
            return if (applied != null) {
                applied.channelId
            } else {
                // persistSavedValues stores a null channelId as 0, and this maps it back to null.
                savedKey { PreferenceAccessor.userSettingPreference.lastVisitedPlusfriendId }?.takeIf { it > 0L }
            }
        }

    /**
     * The legacy id counts only while currentBizSpaceId is 0, because legacyProfileIdForMigration
     * returns 0 otherwise.
     */
    fun hasSelectedEntryUnit(): Boolean = hasCurrentBizSpace() || legacyProfileIdForMigration > 0L

    val currentChannelEncodedId: String?
        get() {
            val applied = appliedBizSpace
            return if (applied != null) {
                applied.channelEncodedId
            } else {
                // A blank saved encoded id is treated as no channel.
                savedKey { PreferenceAccessor.userSettingPreference.lastVisitedEncodedProfileId }?.takeIf { it.isNotBlank() }
            }
        }

    val currentChannelWalletId: Long?
        get() = currentBizSpace()?.channelWalletId

    fun hasUsableChannel(): Boolean = hasChannel() && !isChannelBlocked()

    val channelStatus: ChannelStatus?
        get() = currentBizSpace()?.channelStatus

    val isChannelOnboardingHidden: Boolean
        get() = channelStatus?.isAbnormal() == true || isChannelProfileSanctioned()

    private fun persistSavedValues(bizSpace: BizSpace) {
        PreferenceAccessor.userSettingPreference.run {
            lastVisitedPlusfriendId = bizSpace.channelId ?: 0L
            lastVisitedEncodedProfileId = bizSpace.channelEncodedId
            lastVisitedStoreId = bizSpace.storeId ?: 0L
            lastVisitedBizSpaceName = bizSpace.name
            lastVisitedBizSpaceImageUrl = bizSpace.profileImageUrl
        }
    }

    /**
     * The read lambda runs only when an id is set. For example, with id 0 the preference is never
     * touched.
     */
    private inline fun <T> savedKey(read: () -> T): T? = if (hasCurrentBizSpace()) read() else null

    @Synchronized
    fun clear() {
        // Bumping the counter first makes any generation captured before this clear out of date.
        beginSwitchRequest()
        // This runs before the id and the model are reset, so currentChannelId still gives the old
        // channel, from the model or from the saved value.
        currentChannelId?.takeIf { it > 0L }?.let { StompAccessor.stompController.removeStompProfileTopic(it) }
        currentBizSpaceId = 0L
        appliedBizSpace = null
        clearSavedValues()
        isColdStartHome = false
        isExplicitIntro = false
        channelDeleteAt = 0L
    }

    /**
     * Only the channel keys are reset, and store, name and image stay. Afterwards
     * legacyProfileIdForMigration returns 0.
     */
    fun discardLegacyProfileId() {
        PreferenceAccessor.userSettingPreference.run {
            lastVisitedPlusfriendId = 0L
            lastVisitedEncodedProfileId = null
        }
    }

    val legacyProfileIdForMigration: Long
        get() = if (currentBizSpaceId == 0L) {
            PreferenceAccessor.userSettingPreference.lastVisitedPlusfriendId
        } else {
            0L
        }

    fun selectedAssets(): List<BizSpaceAsset> =
        currentBizSpace()?.assets ?: emptyList()

    fun hasBooking(): Boolean = selectedAssets().any { it.type == BizSpaceAssetType.BOOKING }

    val currentWalletId: Long?
        get() = currentBizSpace()?.firstWalletId

    fun hasChannel(): Boolean = currentBizSpace()?.hasChannel() == true

    fun hasCompletedStore(): Boolean = currentBizSpace()?.hasCompletedStore() == true

    fun hasChannelOrCompletedStore(): Boolean = currentBizSpace()?.hasChannelOrCompletedStore() == true

    fun isChannelConfirmedUsable(): Boolean = currentBizSpace()?.isChannelConfirmedUsable == true

    fun isChannelBlocked(): Boolean = currentBizSpace()?.isChannelBlocked == true

    /**
     * A spam level of 2 or more counts as sanctioned, and a missing level counts as 0.
     */
    fun isChannelProfileSanctioned(): Boolean = (currentBizSpace()?.channelSpamLevel ?: 0) > 1

    fun isStoreOnboardingHidden(): Boolean = currentBizSpace()?.isStoreOnboardingHidden == true

    fun hasStoreWithRole(): Boolean = currentBizSpace()?.hasStoreWithRole() == true

    fun isStoreRoleMissing(): Boolean = currentBizSpace()?.isStoreRoleMissing == true

    fun hasChannelWithRole(): Boolean = currentBizSpace()?.hasChannelWithRole() == true

    fun hasChannelWallet(): Boolean = currentChannelWalletId != null

    @Synchronized
    fun select(bizSpace: BizSpace) {
        // Old values are captured before they are overwritten, so the resets below can compare the
        // old and new selection.
        val oldChannelId = appliedBizSpace?.channelId
        val oldBizSpaceId = currentBizSpaceId

        currentBizSpaceId = bizSpace.id
        appliedBizSpace = bizSpace
        persistSavedValues(bizSpace)
        isColdStartHome = false
        isExplicitIntro = false
        // Selecting the same space again with the same channel keeps channelDeleteAt. A different
        // space or channel resets it to 0.
        if (oldBizSpaceId != bizSpace.id || oldChannelId != bizSpace.channelId) {
            channelDeleteAt = 0L
        }
        applyChannelDetails(bizSpace)
        // Channel details from the new model are applied first. Dashboard channel details are
        // cleared only when the channel id changed.
        if (oldChannelId != bizSpace.channelId) {
            ProfileManager.clearDashboardChannelDetails()
        }
    }

    @Synchronized
    fun updateSelected(bizSpace: BizSpace) {
        // An update for a space other than the selected one is dropped, so a late result after a
        // switch cannot replace the model. This path never changes the id, channelDeleteAt or the
        // flags.
        if (bizSpace.id != currentBizSpaceId) return
        appliedBizSpace = bizSpace
        applyChannelDetails(bizSpace)
        persistSavedValues(bizSpace)
    }

    private fun applyChannelDetails(bizSpace: BizSpace) {
        ProfileManager.setChannelDetailsFromBizSpace(
            bizSpace.channelIsBizChat, bizSpace.channelMessageSpamLevel, bizSpace.channelThumbnailUrl,
        )
    }

    private fun clearSavedValues() {
        PreferenceAccessor.userSettingPreference.run {
            lastVisitedPlusfriendId = 0L
            lastVisitedEncodedProfileId = null
            lastVisitedStoreId = 0L
            lastVisitedBizSpaceName = null
            lastVisitedBizSpaceImageUrl = null
        }
    }

    /**
     * Null when no biz space is applied or it has no channel.
     */
    fun getCurrentChannelName(): String? = currentBizSpace()?.channelName

    /**
     * Call forms of the properties above, for callers that read them through their getters.
     */
    @JvmName("currentBizSpaceIdOf")
    fun getCurrentBizSpaceId(): Long = currentBizSpaceId

    /**
     * The explicit JVM names keep these functions from clashing with the getters the compiler
     * makes for the properties of the same name.
     */
    @JvmName("currentStoreIdOf")
    fun getCurrentStoreId(): Long = currentStoreId

    @JvmName("currentChannelEncodedIdOf")
    fun getCurrentChannelEncodedId(): String? = currentChannelEncodedId

    @JvmName("switchGenerationOf")
    fun getSwitchGeneration(): Int = switchGeneration
}
