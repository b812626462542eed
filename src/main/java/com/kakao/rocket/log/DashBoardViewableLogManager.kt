/*
 * Sends one view-impression event per card key for dashboard cards that stay at least half visible
 * in a RecyclerView for a dwell time. attach hooks a lifecycle observer and a scroll listener, and
 * each of them calls scan. scan reads the linear layout's visible positions and keeps the cards
 * whose on-screen height passes the threshold. CardLogFactory turns those cards into
 * ViewableCardLog entries for ViewableLogTracker, which keeps the first entry per key and drops
 * unsent entries once they leave the screen. Ready entries are sent and marked sent, and a delayed
 * re-scan is posted while unsent entries remain. clear, run on stop, resets everything so cards
 * can be logged again.
 */
package com.kakao.rocket.log

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.dashboard.DashBoardCardType
import com.kakao.rocket.dashboard.viewholder.DashBoardInflowInsightComposeViewHolder
import com.kakao.rocket.model.AssetStatusBannerContent
import com.kakao.rocket.model.DashBoard
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.InflowInsightContent
import com.kakao.rocket.model.OnboardingContent
import com.kakao.rocket.model.SimpleContent
import com.kakao.rocket.model.TrendingProfileContent
import com.kakao.rocket.tracker.Page
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.bizSpaceAssetType
import com.kakao.rocket.tracker.getDashboardViewImp0
import com.kakao.rocket.tracker.getViewImpContent
import com.kakao.rocket.tracker.onboardingLogType
import com.kakao.rocket.tracker.toInflowViewImpCustomProps
import com.kakao.rocket.ui.adapter.DashBoardAdapter
import com.kakao.rocket.util.Strings
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.min

/**
 * page is passed to every tracked event. checkIsDashBoardSelected gates scan: while it returns
 * false, no detection, sending or re-scheduling happens.
 */
class DashBoardViewableLogManager(
    private val page: Page,
    private val checkIsDashBoardSelected: () -> Boolean
) {
    //region Core Components
    private val logTracker = ViewableLogTracker()
    private val visibilityDetector = VisibilityDetector()
    private val cardLogFactory = CardLogFactory()
    //endregion

    //region State Management
    private var recyclerView: RecyclerView? = null
    private var adapter: DashBoardAdapter? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Guards sendViewImp0Log so it tracks once per cycle. clear resets it, so the event fires
     * again after the lifecycle stops and the dashboard is shown again.
     */
    private var isSentViewImp0Log = false
    //endregion

    //region Runnables & Listeners
    private val pendingScan = Runnable { scan() }

    /**
     * Resume re-scans cards already on screen. Stop calls clear, which scans once more before
     * discarding tracked state.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            scan()
        }

        override fun onStop(owner: LifecycleOwner) {
            clear()
        }
    }

    /**
     * Any scroll callback re-evaluates visibility, so cards scrolled away lose their unsent timers
     * and new cards start theirs.
     */
    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scan()
        }
    }
    //endregion

    //region Data Models
    data class ViewableCardLog(
        val type: DashBoardCardType,
        val key: String,
        val viewStartTime: LocalDateTime,
        val customProps: Map<String, String> = emptyMap(),
        val isSent: Boolean = false,
        val viewableTimeMs: Long = VIEWABLE_TIME_MS
    ) {
        /**
         * Example with the default 1000 ms: started at 10:00:00.000, it is not ready at
         * 10:00:00.999 and is ready at 10:00:01.000. With viewableTimeMs of 0 it is ready on the
         * first check. A sent log is never ready again.
         */
        fun isReadyToSend(): Boolean {
            if (isSent) return false
            val duration = Duration.between(viewStartTime, LocalDateTime.now())
            return duration.toMillis() >= viewableTimeMs
        }

        /**
         * Returns a new copy. The caller must store it back, as ViewableLogTracker.markAsSent
         * does, or the flag is lost.
         */
        fun markAsSent(): ViewableCardLog = copy(isSent = true)

        fun send(page: Page) {
            // When getViewImpContent gives null for this type, nothing is tracked. Otherwise the
            // content's customProps are replaced by this log's.
            type.getViewImpContent(page)?.copy(customProps = customProps)?.let(Tracker::track)
        }
    }
    //endregion

    //region Public API
    fun attach(
        lifecycleOwner: LifecycleOwner,
        recyclerView: RecyclerView,
        adapter: DashBoardAdapter
    ) {
        // Detaching first keeps a repeated attach from leaving the observer and listener on the
        // previous owner and RecyclerView.
        detach()

        this.lifecycleOwner = lifecycleOwner
        this.recyclerView = recyclerView
        this.adapter = adapter

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        recyclerView.addOnScrollListener(recyclerViewScrollListener)

        // The initial scan covers cards already on screen before any scroll or resume.
        scan()
    }

    fun clear() {
        // Scanning before the reset flushes logs that are already ready. The scan may post
        // pendingScan again, so the cancellation must come after it.
        scan()
        recyclerView?.removeCallbacks(pendingScan)
        logTracker.clear()
        isSentViewImp0Log = false
    }

    fun detach() {
        clear()
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        recyclerView?.removeOnScrollListener(recyclerViewScrollListener)

        lifecycleOwner = null
        recyclerView = null
        adapter = null
    }

    fun scan() {
        if (!checkIsDashBoardSelected()) return

        // Null when no layout manager is set or it is not a LinearLayoutManager, and the scan
        // stops there.
        val visibleRange = getVisibleItemRange() ?: return
        val visibleCards = detectVisibleCards(visibleRange)

        logTracker.updateVisibleCards(visibleCards)
        sendPendingLogs()
        // Runs last so the decision about re-posting sees the sent flags just updated.
        schedulePendingScan()
    }

    fun sendViewImp0Log(dashboard: DashBoard) {
        if (!isSentViewImp0Log) {
            Tracker.track(getDashboardViewImp0(page, dashboard))
            isSentViewImp0Log = true
        }
    }
    //endregion

    //region Private Implementation - Detection
    private fun detectVisibleCards(visibleRange: IntRange): Set<ViewableCardLog> {
        val rv = recyclerView ?: return emptySet()
        val ad = adapter ?: return emptySet()

        val visibleCards = mutableListOf<ViewableCardLog>()
        for (position in visibleRange) {
            // Positions with no bound view holder or no adapter item are skipped rather than
            // failing.
            val viewHolder = rv.findViewHolderForAdapterPosition(position) ?: continue
            val itemView = viewHolder.itemView
            val item = ad.getItem(position) ?: continue

            if (visibilityDetector.isVisible(itemView, rv)) {
                // The factory returns null for cards that lack the needed content, and those cards
                // are not tracked.
                cardLogFactory.create(item, viewHolder)?.let(visibleCards::add)
            }
        }
        // Set equality compares every field, including viewStartTime, so two cards sharing a key
        // can both appear. The tracker keeps only the first one it registers.
        return visibleCards.toSet()
    }

    private fun getVisibleItemRange(): IntRange? {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // For an empty list both finders return RecyclerView.NO_POSITION (-1), giving the range
        // -1..-1.
        return IntRange(first, last)
    }

    private fun schedulePendingScan() {
        val rv = recyclerView ?: return
        rv.removeCallbacks(pendingScan)
        if (logTracker.hasUnsentLogs()) {
            // Without this re-check, a card left still on screen after the last scroll would never
            // reach its dwell time and be sent.
            rv.postDelayed(pendingScan, VIEWABLE_TIME_MS)
        }
    }

    private fun sendPendingLogs() {
        logTracker.getPendingLogs().forEach { log ->
            log.send(page)
            // Sending happens before marking, and the marked copy replaces the entry, so later
            // scans skip this key.
            logTracker.markAsSent(log)
        }
    }
    //endregion

    //region Inner Classes - Tracker
    private class ViewableLogTracker {
        /**
         * Keyed by card key, so at most one entry, and at most one sent event, exists per key
         * until clear.
         */
        private val trackedLogs = mutableMapOf<String, ViewableCardLog>()

        fun updateVisibleCards(visibleCards: Set<ViewableCardLog>) {
            registerNewCards(visibleCards)
            // Registration runs before removal. Sent entries survive leaving the screen, so
            // scrolling back does not resend them.
            removeInvisibleUnsentCards(visibleCards)
        }

        fun getPendingLogs(): List<ViewableCardLog> =
            trackedLogs.values.filter(ViewableCardLog::isReadyToSend)

        fun markAsSent(log: ViewableCardLog) {
            trackedLogs[log.key] = log.markAsSent()
        }

        fun hasUnsentLogs(): Boolean =
            trackedLogs.values.any { !it.isSent }

        fun clear() {
            trackedLogs.clear()
        }

        private fun registerNewCards(visibleCards: Set<ViewableCardLog>) {
            visibleCards.forEach { card ->
                if (!trackedLogs.containsKey(card.key)) {
                    // An existing key keeps its original entry and viewStartTime. Fresh logs built
                    // on every scan would otherwise restart the dwell timer each time.
                    trackedLogs[card.key] = card
                }
            }
        }

        /**
         * Example: tracked A (sent) and B (unsent) with only C visible. B is removed, A stays, and
         * C was registered just before.
         */
        private fun removeInvisibleUnsentCards(visibleCards: Set<ViewableCardLog>) {
            val visibleKeys = visibleCards.map { it.key }.toSet()
            val keysToRemove = trackedLogs.values
                .filter { !it.isSent && !visibleKeys.contains(it.key) }
                .map { it.key }

            keysToRemove.forEach(trackedLogs::remove)
        }
    }
    //endregion

    //region Inner Classes - Visibility Detector
    private class VisibilityDetector {
        /**
         * Only the overlap of the view's on-screen rectangle with the RecyclerView's decides
         * visibility, compared against the view's full laid-out height.
         */
        @SuppressLint("CheckResult")
        fun isVisible(
            view: View,
            parent: RecyclerView,
            threshold: Float = VISIBLE_PERCENT
        ): Boolean {
            val parentRect = Rect()
            val viewRect = Rect()

            // Results are ignored; only the intersection below decides visibility.
            parent.getGlobalVisibleRect(parentRect)
            view.getGlobalVisibleRect(viewRect)
            // intersect changes viewRect in place and reports false when there is no overlap, for
            // example when the view is scrolled fully off.
            if (!viewRect.intersect(parentRect)) {
                return false
            }

            val intersectRect = Rect().apply { setIntersect(viewRect, parentRect) }
            // The threshold is capped at 1. Example: a 400 px tall view at 0.5 needs at least 200
            // px on screen.
            val minVisibleHeight = view.height * min(threshold, 1f)

            return intersectRect.height() >= minVisibleHeight
        }

        companion object {
            private const val VISIBLE_PERCENT = 0.5f
        }
    }
    //endregion

    //region Inner Classes - Card Log Factory
    private class CardLogFactory {

        fun create(card: DashBoardCard, viewHolder: RecyclerView.ViewHolder): ViewableCardLog? {
            // Card types with no dedicated builder fall to the else branch and get a default log
            // keyed by type.
            val cardType = DashBoardCardType.getType(card.type)

            return when (cardType) {
                DashBoardCardType.SIMPLE -> createSimpleCardLog(card, cardType)
                DashBoardCardType.BUSINESS_INFO -> createBusinessInfoCardLog(cardType)
                DashBoardCardType.STATISTICS -> createStatisticsCardLog(cardType)
                DashBoardCardType.TRENDING_PROFILE -> createTrendingProfileCardLog(card, cardType)
                DashBoardCardType.ONBOARDING -> createOnboardingCardLog(card, cardType)
                DashBoardCardType.INFLOW_INSIGHT -> createInflowInsightCardLog(
                    card,
                    cardType,
                    viewHolder
                )

                DashBoardCardType.CHANNEL_STATUS_BANNER,
                DashBoardCardType.STORE_STATUS_BANNER,
                DashBoardCardType.ASSET_STATUS_BANNER -> createStatusBannerCardLog(card, cardType)

                else -> createDefaultCardLog(cardType)
            }
        }

        private fun createSimpleCardLog(
            card: DashBoardCard,
            cardType: DashBoardCardType
        ): ViewableCardLog? {
            val content = card.contents.firstOrNull() as? SimpleContent ?: return null
            val contentType = content.type ?: ""
            // Including the content type lets different simple contents count separately. A null
            // type gives a key ending in "/".
            val key = "${cardType.type}/$contentType"
            // The value is the title, plus "_" and the description when it is not blank. Example:
            // "A" and "B" give "A_B", and "A" with a blank description gives "A".
            val customProps = mapOf("축약형_문구" to buildSimpleCardDescription(content))

            return ViewableCardLog(
                type = cardType,
                key = key,
                viewStartTime = LocalDateTime.now(),
                customProps = customProps
            )
        }

        private fun createBusinessInfoCardLog(cardType: DashBoardCardType): ViewableCardLog {
            val properties = buildMap {
                // The property is added only when bizSpaceAssetType returns a value, otherwise the
                // map stays empty.
                bizSpaceAssetType()?.let { put("type", it) }
            }
            return createDefaultCardLog(cardType, properties)
        }

        private fun createStatisticsCardLog(cardType: DashBoardCardType): ViewableCardLog {
            val properties = mutableMapOf<String, String>().apply {
                bizSpaceAssetType()?.let { put("통계_유형", it) }
            }
            return createDefaultCardLog(cardType, properties)
        }

        private fun createTrendingProfileCardLog(
            card: DashBoardCard,
            cardType: DashBoardCardType
        ): ViewableCardLog {
            // A missing or differently typed first content leaves the category out instead of
            // dropping the log.
            val content = card.contents.firstOrNull() as? TrendingProfileContent

            val props = mutableMapOf<String, String>().apply {
                content?.category?.let { put("category", it) }
                card.dynamicTitle?.let { put("section_title", it) }
            }

            // Keyed by type alone, so only one trending-profile event goes out per cycle, whatever
            // the category.
            return ViewableCardLog(
                type = cardType,
                key = cardType.type,
                viewStartTime = LocalDateTime.now(),
                customProps = props.toMap()
            )
        }

        private fun createOnboardingCardLog(
            card: DashBoardCard,
            cardType: DashBoardCardType
        ): ViewableCardLog {
            // Service codes come from every OnboardingContent in the card, in order. Other content
            // types are ignored.
            val serviceCodes = card.contents
                .filterIsInstance<OnboardingContent>()
                .map(OnboardingContent::serviceCode)

            val properties = buildMap {
                onboardingLogType(serviceCodes)?.let { put("온보딩_유형", it) }
            }

            return createDefaultCardLog(cardType, properties)
        }

        private fun createInflowInsightCardLog(
            card: DashBoardCard,
            cardType: DashBoardCardType,
            viewHolder: RecyclerView.ViewHolder
        ): ViewableCardLog? {
            // The compose holder's current tracking content takes precedence over the card's first
            // InflowInsightContent. With neither, no log is made.
            val inflowContent = (viewHolder as? DashBoardInflowInsightComposeViewHolder)
                ?.getCurrentTrackingContent()
                ?: card.contents.filterIsInstance<InflowInsightContent>().firstOrNull()
                ?: return null

            // Keying by inflowType means a holder that switches to a different inflow type
            // produces a new key, and so a separate event.
            val key = "${cardType.type}/${inflowContent.inflowType}"
            val customProps = inflowContent.toInflowViewImpCustomProps()

            // Inflow insight cards are ready to send as soon as they are visible.
            return ViewableCardLog(
                type = cardType,
                key = key,
                viewStartTime = LocalDateTime.now(),
                customProps = customProps,
                viewableTimeMs = 0L
            )
        }

        private fun createStatusBannerCardLog(
            card: DashBoardCard,
            cardType: DashBoardCardType
        ): ViewableCardLog {
            // All three banner types read AssetStatusBannerContent. Without it, or with blank
            // values, the props simply omit status and label.
            val content = card.contents.filterIsInstance<AssetStatusBannerContent>().firstOrNull()

            val customProps = buildMap {
                content?.rawStatus?.takeIf { it.isNotBlank() }?.let { put("status", it) }
                content?.title?.takeIf { it.isNotBlank() }?.let { put("label", it) }
            }

            return createDefaultCardLog(cardType, customProps)
        }

        private fun buildSimpleCardDescription(content: SimpleContent): String =
            buildString {
                append(content.title)
                // Strings.isNotBlankOrNull decides whether the description is appended, so blank
                // descriptions leave the title alone.
                if (Strings.isNotBlankOrNull(content.description)) {
                    append("_${content.description}")
                }
            }

        private fun createDefaultCardLog(
            cardType: DashBoardCardType,
            customProps: Map<String, String> = emptyMap()
        ): ViewableCardLog {
            return ViewableCardLog(
                type = cardType,
                key = cardType.type,
                viewStartTime = LocalDateTime.now(),
                customProps = customProps
            )
        }
    }
    //endregion

    companion object {
        /**
         * Serves both as the default dwell time for each log and as the delay before the pending
         * re-scan.
         */
        private const val VIEWABLE_TIME_MS = 1000L
    }
}
