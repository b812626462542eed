package com.kakao.rocket.scheme

import android.net.Uri
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.fragment.MainTabFragment

/**
 * The app's own scheme and its parser into a Landing. Only the shapes the app builds itself are
 * read here (Landing.createUri and Landing.dashboardUri); every other link is a Landing.Error.
 */
object PfScheme {
    @JvmField
    val SCHEME: String = StringKeySet.scheme

    /**
     * The authority of an app-scheme link; toString() is what Landing puts in the uri.
     */
    enum class Host {
        Profiles,
        DashBoard;

        companion object {
            fun find(authority: String?): Host? = entries.firstOrNull { it.name.equals(authority, ignoreCase = true) }
        }
    }

    @JvmStatic
    fun parse(url: String): Landing = parse(Uri.parse(url))

    /**
     * - Profiles with no path: the profile list.
     * - Profiles/<profileId>/<tab>: that main tab (an unknown tab name gives no tab).
     * - DashBoard/<bizSpaceId>: that space's dashboard; an id that is not a positive number gives
     *   InvalidAssetId.
     * Anything else, or another scheme, gives Error.
     */
    @JvmStatic
    fun parse(uri: Uri): Landing {
        if (!SCHEME.equals(uri.scheme, ignoreCase = true)) {
            return Landing.Error(uri)
        }
        val segments = uri.pathSegments
        return when (Host.find(uri.authority)) {
            Host.Profiles -> {
                if (segments.isEmpty()) {
                    Landing.Profiles(uri)
                } else {
                    val profileId = segments[0].toLongOrNull() ?: return Landing.Error(uri)
                    Landing.MainTab(profileId, segments.getOrNull(1)?.let { MainTabFragment.TabType.parse(it) }, uri)
                }
            }
            Host.DashBoard -> {
                val bizSpaceId = segments.firstOrNull()?.toLongOrNull()
                if (bizSpaceId != null && bizSpaceId > 0L) Landing.BizSpaceDashboard(bizSpaceId, uri) else Landing.InvalidAssetId(uri)
            }
            null -> Landing.Error(uri)
        }
    }

    /**
     * The landing of a link met inside a chat or message, or null when it is not one the app
     * opens itself.
     */
    @JvmStatic
    fun talkSchemeConvert(uri: Uri): Landing? = parse(uri).takeIf { it !is Landing.Error }
}
