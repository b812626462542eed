/*
 * Models the rows of a settings list as a sealed family of data classes, each with an id and a
 * visibility flag. Two comparison hooks work together: isItemSame decides whether two rows are the
 * same row, using the concrete class plus the id. isContentSame then decides whether that row's
 * displayed data changed, comparing a chosen subset of fields that never includes the lambdas. Two
 * list extensions find a row by id or swap one row of a given type for a transformed copy at the
 * same position.
 */
package com.kakao.rocket.ui.settinglist

import android.widget.CompoundButton
import com.kakao.rocket.feature.mystore.core.ChannelManagementReviewStatus
import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.model.Profile
import com.kakao.rocket.tracker.MyBusinessLog

/**
 * 설정 목록에 사용하는 아이템의 기본 인터페이스
 */
sealed interface BaseSettingListItem {
    /**
     * Ids only need to be unique within one class, because isItemSame also compares the class.
     * Since every variant defaults to 0, two rows of the same class left at the default count as
     * the same row.
     */
    val id: Int
    /**
     * No isContentSame implementation compares isVisible, so rows that differ only in visibility
     * report equal content.
     */
    val isVisible: Boolean

    /**
     * 아이템이 같은지 비교한다.
     */
    fun isItemSame(other: BaseSettingListItem): Boolean {
        // For example, Toggle(id = 3) and Text(id = 3) differ because their classes differ, while
        // Toggle("A", id = 3) and Toggle("B", id = 3) match here and are then told apart by
        // isContentSame.
        return this::class == other::class && id == other.id
    }

    /**
     * 아이템의 컨텐츠가 같은지 비교한다.
     */
    fun isContentSame(other: BaseSettingListItem): Boolean

    /**
     * 토글 아이템
     * @param onClickAction click listener
     * @param onChangeListener checked listener
     */
    data class Toggle(
        val title: String,
        override val isVisible: Boolean = true,
        val isChecked: Boolean = false,
        override val id: Int = 0,
        val onClickAction: () -> Unit = {},
        val onChangeListener: (buttonView: CompoundButton, isChecked: Boolean) -> Unit = { _, _ -> },
    ) : BaseSettingListItem {

        // isChecked is compared, so flipping the switch is a content change. Swapping only
        // onClickAction or onChangeListener is not, so the stored lambdas may differ from the ones
        // last shown.
        override fun isContentSame(other: BaseSettingListItem) =
            other is Toggle &&
                    title == other.title &&
                    isChecked == other.isChecked
    }

    /**
     * 텍스트 아이템
     */
    data class Text(
        val text: CharSequence,
        override val id: Int = 0,
        override val isVisible: Boolean = true,
    ) : BaseSettingListItem {

        override fun isContentSame(other: BaseSettingListItem) =
            other is Text &&
                    this.text == other.text
    }

    /**
     * 네비게이션 아이템
     */
    data class Navigation(
        val title: String,
        val content: CharSequence = "",
        val subContent: CharSequence = "",
        val isEnabled: Boolean = true,
        val isTitleVisible: Boolean = true,
        override val isVisible: Boolean = true,
        override val id: Int = 0,
        val thumbnailUrl: String? = null,
        val onClick: () -> Unit = {},
    ) : BaseSettingListItem {

        // isEnabled, isTitleVisible and onClick are left out, so a row that only becomes disabled
        // or hides its title reports the same content.
        override fun isContentSame(other: BaseSettingListItem) =
            other is Navigation &&
                    this.title == other.title &&
                    this.content == other.content &&
                    this.subContent == other.subContent &&
                    this.thumbnailUrl == other.thumbnailUrl
    }

    /**
     * A row showing a title and content with a long-click action. Its isContentSame compares only
     * title and content, ignoring contentsMaxWidth and onLongClicked.
     */
    data class Info(
        val title: String,
        val content: String = "",
        override val isVisible: Boolean = true,
        override val id: Int = 0,
        val contentsMaxWidth: Boolean = true,
        val onLongClicked: () -> Unit = {},
    ) : BaseSettingListItem {

        override fun isContentSame(other: BaseSettingListItem) =
            other is Info &&
                    this.title == other.title &&
                    this.content == other.content
    }

    data class ProfileImage(
        val profile: Profile,
        val confirmId: Int? = null,
        override val id: Int = 0,
        override val isVisible: Boolean = true,
        val hasMyStore: Boolean = false,
        val showChannelButton: Boolean = true,
        val showConnectionButtons: Boolean = true,
        val onImageClick: (() -> Unit)? = null,
    ) : BaseSettingListItem {

        /**
         * Only profile is compared, by the equality of Profile. Changes to confirmId, hasMyStore,
         * showChannelButton, showConnectionButtons or onImageClick alone count as the same
         * content.
         */
        override fun isContentSame(other: BaseSettingListItem) =
            other is ProfileImage &&
                    this.profile == other.profile
    }

    /**
     * 비즈니스 섹션의 프로필 정보 영역 (표시용)
     */
    data class BizSpaceSummary(
        val name: String = "",
        val imageUrl: String? = null,
        val verified: Boolean = false,
        val assetLabels: List<String> = emptyList(),
        val showChannelButton: Boolean = false,
        val showMapButton: Boolean = false,
        val confirmId: Int? = null,
        val channelId: Long = 0,
        override val id: Int = 0,
        override val isVisible: Boolean = true,
        /**
         * MyBusinessLog를 생성하는 콜백
         */
        val myBusinessLog: () -> MyBusinessLog,
    ) : BaseSettingListItem {
        /**
         * Every declared field except id, isVisible and the myBusinessLog callback is compared.
         * assetLabels uses List equality, so the same labels in a different order count as a
         * change.
         */
        override fun isContentSame(other: BaseSettingListItem) =
            other is BizSpaceSummary &&
                    this.name == other.name &&
                    this.imageUrl == other.imageUrl &&
                    this.verified == other.verified &&
                    this.assetLabels == other.assetLabels &&
                    this.showChannelButton == other.showChannelButton &&
                    this.showMapButton == other.showMapButton &&
                    this.confirmId == other.confirmId &&
                    this.channelId == other.channelId
    }

    /**
     * 채널 생성 카드
     */
    data class ChannelCreateCard(
        override val id: Int = 0,
        override val isVisible: Boolean = true,
        val onClick: () -> Unit = {},
    ) : BaseSettingListItem {
        // The card carries no displayed data besides its click callback, so any two instances are
        // equal in content. The same holds for Separator below.
        override fun isContentSame(other: BaseSettingListItem) =
            other is ChannelCreateCard
    }

    /**
     * 그룹 구분 텍스트
     */
    data class Section(
        val title: String,
        override val isVisible: Boolean = true,
        override val id: Int = 0,
    ) : BaseSettingListItem {

        override fun isContentSame(other: BaseSettingListItem) =
            other is Section &&
                    this.title == other.title
    }

    /**
     * 구분 선
     */
    data class Separator(
        override val id: Int = 0,
        override val isVisible: Boolean = true,
    ) : BaseSettingListItem {

        override fun isContentSame(other: BaseSettingListItem) =
            other is Separator
    }

    /**
     * 스토어 심사 카드
     */
    data class StoreBasicInfo(
        val storeName: String? = null,
        val storeAddress: String? = null,
        val storeCategory: String? = null,
        val status: ChannelManagementReviewStatus? = null,
        val integratedReviewStatus: IntegratedReviewStatus? = null,
        override val id: Int = 0,
        override val isVisible: Boolean = true,
        val onClick: (() -> Unit)? = null,
    ) : BaseSettingListItem {

        /**
         * Each nullable field matches when both sides are null. A row whose status goes from null
         * to a value therefore counts as changed.
         */
        override fun isContentSame(other: BaseSettingListItem) =
            other is StoreBasicInfo &&
                    this.storeName == other.storeName &&
                    this.storeAddress == other.storeAddress &&
                    this.storeCategory == other.storeCategory &&
                    this.status == other.status &&
                    this.integratedReviewStatus == other.integratedReviewStatus
    }

    /**
     * 채널 기본 정보 카드
     */
    data class ChannelBasicInfo(
        val channelName: String? = null,
        val channelCategory: String? = null,
        val channelDescription: String? = null,
        val thumbnailUrl: String? = null,
        val channelVerified: Boolean = false,
        val channelStatusMessage: String? = null,
        val isChannelStatusInhouse: Boolean = false,
        override val id: Int = 0,
        override val isVisible: Boolean = true,
        val onClick: (() -> Unit)? = null,
    ) : BaseSettingListItem {

        /**
         * All displayed channel fields are compared, including the verified flag and the in-house
         * status flag. The onClick callback is not compared.
         */
        override fun isContentSame(other: BaseSettingListItem) =
            other is ChannelBasicInfo &&
                    this.channelName == other.channelName &&
                    this.channelCategory == other.channelCategory &&
                    this.channelDescription == other.channelDescription &&
                    this.thumbnailUrl == other.thumbnailUrl &&
                    this.channelVerified == other.channelVerified &&
                    this.channelStatusMessage == other.channelStatusMessage &&
                    this.isChannelStatusInhouse == other.isChannelStatusInhouse
    }
}

/**
 * Matches on id alone, whatever the class, and returns the first hit or null when none matches.
 * For example, on [Section(id = 3), Toggle(id = 3)], getIndex(3) gives 0.
 */
fun List<BaseSettingListItem>.getIndex(id: Int): Int? {
    return this.indexOfFirst { it.id == id }.takeIf { it != -1 }
}

/**
 * reified T lets the is T check and the cast run against the real type at runtime. block gets the
 * current item and returns its replacement, for example item.copy(isChecked = true).
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : BaseSettingListItem> MutableList<BaseSettingListItem>.updateSettingItem(id: Int, block: (T) -> T) {
    // The first item of type T with this id is updated. With none, the list is left untouched.
    val index = this.indexOfFirst { it is T && it.id == id }.takeIf { it != -1 } ?: return
    // The element at index already passed the is T check, so this cast yields it. The getOrNull
    // and as? forms return early instead of throwing.
    val item = this.getOrNull(index) as? T ?: return
    // Writes in place, so the list keeps its size and the order of the other rows.
    this[index] = block(item)
}
