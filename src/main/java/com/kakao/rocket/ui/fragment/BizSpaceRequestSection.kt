/*
 * Renders a titled section of request rows, each with reject and accept buttons or a status label,
 * in two forms: as items added to a LazyListScope, or as composables emitted straight into the
 * caller's layout. Both forms skip an empty list. Otherwise they emit a header with the title and
 * count, then the rows with an inset divider between neighbours, then a closing section divider.
 * Each row calls onAction with the request id, passing true for accept and false for reject. A row
 * with a non-null status dims its avatar, takes its colors from the status resources and shows the
 * status label in place of the buttons. The message goes through SuffixKeptText, which measures
 * candidate strings so the suffix stays visible when the text is cut.
 */
package com.kakao.rocket.ui.fragment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.designsystem.compose.widget.SquareButton
import com.kakao.rocket.designsystem.compose.widget.SquareButtonSize
import com.kakao.rocket.designsystem.compose.widget.SquareButtonStyle
import com.kakao.rocket.presentation.compose.R

/**
 * Thin divider inset 16dp on both sides, drawn only between two rows of the same section.
 */
@Composable
private fun RequestRowDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        thickness = 1.dp,
        color = RocketTheme.colorPalette.gray050a
    )
}

/**
 * Adds one header item, one keyed item per request and one trailing divider item. Each key joins
 * titleRes and the request id, so two sections in one lazy list can hold the same id. A repeated
 * id within one section would repeat a key, and lazy lists require keys to be unique.
 */
internal fun LazyListScope.requestSection(
    @StringRes titleRes: Int,
    requests: List<BizSpaceRequestUiModel>,
    @DrawableRes verifiedBadgeRes: Int?,
    @DrawableRes defaultProfileImageRes: Int?,
    onAction: (friendId: Long, accept: Boolean) -> Unit
) {
    // An empty list adds nothing at all, not even the header or the closing divider.
    if (requests.isEmpty()) return
    item {
        RequestSectionHeader(titleRes = titleRes, count = requests.size)
    }
    // The index only decides whether to draw a divider above the row. For example, three requests
    // get two dividers, above the rows at indices 1 and 2.
    itemsIndexed(
        items = requests,
        key = { _, request -> "$titleRes-${request.id}" }
    ) { index, request ->
        if (index > 0) {
            RequestRowDivider()
        }
        RequestRow(
            model = request,
            verifiedBadgeRes = verifiedBadgeRes,
            defaultProfileImageRes = defaultProfileImageRes,
            onAccept = { onAction(request.id, true) },
            onReject = { onAction(request.id, false) }
        )
    }
    item {
        RequestSectionDivider()
    }
}

/**
 * Same layout and callbacks as requestSection, but every row is composed at once in the caller's
 * layout and no keys are used.
 */
@Composable
internal fun RequestSectionColumn(
    @StringRes titleRes: Int,
    requests: List<BizSpaceRequestUiModel>,
    @DrawableRes verifiedBadgeRes: Int?,
    @DrawableRes defaultProfileImageRes: Int?,
    onAction: (friendId: Long, accept: Boolean) -> Unit
) {
    if (requests.isEmpty()) return
    RequestSectionHeader(titleRes = titleRes, count = requests.size)
    requests.forEachIndexed { index, model ->
        if (index > 0) {
            RequestRowDivider()
        }
        RequestRow(
            model = model,
            verifiedBadgeRes = verifiedBadgeRes,
            defaultProfileImageRes = defaultProfileImageRes,
            onAccept = { onAction(model.id, true) },
            onReject = { onAction(model.id, false) }
        )
    }
    RequestSectionDivider()
}

/**
 * Fixed 48dp-high row that shows the title and then, 3dp later, the count as plain digits; a count
 * of 5 shows "5".
 */
@Composable
private fun RequestSectionHeader(
    @StringRes titleRes: Int,
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes),
            color = RocketTheme.colorPalette.gray700s,
            style = RocketTheme.typography.font12
        )
        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = count.toString(),
            color = RocketTheme.colorPalette.gray700s,
            style = RocketTheme.typography.font12
        )
    }
}

/**
 * Full-width hairline with 18dp of space above and below, closing each section in both forms.
 */
@Composable
internal fun RequestSectionDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = 18.dp),
        thickness = 0.5.dp,
        color = RocketTheme.colorPalette.gray150a
    )
}

@Composable
private fun RequestRow(
    model: BizSpaceRequestUiModel,
    @DrawableRes verifiedBadgeRes: Int?,
    @DrawableRes defaultProfileImageRes: Int?,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once and used throughout: null shows the buttons and default colors, non-null shows the
    // label and the status colors.
    val status = model.status
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box takes the image's 40dp size, so matchParentSize makes the overlay cover only the
        // avatar.
        Box(modifier = Modifier) {
            SquircleAsyncImage(
                model = model.imageUrl,
                contentDescription = null,
                size = 40.dp,
                placeholderResId = defaultProfileImageRes,
                errorResId = defaultProfileImageRes
            )
            if (status != null) {
                // White at 65% alpha washes out the avatar for rows that already have a status.
                Box(
                    modifier = Modifier.matchParentSize().background(RocketTheme.colorPalette.white000s.copy(alpha = 0.65f))
                )
            }
        }

        Column(
            modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Null when there is no status, which makes the name fall back to gray900s.
                val nameColor = status?.let { colorResource(it.nameColorRes) }
                // weight with fill = false lets a long name shrink and ellipsize without pushing
                // the badge to the row's far end.
                Text(
                    text = model.name,
                    color = nameColor ?: RocketTheme.colorPalette.gray900s,
                    style = RocketTheme.typography.font16.copy(lineHeight = 19.sp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f, fill = false)
                )
                // The badge needs both the verified flag and a non-null resource; either one
                // missing hides it and its 2dp spacer.
                if (model.verified && verifiedBadgeRes != null) {
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painter = painterResource(verifiedBadgeRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            // Resolved the same way as the name color, with gray550s as the fallback.
            val messageColor = status?.let { colorResource(it.messageColorRes) }
            SuffixKeptText(
                text = model.message,
                suffix = model.messageSuffix,
                style = RocketTheme.typography.font13.copy(lineHeight = 16.sp),
                color = messageColor ?: RocketTheme.colorPalette.gray550s,
                maxLines = 3,
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // Reject comes before accept, and each button only forwards its lambda, which already
        // carries the request id and the flag.
        if (status == null) {
            SquareButton(
                text = stringResource(R.string.biz_space_request_reject),
                buttonSize = SquareButtonSize.Small,
                buttonStyle = SquareButtonStyle.Line,
                onClick = onReject
            )
            Spacer(modifier = Modifier.width(6.dp))
            SquareButton(
                text = stringResource(R.string.biz_space_request_accept),
                buttonSize = SquareButtonSize.Small,
                buttonStyle = SquareButtonStyle.Gray,
                onClick = onAccept
            )
        } else {
            // The label gets 20dp of start padding so it stays clear of the message column.
            Text(
                text = status.label,
                modifier = Modifier.padding(start = 20.dp),
                style = RocketTheme.typography.font15,
                color = colorResource(status.labelColorRes)
            )
        }
    }
}

/**
 * Shows [text] followed by [suffix]; when it does not fit in [maxLines], [text] is shortened
 * with an ellipsis so that [suffix] stays visible.
 */
@Composable
private fun SuffixKeptText(
    text: String,
    suffix: String,
    style: TextStyle,
    color: Color,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    // With no suffix to keep, the normal ellipsis of Text is enough and no measuring is done.
    if (suffix.isEmpty()) {
        Text(
            text = text,
            modifier = modifier,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style,
        )
        return
    }
    val textMeasurer = rememberTextMeasurer()
    // BoxWithConstraints supplies the pixel width that the measurements below must fit into.
    BoxWithConstraints(modifier) {
        val maxWidthPx = constraints.maxWidth
        // Recomputed when the text, suffix, style, width or line limit changes, so a resize
        // measures again.
        val composed = remember(text, suffix, style, maxWidthPx, maxLines) {
            // Measures with only a width bound, leaving height unbounded, so lineCount shows how
            // many lines the string would really need.
            fun fits(candidate: String): Boolean = textMeasurer.measure(
                text = candidate,
                style = style,
                constraints = Constraints(maxWidth = maxWidthPx),
            ).lineCount <= maxLines

            val full = text + suffix
            if (fits(full)) {
                return@remember full
            }
            // Binary search for the longest prefix of text that still fits with the ellipsis and suffix.
            var lo = 0
            var hi = text.length
            // lo only moves to lengths that measured as fitting, and hi only drops below lengths
            // that did not, so the loop ends at the longest fitting prefix. Length 0 is never
            // measured, so if even "…" plus the suffix overflows, the result is still that short
            // string.
            while (lo < hi) {
                // Rounding up avoids an endless loop: with lo = 4 and hi = 5, mid is 5, whereas
                // rounding down would give 4 and lo = mid would never change.
                val mid = (lo + hi + 1) / 2
                val candidate = text.take(mid) + "…" + suffix
                if (fits(candidate)) lo = mid else hi = mid - 1
            }
            // Avoid splitting a surrogate pair.
            val cut = if (lo > 0 && Character.isHighSurrogate(text[lo - 1])) lo - 1 else lo
            // In this path the result always ends in "…" and the full suffix, even when cut is 0.
            text.take(cut) + "…" + suffix
        }
        // The Text keeps maxLines and an ellipsis as a backstop for the case where even the
        // shortest candidate needs too many lines.
        Text(
            text = composed,
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style,
        )
    }
}
