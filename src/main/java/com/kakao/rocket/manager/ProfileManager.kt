package com.kakao.rocket.manager

import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.model.DashBoardProfile
import com.kakao.rocket.util.StringUtils

object ProfileManager {

    /**
     * Gives 0 when no channel is current.
     */
    var currentProfileId: Long
        get() = BizSpaceManager.currentChannelId ?: 0L
        /**
         * Legacy callers set a profile id, or reset it (0, or -1 after a delete). It is kept in
         * the preference the getter falls back on while no biz space is applied.
         */
        @Synchronized set(value) {
            PreferenceAccessor.userSettingPreference.lastVisitedPlusfriendId = value
        }

    var currentProfileThumbImg: String? = null
        /**
         * A blank cached value is refilled from the user setting preference on each read.
         */
        @Synchronized get() {
            if (StringUtils.isBlank(field)) {
                field = PreferenceAccessor.userSettingPreference.lastVisitedProfileThumbImg
            }
            return field
        }
        /**
         * Every set, including null, is also written to the preference.
         */
        @Synchronized set(value) {
            field = value
            PreferenceAccessor.userSettingPreference.lastVisitedProfileThumbImage = value
        }

    var identifyNumber: String? = null
        @Synchronized get
        @Synchronized set

    var aiAgreement: Boolean? = null
        @Synchronized get
        @Synchronized set

    var isBizchat: Boolean? = null
        @Synchronized get
        @Synchronized set

    var messageSpamLevel = 0
        @Synchronized get
        @Synchronized set

    private fun clearExtraInfo() {
        isBizchat = null
        aiAgreement = null
        messageSpamLevel = 0
        identifyNumber = null
    }

    fun setChannelDetailsFromBizSpace(isBizChat: Boolean?, messageSpamLevel: Int, thumbnailUrl: String?) {
        this.isBizchat = isBizChat
        this.messageSpamLevel = messageSpamLevel
        currentProfileThumbImg = thumbnailUrl
    }

    fun setSimpleProfileExtraInfo(profile: DashBoardProfile?) {
        // A null profile clears all extra info, including isBizchat and the spam level, not only
        // the two fields set here.
        profile?.let {
            aiAgreement = it.aiAgreement
            identifyNumber = it.identifyNumber
        } ?: clearExtraInfo()
    }

    val isBizChat: Boolean
        get() = isBizchat == true

    /**
     * Any recorded agreement enables AI mode, even false. Only null disables it.
     */
    fun availableAiMode(): Boolean {
        return aiAgreement != null
    }

    /**
     * Levels 0 and 1 allow writing; 2 and above do not.
     */
    fun canWriteableMessage(): Boolean {
        return messageSpamLevel < 2
    }

    fun clearChannelDetails() {
        currentProfileThumbImg = null
        clearExtraInfo()
    }

    /**
     * Unlike clearChannelDetails, this keeps the thumbnail, isBizchat and spam level.
     */
    fun clearDashboardChannelDetails() {
        aiAgreement = null
        identifyNumber = null
    }

    var currentEncodedProfileId: String? = null
        @Synchronized get
        @Synchronized set

    /**
     * Call forms of the properties above, for callers that read them through their getters.
     */
    @JvmName("currentProfileIdOf")
    fun getCurrentProfileId(): Long = currentProfileId

    @JvmName("currentProfileIdTo")
    fun setCurrentProfileId(profileId: Long) {
        currentProfileId = profileId
    }

    @JvmName("currentProfileThumbImgOf")
    fun getCurrentProfileThumbImg(): String? = currentProfileThumbImg

    /**
     * Name of the current profile, as the home header keeps it in the user setting preference.
     */
    fun getName(): String? = PreferenceAccessor.userSettingPreference.lastVisitedPlusfriendName
}
