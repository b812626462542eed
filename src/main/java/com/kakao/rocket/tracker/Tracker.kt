/*
 * Sends page views, events and view impressions to a TiaraTracker that is looked up by one service
 * domain and created on first use. Each track function takes a Page, Action or ViewImpTrackable
 * and builds a packet with its page and section names. It merges business-space props from
 * BizSpaceManager under the caller's props, attaches an A/B variation from ABTracker when one
 * resolves, then sends the packet. The object-level track overloads only delegate to the extension
 * functions, for callers outside a Tracker scope. The settings receive the access token only when
 * the tracker is built, so updateAccessToken must be called after the token changes.
 */
package com.kakao.rocket.tracker

import android.content.pm.PackageManager
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.auth.AccessToken
import com.kakao.rocket.di.AppModuleAccessor
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.push.PushManager
import com.kakao.rocket.tracker.ab.ABExperiment
import com.kakao.rocket.tracker.ab.ABTracker
import com.kakao.rocket.util.Flavor
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.tiara.TiaraSettings
import com.kakao.tiara.TiaraTracker
import com.kakao.tiara.data.Click
import com.kakao.tiara.data.ContentList
import com.kakao.tiara.data.IdType
import com.kakao.tiara.data.Meta
import com.kakao.tiara.data.ViewImpContent

object Tracker {
    /**
     * Lookup and creation both use this key, so TiaraTracker.get and newInstance must agree on it.
     */
    private const val serviceDomain = "center-pf.m.app"

    /**
     * Returns the tracker found for serviceDomain, or builds one with the production deployment on
     * the prod flavor and sandbox otherwise, the app key from manifest metadata and the current
     * access token.
     */
    private fun getTiaraTracker(): TiaraTracker {
        val deployment = if (Flavor.isProd()) "production" else "sandbox"
        return TiaraTracker.get(serviceDomain) ?: run {
            val settingsBuilder = TiaraSettings.Builder()
            settingsBuilder.deployment(deployment)
                .kakaoAppKey(getKakaoAppKey())
            settingsBuilder.accessToken(AccessToken.get())

            TiaraTracker.newInstance(serviceDomain, settingsBuilder.build())
        }
    }

    /**
     * Pushes the current AccessToken into the tracker's settings, creating the tracker first if
     * none exists.
     */
    fun updateAccessToken() {
        getTiaraTracker().settings.setAccessToken(AccessToken.get())
    }

    /**
     * Reads the app key from the application's manifest metadata; returns an empty string when
     * metaData is null or lacks the key.
     */
    private fun getKakaoAppKey(): String {
        val context = GlobalApplication.instance
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        return appInfo.metaData?.getString("com.kakao.sdk.AppKey") ?: ""
    }

    /**
     * Device UUID, sent only as the did prop of push_delay events.
     */
    private fun getDeviceId(): String {
        return AppModuleAccessor.hardware.deviceUUID
    }

    // Intentionally empty.
    private fun flushIfDebug() {}

    /**
     * Asks the tracker to flush, creating it first if none exists.
     */
    fun flush() {
        getTiaraTracker().flush()
    }

    /**
     * Builds the tracker eagerly so later track calls reuse it.
     */
    fun init() {
        getTiaraTracker()
    }

    /**
     * Call forms of the extensions below for callers outside a Tracker scope:
     * Tracker.track(page, meta), Tracker.track(action), Tracker.track(viewImp).
     */
    @JvmName("trackPage")
    fun track(
        page: Page,
        pageMeta: Meta? = null,
        customProps: Map<String, String>? = null,
        experiment: ABExperiment? = null
    ) = page.track(pageMeta, customProps, experiment)

    /**
     * The default profileId is read from ProfileManager at each call, since Kotlin evaluates
     * default arguments per call.
     */
    @JvmName("trackPageWithProfileId")
    fun trackWithProfileId(
        page: Page,
        profileId: Long = ProfileManager.getCurrentProfileId(),
        customProps: Map<String, String>? = null,
        experiment: ABExperiment? = null
    ) = page.trackWithProfileId(profileId, customProps, experiment)

    @JvmName("trackAction")
    fun track(action: Action, experiment: ABExperiment? = null) = action.track(experiment)

    @JvmName("trackViewImp")
    fun track(viewImpTrackable: ViewImpTrackable) = viewImpTrackable.track()

    /**
     * Sends a page-view packet named by pageView, carrying page and section names, optional meta,
     * merged props and A/B data.
     */
    fun Page.track(
        pageMeta: Meta? = null,
        customProps: Map<String, String>? = null,
        experiment: ABExperiment? = null
    ) {
        val packet = getTiaraTracker().trackPage(this.pageView).page(this.page)
        packet.section(this.section.section)
        if (pageMeta != null) {
            packet.pageMeta(pageMeta)
        }
        // Caller props are added after the business-space props, so for a shared key the caller's
        // value is the one sent.
        val baseProps = withBizSpaceProps(customProps)
        if (baseProps != null) {
            packet.customProps(baseProps)
        }

        // The experiment is attached only when ABTracker returns a variation key and the
        // experiment's idType matches a Tiara IdType; otherwise the page is still tracked, without
        // it.
        experiment?.let { ab ->
            val experimentResult = ABTracker.getExperimentResult(ab)
            // Matching is by enum name, so an idType with no equally named Tiara entry yields null
            // and drops the experiment.
            val tiaraIdType = IdType.entries.find { it.name == ab.idType.name }
            val variationKey = experimentResult?.variation?.variationKey

            if (variationKey != null && tiaraIdType != null) {
                packet.experiment(ab.experimentKey, variationKey, tiaraIdType)
            }
        }
        packet.track()
        flushIfDebug()

        printLogIfDebug(pageMeta, customProps)
    }

    // Intentionally empty.
    private fun Page.printLogIfDebug(pageMeta: Meta? = null, customProps: Map<String, String>? = null) {}

    /**
     * Builds meta with profileId as both channel id and channel provider id before delegating to
     * Page.track, so callers cannot pass their own pageMeta here.
     */
    fun Page.trackWithProfileId(
        profileId: Long = ProfileManager.getCurrentProfileId(),
        customProps: Map<String, String>? = null,
        experiment: ABExperiment? = null
    ) {
        val pageMeta = Meta.Builder().channelId(profileId)
            .channelProviderId(profileId).type("채널").providerType("채널").build()

        this.track(pageMeta, customProps, experiment)
    }

    /**
     * Sends an event packet named by actionName under the action's page and section names.
     */
    fun Action.track(experiment: ABExperiment? = null) {
        val packet = getTiaraTracker()
            .trackEvent(this.actionName)
            .page(this.page.page)
        packet.section(this.page.section.section)

        this.eventMeta?.let { packet.eventMeta(it) }

        val baseProps = withBizSpaceProps(this.customProps)
        if (baseProps != null) {
            // omitCommonKeys is removed after merging, so it can drop business-space keys as well
            // as the caller's: omitting space_id from {space_id=7, reason=x} leaves {reason=x}. An
            // empty result sends no custom props.
            val filteredProps = baseProps.minus(this.omitCommonKeys)
            if (filteredProps.isNotEmpty()) {
                packet.customProps(filteredProps)
            }
        }

        // The list must not be empty because layers[0] is read unconditionally; at most three
        // layers are used, and later entries are ignored.
        this.clickLayers?.let { layers ->
            val clickBuilder = Click.Builder().layer1(layers[0])
            if (layers.size > 1) {
                clickBuilder.layer2(layers[1])
            }
            if (layers.size > 2) {
                clickBuilder.layer3(layers[2])
            }
            // Blank copy text is left off the click.
            this.clickCopy?.let { copy ->
                if (copy.isNotBlank()) clickBuilder.copy(copy)
            }
            packet.click(clickBuilder.build())
        }
        this.trafficSource?.let { packet.trafficSource(it) }

        experiment?.let { ab ->
            val experimentResult = ABTracker.getExperimentResult(ab)
            val tiaraIdType = IdType.entries.find { it.name == ab.idType.name }
            val variationKey = experimentResult?.variation?.variationKey

            if (variationKey != null && tiaraIdType != null) {
                packet.experiment(ab.experimentKey, variationKey, tiaraIdType)
            }
        }
        packet.track()
        flushIfDebug()

        printLogIfDebug()
    }

    // Intentionally empty.
    private fun Action.printLogIfDebug() {}

    /**
     * Sends a packet with one view-impression content item; empty type or layer strings are left
     * off it.
     */
    fun ViewImpTrackable.track() {
        val contentBuilder = ViewImpContent.Builder().name(this.name)
        this.contentId?.let { contentBuilder.id(it) }
        if (this.type.isNotEmpty()) {
            contentBuilder.type(this.type)
        }
        if (this.layer.isNotEmpty()) {
            contentBuilder.layer1(this.layer)
        }
        // fixedImpId takes priority; otherwise impId passes through channelLogId, and when both
        // are null no impId is set.
        val impId = this.fixedImpId ?: this.impId?.let { channelLogId(it) }
        impId?.let { contentBuilder.impId(it) }
        this.impProvider?.let { contentBuilder.impProvider(it) }

        val viewImpContent = contentBuilder.build()
        val contentList = ContentList<ViewImpContent>()
        contentList.addContent(viewImpContent)

        val packet = getTiaraTracker()
            .trackViewImp()
            .page(this.page.page)
            .section(this.page.section.section)
            .viewImpContents(contentList)

        // customProps are set only when the merged map is non-null, and the packet is sent either
        // way.
        val props = withBizSpaceProps(this.customProps)
        (if (props != null) packet.customProps(props) else packet).track()
        flushIfDebug()

        printLogIfDebug()
    }

    // Intentionally empty.
    private fun ViewImpTrackable.printLogIfDebug() {}

    /**
     * Returns the caller props unchanged when there are no business-space props, and the
     * business-space map when caller props are null. Otherwise it merges both, and caller keys
     * override: {space_id=1} plus {space_id=2} gives {space_id=2}.
     */
    private fun withBizSpaceProps(customProps: Map<String, String>?): Map<String, String>? {
        val bizSpaceProps = bizSpaceCustomProps()
        return when {
            bizSpaceProps.isEmpty() -> customProps
            customProps == null -> bizSpaceProps
            else -> bizSpaceProps + customProps
        }
    }

    /**
     * Adds space_id only for positive ids, profile_id and own_place_id when their sources are
     * non-null, and booking, membership and POI asset ids. A missing value leaves its key out, so
     * the map can be empty.
     */
    private fun bizSpaceCustomProps(): Map<String, String> {
        val props = mutableMapOf<String, String>()

        BizSpaceManager.getCurrentBizSpaceId().takeIf { it > 0L }?.let { spaceId ->
            props["space_id"] = spaceId.toString()
        }
        // The selected assets are read once and shared by all three putAssetId calls.
        BizSpaceManager.selectedAssets().let { assets ->
            BizSpaceManager.getCurrentChannelEncodedId()?.let { profileId ->
                props["profile_id"] = profileId
            }
            logStoreId()?.let { storeId ->
                props["own_place_id"] = storeId
            }

            putAssetId(assets, props, "booking_id", BizSpaceAssetType.BOOKING)
            putAssetId(assets, props, "membership_id", BizSpaceAssetType.BIZ_MEMBERSHIP)
            putAssetId(assets, props, "poi_id", BizSpaceAssetType.SMB_POI)
        }

        return props.toMap()
    }

    /**
     * Uses the first asset of the given type; a missing asset, null id or blank id adds nothing.
     */
    private fun putAssetId(
        assets: List<BizSpaceAsset>,
        props: MutableMap<String, String>,
        logName: String,
        assetType: BizSpaceAssetType
    ) {
        assets
            .find { it.type == assetType }
            ?.id
            ?.takeIf { it.isNotBlank() }
            ?.let { props[logName] = it }
    }

    /**
     * Sends a push_delay event with the device id, message id, FCM token and a one-letter code for
     * the notification type; for example, chats gives r=c.
     */
    fun trackDelayedPush(notiType: PushManager.NotiType, messageId: String?) {
        val rLog = when (notiType) {
            PushManager.NotiType.chats -> "c"
            PushManager.NotiType.action -> "a"
            PushManager.NotiType.none -> "n"
        }
        // The values are nullable because messageId may be null. Business-space props go in first,
        // so did, mid, fcmToken and r overwrite any same-named keys.
        val props = mutableMapOf<String, String?>()
        props.putAll(bizSpaceCustomProps())
        props["did"] = getDeviceId()
        props["mid"] = messageId
        props["fcmToken"] = AppModuleAccessor.fcmTokenManager.getToken()
        props["r"] = rLog

        // Unlike the extension functions, this path skips withBizSpaceProps merging order rules,
        // omitCommonKeys and A/B data.
        val packet = getTiaraTracker().trackEvent("push_delay")
        packet.page(PushDelayPage.page)
            .section(PushDelayPage.section.section)
            .customProps(props)
            .track()
        flushIfDebug()
    }
}
