/*
 * Models the rows of a management list. Every row carries an id and a
 * ManagementVHFactory.ViewType, and each nested subclass adds the data its kind of row needs.
 * ProfileInfoItem always uses the ProfileInfo view type, while the other subclasses take theirs
 * from the caller.
 */
package com.kakao.rocket.ui.adapter.management

import com.kakao.rocket.R
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.Profile

abstract class ManagementItem(val id: Int, val viewType: ManagementVHFactory.ViewType) {

    open class TitleWithSubTitleItem @JvmOverloads constructor(
        id: Int,
        viewType: ManagementVHFactory.ViewType,
        val title: String?,
        val isHasArrow: Boolean = false,
        val subTitle: String? = null,
        val subTitleColorResId: Int = R.color.brownish_grey,
    ) : ManagementItem(id, viewType) {

        var profile: Profile? = null

        /**
         * Subclasses can override this to show a badge; the base row never shows one.
         */
        open fun isNewBadge() = false
    }

    class BusinessInfoItem(id: Int, viewType: ManagementVHFactory.ViewType, val businessInfo: BusinessInfo) : ManagementItem(id, viewType)
    class DescriptionItem(id: Int, viewType: ManagementVHFactory.ViewType, val description: String) : ManagementItem(id, viewType)
    class ProfileInfoItem(id: Int, val profile: Profile, val subTitle: String) : ManagementItem(id, ManagementVHFactory.ViewType.ProfileInfo)
    class MarginItem(id: Int, viewType: ManagementVHFactory.ViewType, val margin: Float) : ManagementItem(id, viewType)

    /**
     * This is a var starting at 0, so it is meant to be set after the item is built.
     */
    var itemPosition: Int = 0
}
