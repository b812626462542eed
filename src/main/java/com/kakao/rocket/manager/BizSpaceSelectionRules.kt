package com.kakao.rocket.manager

import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.domain.model.BizSpace
import com.kakao.rocket.v4.domain.model.BizSpaceRequests
import java.net.HttpURLConnection

/**
 * Pure decision rules for BizSpace selection side effects.
 */
internal object BizSpaceSelectionRules {
    sealed interface RefreshOutcome {
        data class Update(val bizSpace: BizSpace, val reapplyChannel: Boolean) : RefreshOutcome

        data class FailToList(val error: Error, val dropSelection: Boolean = false) : RefreshOutcome

        data object Keep : RefreshOutcome

        data object Discard : RefreshOutcome
    }

    sealed interface SwitchOutcome {
        data class Apply(val bizSpace: BizSpace) : SwitchOutcome

        data class FailToList(val error: Error) : SwitchOutcome

        data object Discard : SwitchOutcome
    }

    sealed interface RestoreOutcome {
        data class Apply(val bizSpace: BizSpace) : RestoreOutcome

        data class FailToList(val error: Error, val dropSelection: Boolean = false) : RestoreOutcome

        data object Discard : RestoreOutcome
    }

    /**
     * Hard failure (HTTP 404/403) means the selected row no longer exists or is inaccessible.
     */
    private fun isGone(error: Error): Boolean =
        error.kind == Error.Kind.HTTP &&
            (error.httpErrorCode == HttpURLConnection.HTTP_NOT_FOUND ||
                error.httpErrorCode == HttpURLConnection.HTTP_FORBIDDEN)

    /** Network and 5xx failures are treated as transient. */
    fun isTransient(error: Error): Boolean =
        error.kind == Error.Kind.NETWORK || error.httpErrorCode >= HttpURLConnection.HTTP_INTERNAL_ERROR

    /** Only a gone legacy row is discarded during migration. */
    fun legacyMigrationDiscards(error: Error): Boolean = isGone(error)

    /** A cold refresh presents the gate only when the total count is known and positive. */
    fun coldRefreshShowsGate(totalCount: Long?): Boolean = totalCount != null && totalCount > 0L

    /** A cold start is a known total count of zero. */
    fun isColdStart(totalCount: Long?): Boolean = totalCount == 0L

    /**
     * The list closes to home only after a successful refresh on a cold start with no pending requests.
     */
    fun listRefreshClosesToHome(
        refreshFailed: Boolean,
        totalCount: Long?,
        requests: BizSpaceRequests?,
    ): Boolean = !refreshFailed && isColdStart(totalCount) && requests?.isEmpty == true

    fun refreshOutcome(
        result: Result<BizSpace>,
        requestedId: Long,
        currentId: Long,
        requestGen: Int,
        latestGen: Int,
        selected: BizSpace?,
    ): RefreshOutcome =
        when {
            // Staleness is checked before the result, so a late response for a different id or an
            // older generation is discarded, even when it is a failure.
            requestedId != currentId || requestGen != latestGen -> RefreshOutcome.Discard
            result is Result.Success ->
                if (result.data.id == currentId) {
                    // The channel is reapplied when nothing was selected or the channel changed,
                    // e.g. selected channelId 5 and fetched 7 gives true.
                    RefreshOutcome.Update(result.data, selected == null || selected.channelId != result.data.channelId)
                } else {
                    RefreshOutcome.Discard
                }
            // Transient failures keep the current selection; other failures return to the list,
            // and the selection is dropped only on 404 or 403.
            result is Result.Fail ->
                if (isTransient(result.error)) {
                    RefreshOutcome.Keep
                } else {
                    RefreshOutcome.FailToList(result.error, dropSelection = isGone(result.error))
                }
            else -> RefreshOutcome.Keep
        }

    fun restoreOutcome(
        result: Result<BizSpace>,
        requestedId: Long,
        currentId: Long,
        requestGen: Int,
        latestGen: Int,
    ): RestoreOutcome =
        when {
            requestedId != currentId || requestGen != latestGen -> RestoreOutcome.Discard
            result is Result.Success ->
                if (result.data.id == currentId) RestoreOutcome.Apply(result.data) else RestoreOutcome.Discard
            // Unlike a refresh, a restore has no transient case, so a network failure also returns
            // to the list.
            result is Result.Fail -> RestoreOutcome.FailToList(result.error, dropSelection = isGone(result.error))
            else -> RestoreOutcome.Discard
        }

    fun switchOutcome(
        result: Result<BizSpace>,
        requestSeq: Int,
        latestSeq: Int,
    ): SwitchOutcome =
        when {
            // A switch is matched only by sequence number, and a failure returns to the list
            // without dropping the selection.
            requestSeq != latestSeq -> SwitchOutcome.Discard
            result is Result.Success -> SwitchOutcome.Apply(result.data)
            result is Result.Fail -> SwitchOutcome.FailToList(result.error)
            else -> SwitchOutcome.Discard
        }

    /**
     * Shared account-wide asset reaction: refresh the selected row, re-judge a cold home, or ignore.
     */
    enum class AssetRefreshAction {
        RefreshSelected,
        RejudgeColdHome,
        Ignore,
    }

    fun assetRefreshAction(
        gateShowing: Boolean,
        hasSelection: Boolean,
        coldHome: Boolean,
    ): AssetRefreshAction =
        when {
            // An open gate suppresses every reaction, even when a space is selected, so this
            // branch must stay first.
            gateShowing -> AssetRefreshAction.Ignore
            hasSelection -> AssetRefreshAction.RefreshSelected
            coldHome -> AssetRefreshAction.RejudgeColdHome
            else -> AssetRefreshAction.Ignore
        }

    /**
     * An unknown count (null) shows the gate; only a known zero hides it, unless an explicit intro
     * is requested.
     */
    fun showsGate(totalCount: Long?, explicitIntro: Boolean): Boolean =
        explicitIntro || !isColdStart(totalCount)
}
