/*
 * Builds a fixed "more" menu from prebuilt composable lambdas: single Text and Icon slots, two
 * item groups, and one menu list that stacks those groups. Each lambda is an object property, so
 * it is created once and the same instance is handed to every caller. Control flows from menuList
 * into two MoreMenuGroup calls, each running one of the group lambdas, which in turn pass the text
 * and icon slots to MoreMenuItem.
 */
package com.kakao.rocket.ui.comment.more

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.kakao.rocket.ui.comment.R

/**
 * Internal, so only code in this module can reach these lambdas.
 */
internal object ComposableSingletons {

    val shareToChatText: @Composable () -> Unit = {
        Text(text = "나와의 채팅방에 공유하기")
    }

    /**
     * contentDescription is null in every icon here, which marks the icon as decorative, so
     * accessibility services read only the item's text.
     */
    val editIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_more_ico_edit),
            contentDescription = null,
        )
    }

    val shareToProfileText: @Composable () -> Unit = {
        Text(text = "내 프로필에 공유하기")
    }

    val profileIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_more_ico_profileimg),
            contentDescription = null,
        )
    }

    val shareText: @Composable () -> Unit = {
        Text(text = "공유하기")
    }

    val analyticsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_more_ico_analytics),
            contentDescription = null,
        )
    }

    val qualitySettingsText: @Composable () -> Unit = {
        Text(text = "화질 설정하기")
    }

    val qualitySettingsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_more_ico_qualitysettings),
            contentDescription = null,
        )
    }

    /**
     * MoreMenuBorder is called only between items, so four items get three borders and none sits
     * at either end. The first two items pass showArrow = false; the last two leave it at
     * MoreMenuItem's default.
     */
    val firstMenuGroup: @Composable ColumnScope.() -> Unit = {
        MoreMenuItem(
            text = shareToChatText,
            icon = editIcon,
            showArrow = false,
            onClick = {},
        )
        MoreMenuBorder()
        MoreMenuItem(
            text = shareToProfileText,
            icon = profileIcon,
            showArrow = false,
            onClick = {},
        )
        MoreMenuBorder()
        MoreMenuItem(
            text = shareText,
            icon = analyticsIcon,
            onClick = {},
        )
        MoreMenuBorder()
        MoreMenuItem(
            text = qualitySettingsText,
            icon = qualitySettingsIcon,
            onClick = {},
        )
    }

    val notRecommendText: @Composable () -> Unit = {
        Text(text = "이 프로필 추천 안함")
    }

    val suggestionsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_more_ico_suggestions),
            contentDescription = null,
        )
    }

    val notInterestedText: @Composable () -> Unit = {
        Text(text = "관심 없음")
    }

    /**
     * Draws the same drawable as suggestionsIcon but is a separate lambda instance.
     */
    val notInterestedIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.social_more_ico_suggestions),
            contentDescription = null,
        )
    }

    /**
     * Same layout as firstMenuGroup: two items with one border between them.
     */
    val secondMenuGroup: @Composable ColumnScope.() -> Unit = {
        MoreMenuItem(
            text = notRecommendText,
            icon = suggestionsIcon,
            onClick = {},
        )
        MoreMenuBorder()
        MoreMenuItem(
            text = notInterestedText,
            icon = notInterestedIcon,
            onClick = {},
        )
    }

    /**
     * Needs a ColumnScope receiver, so it must be invoked inside a Column-like parent; the 13 dp
     * Spacer separates the two groups vertically.
     */
    val menuList: @Composable ColumnScope.() -> Unit = {
        MoreMenuGroup(content = firstMenuGroup)
        Spacer(Modifier.height(13.dp))
        MoreMenuGroup(content = secondMenuGroup)
    }
}
