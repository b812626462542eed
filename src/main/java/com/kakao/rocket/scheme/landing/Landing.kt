/*
 * Models each destination a scheme deep link can resolve to as a sealed, parcelable hierarchy.
 * Each variant keeps the ids parsed from the link plus the link itself, builds the intent for its
 * own screen, and declares the business asset the current space must hold. Callers read
 * landingIntent. It first asks needsSpaceSwitch whether the landing names another space, store,
 * channel or profile, and hands the landing to MainActivity when a switch is needed or the
 * selected space is still pending. Otherwise the asset check runs against BizSpaceManager's
 * current space and yields the page's intent or a dashboard landing carrying the original URI.
 * Each variant writes its fields to a Parcel in a fixed order, and its Creator reads them back in
 * that same order.
 */
package com.kakao.rocket.scheme.landing

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.account.ui.AccountActivity
import com.kakao.rocket.aimessage.AiMessageActivity
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.channelmanagement.ui.ChannelManagementActivity
import com.kakao.rocket.coupon.presentation.ui.CouponDetailActivity
import com.kakao.rocket.coupon.presentation.ui.CouponListActivity
import com.kakao.rocket.coupon.presentation.ui.CouponWriteActivity
import com.kakao.rocket.customersupport.ui.CustomerSupportActivity
import com.kakao.rocket.feature.chatsetting.ui.ChatSettingActivity
import com.kakao.rocket.feature.management.ui.ManagerPageActivity
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreOfferServiceActivity
import com.kakao.rocket.feature.mystore.additionalinfo.ui.MyStoreTagActivity
import com.kakao.rocket.feature.mystore.basicinfo.edit.ui.MyStoreEditBasicInfoActivity
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursActivity
import com.kakao.rocket.feature.mystore.phonenum.ui.MyStoreEditPhoneNumActivity
import com.kakao.rocket.feature.mystore.photo.ui.MyStoreEditPhotoActivity
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoActivity
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewActivity
import com.kakao.rocket.feature.mystore.review.ui.MyStoreReviewFeedBackActivity
import com.kakao.rocket.feature.webview.BizMembershipWebViewActivity
import com.kakao.rocket.feature.webview.BookingWebViewActivity
import com.kakao.rocket.feature.webview.BusinessManagerModalWebViewActivity
import com.kakao.rocket.feature.webview.ChannelAdWebViewActivity
import com.kakao.rocket.feature.webview.CommonWebViewActivity
import com.kakao.rocket.feature.webview.CreateBusinessWebView
import com.kakao.rocket.feature.webview.CreateBusinessWebViewActivity
import com.kakao.rocket.feature.webview.KakaoPayWebViewActivity
import com.kakao.rocket.feature.webview.MapAdWebViewActivity
import com.kakao.rocket.feature.webview.MyStoreWebViewActivity
import com.kakao.rocket.feature.webview.NoticeActivity
import com.kakao.rocket.feature.webview.StoreAdWebViewActivity
import com.kakao.rocket.gatherfirends.ui.GatherFriendsActivity
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.post.ui.PostDetailActivityV4
import com.kakao.rocket.post.ui.PostListActivity
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.statistics.ui.StatisticsActivity
import com.kakao.rocket.ui.activity.ChatRoomActivity
import com.kakao.rocket.ui.activity.DraftPostActivity
import com.kakao.rocket.ui.activity.HomeTabCardManageActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ManagerHistoryActivity
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.activity.NewNotificationActivity
import com.kakao.rocket.ui.activity.PostWriteActivity
import com.kakao.rocket.ui.activity.ProfileListActivity
import com.kakao.rocket.ui.activity.ProfileStatusMsgChangeActivity
import com.kakao.rocket.ui.customweb.AiManageWebActivity
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.ui.settings.notification.NotificationSettingActivity
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.canConnectChannelWallet
import com.kakao.rocket.v4.domain.model.firstWalletId
import com.kakao.rocket.v4.domain.model.hiddenChannelWalletId
import com.kakao.rocket.wallet.ui.WalletActivity

/**
 * Where scheme deep-links send the user after parsing.
 *
 * Each variant knows the activity it should open ([buildLandingIntent]) and the
 * business asset it expects ([Asset]). When the current business space lacks that
 * asset, the landing is redirected to the space's dashboard instead, carrying the
 * originally requested URI. A landing that returns `null` from [buildLandingIntent]
 * has nothing to open (see [Error]).
 */
sealed class Landing protected constructor(open val profileId: Long, open val uri: Uri?, val asset: Asset) : Parcelable {

    /**
     * Builders for scheme URIs in the same shape the parser accepts. homeFallback depends on that
     * round trip to turn a dashboard URI back into a landing.
     */
    companion object {
        @JvmStatic fun createUri(profileId: Long, tabType: MainTabFragment.TabType): Uri = Uri.Builder()
            .scheme(PfScheme.SCHEME)
            .authority(PfScheme.Host.Profiles.toString())
            .appendPath(profileId.toString())
            .appendPath(tabType.name)
            .build()

        /**
         * Same shape for the DashBoard host, with the space id as the only path segment: space 7
         * gives the single segment "7".
         */
        fun dashboardUri(bizSpaceId: Long): Uri = Uri.Builder()
            .scheme(PfScheme.SCHEME).authority(PfScheme.Host.DashBoard.toString()).appendPath(bizSpaceId.toString()).build()

        /** The landing for the current space's dashboard. */
        fun homeFallback(): Landing =
            PfScheme.parse(dashboardUri(BizSpaceManager.currentBizSpaceId))
    }

    /**
     * The business asset a landing expects the space to hold.
     *
     * - [NONE] — no dependency on business assets.
     * - [CHANNEL] — expects a channel that is not blocked.
     * - [STORE] — expects a completed store whose role is present.
     * - [CHANNEL_OR_STORE] — passes when the space holds a channel or a completed store.
     */
    enum class Asset {
        /**
         * With NONE the default isBlockedOn never blocks. CashManagement and Wallet keep NONE but
         * override isBlockedOn with their own wallet rules.
         */
        NONE,
        /**
         * Checked by missingIn against the channel's presence and its blocked flag.
         */
        CHANNEL,
        /**
         * Checked by missingIn against a completed store and the store role flag.
         */
        STORE,
        /**
         * Satisfied by either kind of asset. It is used by the management, promotion and
         * store-connection landings.
         */
        CHANNEL_OR_STORE;

        /**
         * Returns true when the landing cannot be served. A null space counts as missing for every
         * value except NONE, so a landing that needs an asset is redirected when no space is
         * current.
         */
        fun missingIn(space: BizSpace?): Boolean = when (this) {
            NONE -> false
            // The null test comes first so the later calls run on a non-null space. A space that
            // has a channel whose isChannelBlocked is true still counts as missing, so CHANNEL
            // landings go to the dashboard there.
            CHANNEL -> space == null || !space.hasChannel() || space.isChannelBlocked
            // A completed store is not enough on its own. If isStoreRoleMissing is true the store
            // counts as missing and the landing is redirected.
            STORE -> space == null || !space.hasCompletedStore() || space.isStoreRoleMissing
            // Unlike CHANNEL and STORE, this case reads no blocked or role flag itself. It relies
            // only on hasChannelOrCompletedStore.
            CHANNEL_OR_STORE -> space == null || !space.hasChannelOrCompletedStore()
        }
    }

    /** Whether this landing cannot be served on [space]. Default: the space lacks [asset]. */
    open fun isBlockedOn(space: BizSpace?): Boolean = asset.missingIn(space)

    /** The page's own intent, built without any space or asset check; null when there is nothing to open. */
    protected abstract fun buildLandingIntent(): Intent?

    /** [buildLandingIntent] without the space and asset checks. */
    fun directIntent(): Intent? = buildLandingIntent()

    /** The id of the space this landing is about, when it is about a specific one. */
    open val directedBizSpaceId: Long get() = 0L

    /** A channel addressed by its encoded id, or null. */
    open val directedChannelEncodedId: String? get() = null

    /**
     * The store the landing addresses, or 0 when there is none. Only the MyStore variants that
     * take a storeId override it. A positive value makes needsSpaceSwitch check the current space
     * for that store before any channel or profile check.
     */
    open val directedStoreId: Long get() = 0L

    /** [profileId] when it is set, otherwise the current profile id. */
    protected val effectiveProfileId: Long
        get() = profileId.takeIf { it > 0 } ?: ProfileManager.getCurrentProfileId()

    /** The main tab this landing opens on, or null when it opens its own activity. */
    open fun landingTab(): MainTabFragment.TabType? = null

    /** [landingTab], or the dashboard tab when the current space lacks the landing's asset. */
    fun getLandingTab(): MainTabFragment.TabType? =
        if (isBlockedByMissingAsset()) MainTabFragment.TabType.DashBoard else landingTab()

    /** Goes through [MainActivity] when the space must be switched or the selected space is
     *  still pending; otherwise opens the page on the current space. */
    val landingIntent: Intent?
        get() = if (needsSpaceSwitch() || BizSpaceManager.isSelectedModelPending) {
            // MainActivity receives the landing itself instead of the page intent, so
            // currentSpaceIntent and its asset check are not run on this path.
            MainActivity.getIntent(GlobalApplication.instance, this)
        } else {
            // Reached only when the landing names no other space and the selection is settled. The
            // asset check may still swap in the dashboard.
            currentSpaceIntent()
        }

    /**
     * Returns false unless overridden. It is overridden to true by the store pages that carry a
     * storeId (except MyStoreVerify) and by ConnectStore.
     */
    open val isNeedProfileInfo: Boolean get() = false
    /**
     * Returns false unless overridden. In the variants shown, only MainTab overrides it to true.
     */
    open val isNeedWriteConfirmDialog: Boolean get() = false
    /** Whether a selected business space is required before landing. */
    open fun requiresSelectedBizSpace(): Boolean = true

    /** Whether honoring this landing requires switching the current business space. */
    fun needsSpaceSwitch(): Boolean = when {
        // The checks run in a fixed priority: space id, then store id, then encoded channel id,
        // then profile id, and the first one that is set decides. For example, Manage with
        // bizSpaceId 5 while space 5 is current returns false without looking at anything else.
        directedBizSpaceId > 0 -> directedBizSpaceId != BizSpaceManager.currentBizSpaceId
        // Comparing with `!= true` makes a missing current space count as needing a switch. So
        // storeId 9 with no current space gives true, as does a current space that does not
        // contain store 9.
        directedStoreId > 0 -> BizSpaceManager.currentBizSpace()?.containsStore(directedStoreId) != true
        // A null current space yields a null encoded id, which never equals a non-null requested
        // id, so a switch is reported.
        directedChannelEncodedId != null -> directedChannelEncodedId != BizSpaceManager.currentBizSpace()?.channelEncodedId
        // Many variants fill profileId from ProfileManager at construction. They also land here,
        // so a current profile id that the current space does not contain triggers a switch. A
        // profileId of 0 falls through to false.
        profileId > 0 -> BizSpaceManager.currentBizSpace()?.containsChannel(profileId) != true
        else -> false
    }

    /** Whether this landing is blocked on the current space. */
    private fun isBlockedByMissingAsset(): Boolean = isBlockedOn(BizSpaceManager.currentBizSpace())

    /** The page on the current space, or the space's dashboard when the landing is blocked there. */
    private fun currentSpaceIntent(): Intent? =
        if (isBlockedByMissingAsset()) {
            // The original uri travels inside the dashboard landing so it is kept after the
            // redirect. The dashboard targets the current space id, so it needs no further switch.
            MainActivity.getIntent(GlobalApplication.instance, BizSpaceDashboard(BizSpaceManager.currentBizSpaceId, uri))
        } else {
            // Reached only when the current space satisfies isBlockedOn. The result can still be
            // null, for example for Intro, Error, or Post with a non-positive postId.
            buildLandingIntent()
        }

    /**
     * Opens the business manager of a channel given by its encoded id. The numeric
     * profile id may be unknown at first and filled in later via [resolveProfileId].
     */
    class AiBizManager(val encodedId: String, override val uri: Uri?, private val resolvedProfileId: Long? = null,
    ) : Landing(resolvedProfileId ?: BizSpaceManager.currentChannelId ?: 0, uri, Asset.CHANNEL) {
        /**
         * The intent uses only the encoded id. The inherited profileId falls back to the current
         * channel id, then 0, when no resolved id is given, and it matters only for parceling and
         * the profile branch of needsSpaceSwitch.
         */
        override fun buildLandingIntent(): Intent = BusinessManagerModalWebViewActivity.newIntent(GlobalApplication.instance, encodedId)

        /** True while the profile id is unresolved and a space switch is needed. */
        val needsProfileResolution: Boolean get() = resolvedProfileId == null && needsSpaceSwitch()

        /** Needs a channel only, whether or not that channel is blocked. */
        override fun isBlockedOn(space: BizSpace?): Boolean =
            space == null || !space.hasChannel()

        /**
         * Because this is never null, needsSpaceSwitch decides on the encoded id and never reaches
         * the profile branch, so the fallback profile id plays no part in switching.
         */
        override val directedChannelEncodedId: String get() = encodedId

        /**
         * The landing may start without a selected space. The isBlockedOn override still blocks on
         * a null space once the current-space path is taken.
         */
        override fun requiresSelectedBizSpace(): Boolean = false

        /**
         * Returns a new instance instead of changing this one. The copy has a non-null
         * resolvedProfileId, so its needsProfileResolution is false while encodedId and uri carry
         * over unchanged.
         */
        fun resolveProfileId(profileId: Long): AiBizManager = AiBizManager(encodedId, uri, profileId)

        /**
         * The field order is encodedId, uri, then the optional resolved id. The Creator below must
         * read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(encodedId)
            dest.writeParcelable(uri, flags)
            // A leading int marks presence: 0 for null, or 1 followed by the long. This keeps an
            // unresolved id distinct from any resolved value, including 0.
            resolvedProfileId.let { id ->
                if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
            }
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<AiBizManager> {
            /**
             * Reads the fields back in writeToParcel order. The uri is loaded with this class's
             * class loader, and the presence flag decides whether a long follows.
             */
            override fun createFromParcel(parcel: Parcel): AiBizManager = AiBizManager(
                parcel.readString()!!, parcel.readParcelable(AiBizManager::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
            )
            /**
             * Required by Parcelable.Creator to build typed arrays. Every slot starts null.
             */
            override fun newArray(size: Int): Array<AiBizManager?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR: Parcelable.Creator<AiBizManager> = Creator() }
    }

    /**
     * The intent uses the constructed profileId as given. When that id belongs to another space,
     * needsSpaceSwitch routes through MainActivity before this intent would be built.
     */
    class AIManage(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri,Asset.CHANNEL) {
        /**
         * Passes the same profileId that the parcel stores, so a restored instance opens the same
         * channel.
         */
        override fun buildLandingIntent(): Intent = AiManageWebActivity.newIntentForAiManage(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<AIManage> {
            override fun createFromParcel(parcel: Parcel): AIManage =
                AIManage(parcel.readLong(), parcel.readParcelable(AIManage::class.java.classLoader))
            override fun newArray(size: Int): Array<AIManage?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * profileId only drives space switching and parceling here, because the intent takes no id.
     */
    class AiMessage(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent = AiMessageActivity.newIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<AiMessage> {
            override fun createFromParcel(parcel: Parcel): AiMessage =
                AiMessage(parcel.readLong(), parcel.readParcelable(AiMessage::class.java.classLoader))
            override fun newArray(size: Int): Array<AiMessage?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * profileId is taken from ProfileManager at construction and is not parceled. A restored
     * instance reads the current profile id again at restore time. Its asset is NONE, but
     * requiresSelectedBizSpace keeps its default of true.
     */
    class Account constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        override fun buildLandingIntent(): Intent? = AccountActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account =
                Account(parcel.readParcelable(Account::class.java.classLoader))
            override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class Invitations constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses an existing ProfileListActivity in the task and finishes
         * the activities above it, instead of stacking another copy.
         */
        override fun buildLandingIntent(): Intent? = ProfileListActivity.getIntent(GlobalApplication.instance)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        /**
         * The invitation list does not need a selected space.
         */
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Invitations> {
            override fun createFromParcel(parcel: Parcel): Invitations =
                Invitations(parcel.readParcelable(Invitations::class.java.classLoader))
            override fun newArray(size: Int): Array<Invitations?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The parcel holds profileId and uri, matching the constructor order so the Creator can pass
     * them straight through.
     */
    class MessagesNew(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = MessageSenderActivity.getIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MessagesNew> {
            override fun createFromParcel(parcel: Parcel): MessagesNew =
                MessagesNew(parcel.readLong(), parcel.readParcelable(MessagesNew::class.java.classLoader))
            override fun newArray(size: Int): Array<MessagesNew?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Only templateId and uri are parceled. profileId is re-read from ProfileManager when the
     * Creator rebuilds the object.
     */
    class MessagesTemplate constructor(val templateId: Long, override val uri: Uri?) :Landing(ProfileManager.getCurrentProfileId(), uri,Asset.CHANNEL) {
        /**
         * The boolean argument is passed as true here. Its meaning lives in
         * MessageTemplateActivity.
         */
        override fun buildLandingIntent(): Intent? = MessageTemplateActivity.getIntent(GlobalApplication.instance, true, templateId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(templateId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MessagesTemplate> {
            override fun createFromParcel(parcel: Parcel): MessagesTemplate =
                MessagesTemplate(parcel.readLong(), parcel.readParcelable(MessagesTemplate::class.java.classLoader))
            override fun newArray(size: Int): Array<MessagesTemplate?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The intent reads the current profile id when it is built, not the profileId captured at
     * construction. The two differ if the profile changes in between.
     */
    class Home constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = HomeTabCardManageActivity.getIntent(GlobalApplication.instance, ProfileManager.getCurrentProfileId())
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home =
                Home(parcel.readParcelable(Home::class.java.classLoader))
            override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Opens the same activity as MyStore, with the given profileId. CHANNEL_OR_STORE lets a space
     * holding only a completed store pass.
     */
    class HomeSetting constructor(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL_OR_STORE) {
        override fun buildLandingIntent(): Intent? = ChannelManagementActivity.getIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<HomeSetting> {
            override fun createFromParcel(parcel: Parcel): HomeSetting =
                HomeSetting(parcel.readLong(), parcel.readParcelable(HomeSetting::class.java.classLoader))
            override fun newArray(size: Int): Array<HomeSetting?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Built with profileId 0 and no directed ids, so needsSpaceSwitch is false for it.
     */
    class Intro constructor(override val uri: Uri?) : Landing(0, uri,Asset.NONE) {
        /**
         * With no page of its own, landingIntent is null on the current-space path. getLandingTab
         * still reports the Intro tab, which is how this landing is shown.
         */
        override fun buildLandingIntent(): Intent? = null
        override fun landingTab() = MainTabFragment.TabType.Intro
        /**
         * Intro can be shown before any space is selected.
         */
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Intro> {
            override fun createFromParcel(parcel: Parcel): Intro =
                Intro(parcel.readParcelable(Intro::class.java.classLoader))
            override fun newArray(size: Int): Array<Intro?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * landingTab defaults to CONTENT. It is a MessageActivity tab, separate from the landingTab()
     * method that names a main tab.
     */
    class Messages constructor(override val profileId: Long, val messageId: Long, override val uri: Uri?, val landingTab: MessageActivity.LandingTab = MessageActivity.LandingTab.CONTENT) : Landing(profileId, uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = MessageActivity.getIntent(GlobalApplication.instance, profileId, messageId, landingTab)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The tab is written by enum name and restored with valueOf, so renaming a LandingTab
            // constant breaks restoring parcels written before the rename.
            dest.writeLong(profileId); dest.writeLong(messageId); dest.writeParcelable(uri, flags); dest.writeString(landingTab.name)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Messages> {
            override fun createFromParcel(parcel: Parcel): Messages =
                Messages(parcel.readLong(), parcel.readLong(), parcel.readParcelable(Messages::class.java.classLoader), MessageActivity.LandingTab.valueOf(parcel.readString()!!))
            override fun newArray(size: Int): Array<Messages?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * id is optional. writeString and readString carry null through, so a restored instance keeps
     * an absent id as null.
     */
    class Notices constructor(override val uri: Uri?,private val id: String? = null) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        override fun buildLandingIntent(): Intent? = NoticeActivity.getIntent(GlobalApplication.instance, id)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeString(id)
        }
        override fun describeContents()= 0

        class Creator : Parcelable.Creator<Notices> {
            override fun createFromParcel(parcel: Parcel): Notices =
                Notices(parcel.readParcelable(Notices::class.java.classLoader), parcel.readString())
            override fun newArray(size: Int): Array<Notices?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The intent opens the general post list and uses no ids. profileId matters only for
     * switching.
     */
    class Posts constructor(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = PostListActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Posts> {
            override fun createFromParcel(parcel: Parcel): Posts =
                Posts(parcel.readLong(), parcel.readParcelable(Posts::class.java.classLoader))
            override fun newArray(size: Int): Array<Posts?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Declared open so other types can extend it. postId is protected for those subclasses, and
     * commentId is optional.
     */
    open class Post constructor(override val profileId: Long, protected val postId: Int, override val uri: Uri?, private val commentId: Long? = null) : Landing(profileId, uri,Asset.CHANNEL) {
        /**
         * A non-positive postId yields null, so landingIntent is null on the current-space path.
         * Otherwise the int postId is widened to a long, and commentId passes through, null
         * included.
         */
        override fun buildLandingIntent(): Intent? = if (postId > 0) PostDetailActivityV4.getIntent(GlobalApplication.instance, profileId, postId.toLong(), commentId) else null
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeInt(postId); dest.writeParcelable(uri, flags)
            // Uses the same presence-flag encoding as AiBizManager: 0 for no comment, or 1 then
            // the id.
            if (commentId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(commentId) }
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post =
                Post(parcel.readLong(), parcel.readInt(), parcel.readParcelable(Post::class.java.classLoader), if (parcel.readInt() == 0) null else parcel.readLong())
            override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * profileId defaults to the current profile. The parcel writes uri first and then profileId,
     * matching this constructor's order.
     */
    class PostsNew constructor(override val uri: Uri?,override val profileId: Long = ProfileManager.getCurrentProfileId()) : Landing(profileId, uri,Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = PostWriteActivity.getIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<PostsNew> {
            override fun createFromParcel(parcel: Parcel): PostsNew =
                PostsNew(parcel.readParcelable(PostsNew::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<PostsNew?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The notification list needs no asset and takes no ids.
     */
    class ActionNotification constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        override fun buildLandingIntent(): Intent? = NewNotificationActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ActionNotification> {
            override fun createFromParcel(parcel: Parcel): ActionNotification =
                ActionNotification(parcel.readParcelable(ActionNotification::class.java.classLoader))
            override fun newArray(size: Int): Array<ActionNotification?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The intent uses profileId, which is captured at construction and not parceled. After
     * restoring, it holds the profile that is current at restore time.
     */
    class ActionNotificationSetting constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = NotificationSettingActivity.getIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ActionNotificationSetting> {
            override fun createFromParcel(parcel: Parcel): ActionNotificationSetting =
                ActionNotificationSetting(parcel.readParcelable(ActionNotificationSetting::class.java.classLoader))
            override fun newArray(size: Int): Array<ActionNotificationSetting?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The draft id is an int here and in the parcel.
     */
    class DraftPost constructor(override val profileId: Long, val postId: Int, override val uri: Uri?) : Landing(profileId, uri,Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? {
            // A positive postId opens the draft with 0 as the last argument, where ScheduledPost
            // passes 1. Otherwise it opens the post list, so this landing always yields an intent.
            return if (postId > 0)
                DraftPostActivity.getIntent(GlobalApplication.instance, profileId, postId, 0)
            else PostListActivity.getIntent(GlobalApplication.instance)
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeInt(postId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<DraftPost> {
            override fun createFromParcel(parcel: Parcel): DraftPost =
                DraftPost(parcel.readLong(), parcel.readInt(), parcel.readParcelable(DraftPost::class.java.classLoader))
            override fun newArray(size: Int): Array<DraftPost?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Asset NONE with no directed ids means only a profileId outside the current space triggers a
     * switch.
     */
    class MainTab constructor(override val profileId: Long, val tabType: MainTabFragment.TabType?, override val uri: Uri?) : Landing(profileId, uri,Asset.NONE) {
        /**
         * Opens MainActivity with the landing itself. The tab, which may be null, comes from
         * landingTab().
         */
        override fun buildLandingIntent(): Intent? = MainActivity.getIntent(GlobalApplication.instance, this)

        /**
         * Overridden to true only here among the variants shown.
         */
        override val isNeedWriteConfirmDialog: Boolean get() = true

        override fun landingTab(): MainTabFragment.TabType? = tabType

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId)
            // A nullable tab uses a presence int, then the enum name. The Creator reverses this
            // with valueOf.
            if (tabType == null) { dest.writeInt(0) } else {
                dest.writeInt(1); dest.writeString(tabType.name)
            }
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MainTab> {
            override fun createFromParcel(parcel: Parcel): MainTab =
                MainTab(parcel.readLong(), if (parcel.readInt() == 0) null else MainTabFragment.TabType.valueOf(parcel.readString()!!), parcel.readParcelable(MainTab::class.java.classLoader))
            override fun newArray(size: Int): Array<MainTab?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Profile-scoped page. The parcel carries the id so a restored instance opens the same
     * channel's managers.
     */
    class ManagerList constructor(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = ManagerPageActivity.newIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ManagerList> {
            override fun createFromParcel(parcel: Parcel): ManagerList =
                ManagerList(parcel.readLong(), parcel.readParcelable(ManagerList::class.java.classLoader))
            override fun newArray(size: Int): Array<ManagerList?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Same parcel layout and switching behavior as ManagerList, but opens the manager history
     * screen.
     */
    class ManagerHistory constructor(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = ManagerHistoryActivity.getIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ManagerHistory> {
            override fun createFromParcel(parcel: Parcel): ManagerHistory =
                ManagerHistory(parcel.readLong(), parcel.readParcelable(ManagerHistory::class.java.classLoader))
            override fun newArray(size: Int): Array<ManagerHistory?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class BizRegistration constructor(val channelId: String, override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        /**
         * Fills channelId into the PhaseConfig registration URL template with String.format.
         * Changing the placeholders in that template changes how this id is placed.
         */
        override fun buildLandingIntent(): Intent? = CreateBusinessWebViewActivity.newIntent(GlobalApplication.instance, String.format(PhaseConfig.BIZ_REGISTRATION_WEB_VIEW_URL, channelId))
        /**
         * Registration can start without a selected space.
         */
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(channelId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<BizRegistration> {
            override fun createFromParcel(parcel: Parcel): BizRegistration =
                BizRegistration(parcel.readString()!!, parcel.readParcelable(BizRegistration::class.java.classLoader))
            override fun newArray(size: Int): Array<BizRegistration?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * profileId defaults to the current profile. Both fields are parceled in constructor order,
     * uri then profileId.
     */
    class MyStore constructor(override val uri: Uri?,override val profileId: Long = ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.CHANNEL_OR_STORE) {
        override fun buildLandingIntent(): Intent? = ChannelManagementActivity.getIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
            dest.writeLong(profileId)
        }
        override fun describeContents()= 0

        class Creator : Parcelable.Creator<MyStore> {
            override fun createFromParcel(parcel: Parcel): MyStore =
                MyStore(parcel.readParcelable(MyStore::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<MyStore?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * When storeId is positive, profileId defaults to 0, so switching is decided by the store and
     * effectiveProfileId falls back to the current profile. For example, MyStoreCalls(uri, 12)
     * gets profileId 0, while MyStoreCalls(uri) gets storeId 0 and the current profile id.
     */
    class MyStoreCalls constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /** Appends [params] to this string as a query string. */
        private fun String.addParams(vararg params: Pair<String, String>): String {
            // Starts from the receiver and appends each pair in order. For example,
            // "a".addParams("x" to "1", "y" to "2") gives "a?x=1&y=2". Keys and values are
            // appended as given, with no encoding.
            val builder = StringBuilder(this)
            params.forEachIndexed { index, (key, value) ->
                builder.append(if (index == 0) "?" else "&")
                builder.append("$key=$value")
            }
            return builder.toString()
        }

        /**
         * The intent takes no ids. Which store it edits depends on the current space after any
         * switch.
         */
        override fun buildLandingIntent(): Intent? = MyStoreEditPhoneNumActivity.getIntent(GlobalApplication.instance)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        /**
         * A store-directed landing can start without a selected space, since the store id picks
         * the target. Without one, a selection is required.
         */
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The store variants share this layout: uri, storeId, profileId. It matches their
            // constructor order, and the Creator passes the values straight back.
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreCalls> {
            override fun createFromParcel(parcel: Parcel): MyStoreCalls =
                MyStoreCalls(parcel.readParcelable(MyStoreCalls::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreCalls?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreHours constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * effectiveProfileId replaces the 0 that a store-directed instance holds with the current
         * profile id, read when the intent is built.
         */
        override fun buildLandingIntent(): Intent? = MyStoreBusinessHoursActivity.getIntent(GlobalApplication.instance, effectiveProfileId)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        /**
         * The same rule as the other store pages: a positive storeId lifts the selected-space
         * requirement.
         */
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreHours> {
            override fun createFromParcel(parcel: Parcel): MyStoreHours =
                MyStoreHours(parcel.readParcelable(MyStoreHours::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreHours?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreInformation constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Opens the basic-info editor with no ids, relying on the current space.
         */
        override fun buildLandingIntent(): Intent? = MyStoreEditBasicInfoActivity.getIntent(GlobalApplication.instance)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreInformation> {
            override fun createFromParcel(parcel: Parcel): MyStoreInformation =
                MyStoreInformation(parcel.readParcelable(MyStoreInformation::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreInformation?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStorePhotos constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Opens the photo editor with no ids. isNeedProfileInfo is true, as on the other store
         * edit pages.
         */
        override fun buildLandingIntent(): Intent? = MyStoreEditPhotoActivity.getIntent(GlobalApplication.instance)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStorePhotos> {
            override fun createFromParcel(parcel: Parcel): MyStorePhotos =
                MyStorePhotos(parcel.readParcelable(MyStorePhotos::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStorePhotos?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStorePrices constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Uses effectiveProfileId like the hours and review pages, so a store-directed instance
         * still passes a positive profile id.
         */
        override fun buildLandingIntent(): Intent? = MyStorePriceInfoActivity.getIntent(GlobalApplication.instance, effectiveProfileId)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStorePrices> {
            override fun createFromParcel(parcel: Parcel): MyStorePrices =
                MyStorePrices(parcel.readParcelable(MyStorePrices::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStorePrices?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreReviews constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Passes effectiveProfileId. For example, MyStoreReviews(uri, 30) builds the intent with
         * the current profile id, not 0.
         */
        override fun buildLandingIntent(): Intent? = MyStoreReviewActivity.getIntent(GlobalApplication.instance, effectiveProfileId)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreReviews> {
            override fun createFromParcel(parcel: Parcel): MyStoreReviews =
                MyStoreReviews(parcel.readParcelable(MyStoreReviews::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreReviews?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreReviewsFeedBack constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Also passes effectiveProfileId, plus a fixed "N" argument whose meaning belongs to
         * MyStoreReviewFeedBackActivity.
         */
        override fun buildLandingIntent(): Intent? = MyStoreReviewFeedBackActivity.getIntent(GlobalApplication.instance, effectiveProfileId, "N")
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreReviewsFeedBack> {
            override fun createFromParcel(parcel: Parcel): MyStoreReviewsFeedBack =
                MyStoreReviewsFeedBack(parcel.readParcelable(MyStoreReviewsFeedBack::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreReviewsFeedBack?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreService constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Opens the offered-services editor with no ids. Blocking follows Asset.STORE.
         */
        override fun buildLandingIntent(): Intent? = MyStoreOfferServiceActivity.getIntent(GlobalApplication.instance)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreService> {
            override fun createFromParcel(parcel: Parcel): MyStoreService =
                MyStoreService(parcel.readParcelable(MyStoreService::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreService?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreTags constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.STORE) {
        /**
         * Opens the tag editor with no ids. Blocking follows Asset.STORE.
         */
        override fun buildLandingIntent(): Intent? = MyStoreTagActivity.getIntent(GlobalApplication.instance)
        override val directedStoreId: Long get() = storeId
        override val isNeedProfileInfo: Boolean get() = true
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreTags> {
            override fun createFromParcel(parcel: Parcel): MyStoreTags =
                MyStoreTags(parcel.readParcelable(MyStoreTags::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreTags?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Unlike the other store pages, this one uses Asset.NONE and keeps the default
     * isNeedProfileInfo, so the asset check never redirects it. A positive storeId can still cause
     * a switch.
     */
    class MyStoreVerify constructor(override val uri: Uri?, val storeId: Long = 0L, override val profileId: Long = if (storeId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.NONE) {
        /**
         * Passes null as the second argument to newStoreIntent.
         */
        override fun buildLandingIntent(): Intent? = CreateBusinessWebView.newStoreIntent(GlobalApplication.instance, null)
        override val directedStoreId: Long get() = storeId
        override fun requiresSelectedBizSpace(): Boolean = storeId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(storeId); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MyStoreVerify> {
            override fun createFromParcel(parcel: Parcel): MyStoreVerify =
                MyStoreVerify(parcel.readParcelable(MyStoreVerify::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<MyStoreVerify?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * A positive bizSpaceId sets profileId to 0. Switching then compares space ids directly, and
     * the profile branch is never reached.
     */
    class Manage constructor(override val uri: Uri?, val bizSpaceId: Long = 0L,override val profileId: Long = if (bizSpaceId > 0) 0L else ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.CHANNEL_OR_STORE) {
        override val directedBizSpaceId: Long get() = bizSpaceId
        /**
         * Unlike HomeSetting and MyStore, no profile id is passed, so the page relies on the
         * current space after any switch.
         */
        override fun buildLandingIntent(): Intent? = ChannelManagementActivity.getIntent(GlobalApplication.instance)
        override fun requiresSelectedBizSpace(): Boolean = bizSpaceId <= 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(bizSpaceId); dest.writeLong(profileId)
        }
        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Manage> {
            override fun createFromParcel(parcel: Parcel): Manage =
                Manage(parcel.readParcelable(Manage::class.java.classLoader), parcel.readLong(), parcel.readLong())
            override fun newArray(size: Int): Array<Manage?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * profileId is computed inline and not parceled. The Creator rebuilds from bizSpaceId, so the
     * same rule applies on restore, and only the current profile may differ.
     */
    class Promotions constructor(override val uri: Uri?, val bizSpaceId: Long = 0L) : Landing(if (bizSpaceId <= 0) ProfileManager.getCurrentProfileId() else 0L, uri, Asset.CHANNEL_OR_STORE) {
        override val directedBizSpaceId: Long get() = bizSpaceId
        override fun buildLandingIntent(): Intent? = GatherFriendsActivity.getIntent(GlobalApplication.instance)
        /**
         * The isBlockedOn override below adds a second condition. For example, a null space is
         * blocked by the base check, and a space holding a channel but blocking link sharing is
         * blocked by the second clause.
         */
        override fun requiresSelectedBizSpace(): Boolean = bizSpaceId <= 0

        /** Also blocked where the space blocks link sharing. */
        override fun isBlockedOn(space: BizSpace?): Boolean =
            super.isBlockedOn(space) || (space?.blocksLinkShare() == true)
        /**
         * Only uri and bizSpaceId are written. profileId follows from bizSpaceId when the object
         * is rebuilt.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(bizSpaceId)
        }
        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Promotions> {
            override fun createFromParcel(parcel: Parcel): Promotions =
                Promotions(parcel.readParcelable(Promotions::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<Promotions?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class BizMembership constructor(private val paramUrl: String?, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * When paramUrl is null, the URL is built from the current space id at intent time, not at
         * construction. A switch before this call changes the result.
         */
        override fun buildLandingIntent(): Intent? = BizMembershipWebViewActivity.newIntent(GlobalApplication.instance, paramUrl ?: BizMembershipWebViewActivity.buildUrl(BizSpaceManager.currentBizSpaceId))
        /**
         * Can open without a selected space.
         */
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paramUrl); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<BizMembership> {
            override fun createFromParcel(parcel: Parcel): BizMembership =
                BizMembership(parcel.readString(), parcel.readParcelable(BizMembership::class.java.classLoader))
            override fun newArray(size: Int): Array<BizMembership?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The url is required. It is written with writeString and read back with a non-null assertion,
     * so it must be set at construction.
     */
    class KakaoPayWebView constructor(val url: String, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * Opens the dedicated web view with the url unchanged.
         */
        override fun buildLandingIntent(): Intent? = KakaoPayWebViewActivity.newIntent(GlobalApplication.instance, url)
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<KakaoPayWebView> {
            override fun createFromParcel(parcel: Parcel): KakaoPayWebView =
                KakaoPayWebView(parcel.readString()!!, parcel.readParcelable(KakaoPayWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<KakaoPayWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Same layout and rules as the other url-carrying web landings: a required url, no asset, and
     * no selected space needed.
     */
    class BookingWebView constructor(val url: String, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        override fun buildLandingIntent(): Intent? = BookingWebViewActivity.newIntent(GlobalApplication.instance, url)
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<BookingWebView> {
            override fun createFromParcel(parcel: Parcel): BookingWebView =
                BookingWebView(parcel.readString()!!, parcel.readParcelable(BookingWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<BookingWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The tab defaults to PROFILE. Parceling writes profileId, the tab name, then uri, in the same
     * order as the constructor parameters.
     */
    class Statistics constructor(override val profileId: Long, val tabType: StatisticsActivity.StatisticsLandingTab = StatisticsActivity.StatisticsLandingTab.PROFILE, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        /**
         * Only the tab reaches the intent. profileId affects switching and parceling.
         */
        override fun buildLandingIntent(): Intent? = StatisticsActivity.getIntent(GlobalApplication.instance, tabType)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeString(tabType.name); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Statistics> {
            override fun createFromParcel(parcel: Parcel): Statistics =
                Statistics(parcel.readLong(), StatisticsActivity.StatisticsLandingTab.valueOf(parcel.readString()!!), parcel.readParcelable(Statistics::class.java.classLoader))
            override fun newArray(size: Int): Array<Statistics?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * uri defaults to null so the landing can be built in code without a link. profileId comes
     * from the current profile.
     */
    class Coupons constructor(override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = CouponListActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Coupons> {
            override fun createFromParcel(parcel: Parcel): Coupons =
                Coupons(parcel.readParcelable(Coupons::class.java.classLoader))
            override fun newArray(size: Int): Array<Coupons?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class CouponDetail constructor(override val profileId: Long, val couponId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        /**
         * Passes null as the second argument, between the coupon id and the profile id.
         */
        override fun buildLandingIntent(): Intent? = CouponDetailActivity.getIntent(GlobalApplication.instance, couponId, null, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeLong(couponId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<CouponDetail> {
            override fun createFromParcel(parcel: Parcel): CouponDetail =
                CouponDetail(parcel.readLong(), parcel.readLong(), parcel.readParcelable(CouponDetail::class.java.classLoader))
            override fun newArray(size: Int): Array<CouponDetail?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Opens coupon creation with no ids. A space lacking a usable channel redirects to the
     * dashboard.
     */
    class CouponWrite constructor(override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? = CouponWriteActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<CouponWrite> {
            override fun createFromParcel(parcel: Parcel): CouponWrite =
                CouponWrite(parcel.readParcelable(CouponWrite::class.java.classLoader))
            override fun newArray(size: Int): Array<CouponWrite?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * messageId identifies the draft. Both ids and the uri are parceled in constructor order.
     */
    class DraftMessageCash constructor(override val profileId: Long,
                                       val messageId: Long,
                                       override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        /**
         * Uses the draft-cash entry of MessageSenderActivity, with both the profile and message
         * ids.
         */
        override fun buildLandingIntent(): Intent? = MessageSenderActivity.getIntentForDraftCash(GlobalApplication.instance, profileId, messageId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeLong(messageId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<DraftMessageCash> {
            override fun createFromParcel(parcel: Parcel): DraftMessageCash =
                DraftMessageCash(parcel.readLong(), parcel.readLong(), parcel.readParcelable(DraftMessageCash::class.java.classLoader))
            override fun newArray(size: Int): Array<DraftMessageCash?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class DraftMessageSettings constructor(override val profileId: Long,
                                           val messageId: Long,
                                           override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        /**
         * Same inputs as DraftMessageCash, but uses the draft-settings entry point.
         */
        override fun buildLandingIntent(): Intent? = MessageSenderActivity.getIntentForDraftSettings(GlobalApplication.instance, profileId, messageId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeLong(messageId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<DraftMessageSettings> {
            override fun createFromParcel(parcel: Parcel): DraftMessageSettings =
                DraftMessageSettings(parcel.readLong(), parcel.readLong(), parcel.readParcelable(DraftMessageSettings::class.java.classLoader))
            override fun newArray(size: Int): Array<DraftMessageSettings?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Mirrors DraftPost, except for the last argument passed to DraftPostActivity.
     */
    class ScheduledPost constructor(override val profileId: Long, val postId: Int, override val uri: Uri?) : Landing(profileId, uri,Asset.CHANNEL) {
        override fun buildLandingIntent(): Intent? {
            return if (postId > 0)
                // Passes 1 where DraftPost passes 0. A non-positive postId falls back to the post
                // list.
                DraftPostActivity.getIntent(GlobalApplication.instance, profileId, postId, 1)
            else PostListActivity.getIntent(GlobalApplication.instance)
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeInt(postId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ScheduledPost> {
            override fun createFromParcel(parcel: Parcel): ScheduledPost =
                ScheduledPost(parcel.readLong(), parcel.readInt(), parcel.readParcelable(ScheduledPost::class.java.classLoader))
            override fun newArray(size: Int): Array<ScheduledPost?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class ConnectStore constructor(override val uri: Uri?, override val profileId: Long = ProfileManager.getCurrentProfileId()) : Landing(profileId, uri, Asset.CHANNEL_OR_STORE) {
        /**
         * Decided when the intent is built. If the current space already has a completed store, it
         * goes to the dashboard; otherwise it opens the add-store page formatted with the current
         * space id.
         */
        override fun buildLandingIntent(): Intent? =
            if (BizSpaceManager.hasCompletedStore()) {
                // homeFallback parses the current dashboard URI, so the landing passed here is
                // whatever PfScheme returns for that URI.
                MainActivity.getIntent(GlobalApplication.instance, homeFallback())
            } else {
                CreateBusinessWebViewActivity.newIntent(GlobalApplication.instance, String.format(PhaseConfig.ADD_STORE_URL, BizSpaceManager.currentBizSpaceId))
            }
        /**
         * Marked as needing profile info, like the store edit pages.
         */
        override val isNeedProfileInfo: Boolean get() = true
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ConnectStore> {
            override fun createFromParcel(parcel: Parcel): ConnectStore =
                ConnectStore(parcel.readParcelable(ConnectStore::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<ConnectStore?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class Introduction constructor(override val uri: Uri?,override val profileId: Long = ProfileManager.getCurrentProfileId()) : Landing(profileId, uri,Asset.CHANNEL) {
        /**
         * Opens the status-message editor with no ids. profileId affects only switching and
         * parceling.
         */
        override fun buildLandingIntent(): Intent? = ProfileStatusMsgChangeActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
            dest.writeLong(profileId)
        }
        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Introduction> {
            override fun createFromParcel(parcel: Parcel): Introduction =
                Introduction(parcel.readParcelable(Introduction::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<Introduction?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class ProfileVerify constructor(override val uri: Uri?, override val profileId: Long = ProfileManager.getCurrentProfileId()) : Landing(profileId, uri,Asset.CHANNEL) {
        /**
         * Formats the current space id into the add-channel URL template when the intent is built.
         */
        override fun buildLandingIntent(): Intent? = CreateBusinessWebViewActivity.newIntent(GlobalApplication.instance, String.format(PhaseConfig.ADD_CHANNEL_URL, BizSpaceManager.currentBizSpaceId))
        /**
         * Blocked only when there is no channel. A null space yields false from the elvis, so it
         * is blocked, and a blocked channel still passes because isChannelBlocked is not
         * consulted.
         */
        override fun isBlockedOn(space: BizSpace?): Boolean = !(space?.hasChannel() ?: false)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ProfileVerify> {
            override fun createFromParcel(parcel: Parcel): ProfileVerify =
                ProfileVerify(parcel.readParcelable(ProfileVerify::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<ProfileVerify?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class ProfileCreate constructor(override val uri: Uri?, override val profileId: Long = ProfileManager.getCurrentProfileId()) : Landing(profileId, uri,Asset.NONE) {
        /**
         * Opens the creation web view with no ids. Asset NONE and no selected-space requirement
         * let it open in any state.
         */
        override fun buildLandingIntent(): Intent? = CreateBusinessWebView.newIntent(GlobalApplication.instance)
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags); dest.writeLong(profileId)
        }
        override fun describeContents(): Int = 0
        class Creator : Parcelable.Creator<ProfileCreate> {
            override fun createFromParcel(parcel: Parcel): ProfileCreate =
                ProfileCreate(parcel.readParcelable(ProfileCreate::class.java.classLoader), parcel.readLong())
            override fun newArray(size: Int): Array<ProfileCreate?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class Profiles constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        /**
         * Same target and flags as Invitations. FLAG_ACTIVITY_CLEAR_TOP reuses an existing list
         * instead of stacking another.
         */
        override fun buildLandingIntent(): Intent? = ProfileListActivity.getIntent(GlobalApplication.instance)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Profiles> {
            override fun createFromParcel(parcel: Parcel): Profiles =
                Profiles(parcel.readParcelable(Profiles::class.java.classLoader))
            override fun newArray(size: Int): Array<Profiles?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * The redirect target of currentSpaceIntent and homeFallback. profileId is 0, so only
     * bizSpaceId affects switching.
     */
    class BizSpaceDashboard(val bizSpaceId: Long, override val uri: Uri?) : Landing(0, uri,Asset.NONE) {
        /**
         * Opens MainActivity with this landing. The tab comes from landingTab() as DashBoard, and
         * uri keeps the page originally requested.
         */
        override fun buildLandingIntent(): Intent? = MainActivity.getIntent(GlobalApplication.instance,this)
        /**
         * When bizSpaceId differs from the current space, landingIntent routes through
         * MainActivity to switch. When it matches, the same MainActivity intent comes from
         * buildLandingIntent.
         */
        override val directedBizSpaceId: Long get() = bizSpaceId
        override fun landingTab() = MainTabFragment.TabType.DashBoard
        /**
         * The dashboard must be reachable while no space is selected, since it is the fallback for
         * blocked landings.
         */
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(bizSpaceId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents() = 0

        class Creator : Parcelable.Creator<BizSpaceDashboard> {
            override fun createFromParcel(parcel: Parcel): BizSpaceDashboard =
                BizSpaceDashboard(parcel.readLong(), parcel.readParcelable(BizSpaceDashboard::class.java.classLoader))
            override fun newArray(size: Int): Array<BizSpaceDashboard?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class InvalidAssetId(override val uri: Uri?) : Landing(0, uri,Asset.NONE) {
        /**
         * Opens MainActivity with this landing. It has no ids, and landingTab() below names Intro.
         */
        override fun buildLandingIntent(): Intent? = MainActivity.getIntent(GlobalApplication.instance,this)
        override fun landingTab() = MainTabFragment.TabType.Intro
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents() = 0

        class Creator : Parcelable.Creator<InvalidAssetId> {
            override fun createFromParcel(parcel: Parcel): InvalidAssetId =
                InvalidAssetId(parcel.readParcelable(InvalidAssetId::class.java.classLoader))
            override fun newArray(size: Int): Array<InvalidAssetId?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * With profileId 0, no directed ids and Asset NONE, landingIntent returns null unless the
     * selected space is pending.
     */
    class Error(override val uri: Uri?) : Landing(0, uri, Asset.NONE) {
        /**
         * Returns null because this landing has no screen to open.
         */
        override fun buildLandingIntent(): Intent? = null
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error =
                Error(parcel.readParcelable(Error::class.java.classLoader))
            override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MyStoreWebView constructor(val url: String, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        /**
         * Hands the url to its web view unchanged.
         */
        override fun buildLandingIntent(): Intent? = MyStoreWebViewActivity.newIntent(GlobalApplication.instance, url)
        /**
         * Can open without a selected space.
         */
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeParcelable(uri, flags)
        }

        override fun describeContents(): Int = 0
        class Creator : Parcelable.Creator<MyStoreWebView> {
            override fun createFromParcel(parcel: Parcel): MyStoreWebView =
                MyStoreWebView(parcel.readString()!!, parcel.readParcelable(MyStoreWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<MyStoreWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class MapAdWebView constructor(private val paramUrl: String?, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * When paramUrl is null, the URL is built from the current space id at intent time.
         */
        override fun buildLandingIntent(): Intent? = MapAdWebViewActivity.newIntent(GlobalApplication.instance, paramUrl ?: MapAdWebViewActivity.buildUrl(BizSpaceManager.currentBizSpaceId))
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paramUrl); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<MapAdWebView> {
            override fun createFromParcel(parcel: Parcel): MapAdWebView =
                MapAdWebView(parcel.readString(), parcel.readParcelable(MapAdWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<MapAdWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * header defaults to true. The parcel stores it as an int, 1 or 0, between url and uri, and
     * the Creator treats any non-zero value as true.
     */
    class CommonWebView constructor(val url: String, val header: Boolean = true, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri,Asset.NONE) {
        /**
         * The flag is passed as the named header argument of newIntent.
         */
        override fun buildLandingIntent(): Intent? = CommonWebViewActivity.newIntent(GlobalApplication.instance, url, header = header)
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeInt(if (header) 1 else 0); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<CommonWebView> {
            override fun createFromParcel(parcel: Parcel): CommonWebView =
                CommonWebView(parcel.readString()!!, parcel.readInt() != 0, parcel.readParcelable(CommonWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<CommonWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class ExternalWebView constructor(val url: String, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * Hands the url to whatever app handles ACTION_VIEW for it. Assigning flags replaces any
         * earlier flags with FLAG_ACTIVITY_NEW_TASK, which an activity start from a non-activity
         * context requires.
         */
        override fun buildLandingIntent(): Intent? = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ExternalWebView> {
            override fun createFromParcel(parcel: Parcel): ExternalWebView =
                ExternalWebView(parcel.readString()!!, parcel.readParcelable(ExternalWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<ExternalWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class StoreAdWebView constructor(private val paramUrl: String?, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * When paramUrl is null, it reads the current store id and passes it to buildUrl, with a
         * non-positive id passed as null, together with the current channel wallet id. Both values
         * are read at intent time.
         */
        override fun buildLandingIntent(): Intent? = StoreAdWebViewActivity.newIntent(GlobalApplication.instance, paramUrl ?: BizSpaceManager.currentStoreId!!.run { StoreAdWebViewActivity.buildUrl(if (this <= 0) null else this, BizSpaceManager.currentChannelWalletId) })
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paramUrl); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<StoreAdWebView> {
            override fun createFromParcel(parcel: Parcel): StoreAdWebView =
                StoreAdWebView(parcel.readString(), parcel.readParcelable(StoreAdWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<StoreAdWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }

    }
    class ChannelAdWebView constructor(private val paramUrl: String?, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * When paramUrl is null, the URL comes from the current channel's encoded id, with an
         * empty string when it is missing, and the current channel wallet id.
         */
        override fun buildLandingIntent(): Intent? = ChannelAdWebViewActivity.newIntent(GlobalApplication.instance, paramUrl ?: ChannelAdWebViewActivity.buildUrl(BizSpaceManager.currentChannelEncodedId ?: "", BizSpaceManager.currentChannelWalletId))
        override fun requiresSelectedBizSpace(): Boolean = false
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(paramUrl); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ChannelAdWebView> {
            override fun createFromParcel(parcel: Parcel): ChannelAdWebView =
                ChannelAdWebView(parcel.readString(), parcel.readParcelable(ChannelAdWebView::class.java.classLoader))
            override fun newArray(size: Int): Array<ChannelAdWebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class ChatRoom constructor(override val profileId: Long, val chatId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        /**
         * Opens the chat room for the given profile and chat.
         */
        override fun buildLandingIntent(): Intent? = ChatRoomActivity.getIntent(GlobalApplication.instance, profileId, chatId)
        /**
         * Also names the Chat tab, so getLandingTab reports Chat unless the current space lacks a
         * usable channel, in which case it reports DashBoard.
         */
        override fun landingTab() = MainTabFragment.TabType.Chat
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeLong(chatId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ChatRoom> {
            override fun createFromParcel(parcel: Parcel): ChatRoom =
                ChatRoom(parcel.readLong(), parcel.readLong(), parcel.readParcelable(ChatRoom::class.java.classLoader))
            override fun newArray(size: Int): Array<ChatRoom?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class ChatsSettings constructor(override val profileId: Long,override val uri: Uri?) : Landing(profileId, uri, Asset.CHANNEL) {
        /**
         * Opens chat settings for the given profile. A space with a missing or blocked channel
         * redirects to the dashboard.
         */
        override fun buildLandingIntent(): Intent? = ChatSettingActivity.newIntent(GlobalApplication.instance, profileId)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ChatsSettings> {
            override fun createFromParcel(parcel: Parcel): ChatsSettings =
                ChatsSettings(parcel.readLong(), parcel.readParcelable(ChatsSettings::class.java.classLoader))
            override fun newArray(size: Int): Array<ChatsSettings?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class CashManagement constructor(override val profileId: Long, override val uri: Uri?) : Landing(profileId, uri, Asset.NONE) {
        /**
         * Opens the wallet screen with the SCHEME entry and no wallet id.
         */
        override fun buildLandingIntent(): Intent? = WalletActivity.getIntent(GlobalApplication.instance, WalletActivity.Entry.SCHEME)

        /** Blocked when the space has no wallet and cannot connect a channel wallet. */
        override fun isBlockedOn(space: BizSpace?): Boolean =
            space?.let { it.firstWalletId } == null && (space == null || !space.canConnectChannelWallet())

        /**
         * The isBlockedOn override above gives these cases: a null space is blocked, a space with
         * any wallet passes, and a space without one passes only if canConnectChannelWallet is
         * true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(profileId); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<CashManagement> {
            override fun createFromParcel(parcel: Parcel): CashManagement =
                CashManagement(parcel.readLong(), parcel.readParcelable(CashManagement::class.java.classLoader))
            override fun newArray(size: Int): Array<CashManagement?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class Support constructor(override val uri: Uri?) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        /**
         * Support needs no asset, but keeps the default selected-space requirement.
         */
        override fun buildLandingIntent(): Intent? = CustomerSupportActivity.getIntent(GlobalApplication.instance)
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Support> {
            override fun createFromParcel(parcel: Parcel): Support =
                Support(parcel.readParcelable(Support::class.java.classLoader))
            override fun newArray(size: Int): Array<Support?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    /**
     * Builds its profileId the same way as Promotions, from bizSpaceId, and does not parcel it.
     */
    class Wallet(override val uri: Uri?, val bizSpaceId: Long = 0L, val walletId: String? = null) : Landing(if (bizSpaceId <= 0) ProfileManager.getCurrentProfileId() else 0L, uri, Asset.NONE) {
        override val directedBizSpaceId: Long get() = bizSpaceId

        // With an explicit wallet id, only the space's hidden channel wallet is blocked;
        // a non-numeric id always passes.
        override fun isBlockedOn(space: BizSpace?): Boolean {
            // For example, walletId "123" on a space whose hiddenChannelWalletId is 123 is
            // blocked. A different hidden id, no hidden id, or a null space all pass.
            if (walletId != null) {
                val id = walletId.toLongOrNull() ?: return false
                return space?.let { it.hiddenChannelWalletId }?.let { it == id } ?: false
            }
            // Without one, the space needs a wallet or a connectable channel wallet.
            if (space?.let { it.firstWalletId } != null) return false
            // Same rule as CashManagement: no wallet and no connectable channel wallet, or no
            // space at all, means blocked.
            return space == null || !space.canConnectChannelWallet()
        }

        override fun buildLandingIntent(): Intent? = when {
            // A non-null walletId, numeric or not, goes to that wallet. Otherwise the wallet
            // screen opens without one.
            walletId != null -> WalletActivity.getIntent(GlobalApplication.instance, walletId, WalletActivity.Entry.SCHEME)
            else -> WalletActivity.getIntent(GlobalApplication.instance, WalletActivity.Entry.SCHEME)
        }

        /**
         * A positive bizSpaceId lifts the selected-space requirement, as with Manage and
         * Promotions.
         */
        override fun requiresSelectedBizSpace(): Boolean = bizSpaceId <= 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // walletId may be null. writeString and readString preserve that, so a restored
            // instance takes the same branch in isBlockedOn.
            dest.writeParcelable(uri, flags); dest.writeLong(bizSpaceId); dest.writeString(walletId)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<Wallet> {
            override fun createFromParcel(parcel: Parcel): Wallet =
                Wallet(parcel.readParcelable(Wallet::class.java.classLoader), parcel.readLong(), parcel.readString())
            override fun newArray(size: Int): Array<Wallet?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR = Creator() }
    }

    class WebView constructor(val url: String, override val uri: Uri? = null) : Landing(ProfileManager.getCurrentProfileId(), uri, Asset.NONE) {
        override fun buildLandingIntent(): Intent? = GlobalApplication.instance.run {
            // The title comes from the application's string resources and is resolved when the
            // intent is built.
            PlusFriendWebViewActivity.newIntent(this, url, title = getString(R.string.common_webview_title))
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeParcelable(uri, flags)
        }
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<WebView> {
            override fun createFromParcel(parcel: Parcel): WebView =
                WebView(parcel.readString()!!, parcel.readParcelable(WebView::class.java.classLoader))
            override fun newArray(size: Int): Array<WebView?> = arrayOfNulls(size)
        }
        companion object { @JvmField val CREATOR: Parcelable.Creator<WebView> = Creator() }
    }

}
