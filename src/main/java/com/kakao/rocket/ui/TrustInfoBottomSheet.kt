/*
 * Shows trust information in a modal bottom sheet whose body follows a UiState. While empty or
 * loading it shows a centered spinner, and on error it shows a message with a tappable retry text.
 * On success it shows either a bulleted list of items or an HTML body with its bold runs kept. The
 * public composable picks the title and hands each state to UiStateContent, which chooses among
 * the private composables below. parseHtmlWithBold turns the HTML body into an AnnotatedString,
 * and visibility, dismissal and retry are passed in and out through the parameters.
 */
package com.kakao.rocket.ui

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.common.RocketModalBottomSheet
import com.kakao.rocket.ui.model.TrustInfoState
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.util.UiStateContent

@Composable
fun TrustInfoBottomSheet(
    visible: Boolean,
    uiState: UiState<TrustInfoState>,
    fallbackTitle: String,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onRetry: () -> Unit = {},
) {
    // Returning early takes the whole sheet out of composition, so its remembered scroll positions
    // start over each time visible turns true again.
    if (!visible) return

    // Only a Success state can supply the title. A null, empty or whitespace-only title, or any
    // other state, falls back to fallbackTitle, so a title of "  " shows fallbackTitle.
    val title = (uiState as? UiState.Success)
        ?.data
        ?.title
        ?.takeIf { it.isNotBlank() }
        ?: fallbackTitle

    RocketModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = title,
    ) {
        // The same progress content is shown while idle and while loading
        val loadingContent: @Composable () -> Unit = { TrustInfoLoading() }
        // errorContent ignores both values UiStateContent hands it and always shows the local
        // error view, wired to the same onRetry.
        UiStateContent(
            uiState = uiState,
            onRetry = onRetry,
            modifier = Modifier.fillMaxWidth(),
            emptyContent = loadingContent,
            loadingContent = loadingContent,
            errorContent = { _, _ -> TrustInfoError(onRetry = onRetry) },
            successContent = { data ->
                val list = data.items
                if (!list.isNullOrEmpty()) {
                    // A non-empty items list takes priority over body, so body is rendered only
                    // when items is null or empty.
                    TrustInfoItems(list = list)
                } else {
                    // A null body renders as an empty text.
                    val rawBody = data.body.orEmpty()
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                            .padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // Bold runs get gray900, the same color as the surrounding text, so on
                        // screen they differ only in weight.
                        val styledText =
                            parseHtmlWithBold(rawBody, RocketTheme.colorPalette.gray900)
                        Text(
                            text = styledText,
                            textAlign = TextAlign.Center,
                            style = RocketTheme.typography.font15,
                            color = RocketTheme.colorPalette.gray900,
                        )
                    }
                }
            },
        )
    }
}

/**
 * The text of [html] with its markup dropped; the bold parts (<b>, <strong>) keep their weight and
 * take [boldColor].
 */
private fun parseHtmlWithBold(html: String, boldColor: Color): AnnotatedString {
    // Legacy mode turns <b> and <strong> into StyleSpan spans with the BOLD style, which the steps
    // below read back.
    val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        // The plain text is appended first so that span offsets taken from the Spanned line up one
        // to one with character positions in the AnnotatedString.
        append(spanned.toString())
        // The bitwise test keeps both BOLD and BOLD_ITALIC spans; italic-only spans fail it, so
        // italic text renders plain.
        spanned.getSpans(0, spanned.length, StyleSpan::class.java)
            .filter { it.style and Typeface.BOLD != 0 }
            .forEach {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold, color = boldColor),
                    spanned.getSpanStart(it),
                    spanned.getSpanEnd(it),
                )
            }
    }
}

@Composable
private fun TrustInfoItems(
    list: List<String>,
    modifier: Modifier = Modifier,
) {
    // Font padding is turned off and the line height is centered and untrimmed, so glyphs sit in
    // the middle of each line box; the bullet alignment below relies on this.
    val textStyle = RocketTheme.typography.font14.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )
    // The bullet is centered within a box as tall as one text line
    val bulletHeight = with(LocalDensity.current) {
        (textStyle.fontSize.value * 1.4f).sp.toDp()
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 8.dp),
    ) {
        // Each string gets its own row, in list order, and duplicate strings appear as separate
        // rows.
        for (item in list) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The box height is 1.4 times the font size. For a 14sp font that is 19.6sp
                // converted to dp, so the 2dp dot lines up with the middle of the first line even
                // when the item wraps onto more lines.
                Box(
                    modifier = Modifier.height(bulletHeight),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier
                            .size(2.dp)
                            .background(RocketTheme.colorPalette.gray500, CircleShape),
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // weight(1f) gives the text whatever width remains after the bullet and the 6dp
                // gap, and the text wraps within that width.
                Text(
                    text = item,
                    modifier = Modifier.weight(1f),
                    color = RocketTheme.colorPalette.gray800,
                    style = textStyle,
                )
            }
        }
    }
}

@Composable
private fun TrustInfoLoading(
    modifier: Modifier = Modifier,
) {
    // The 130dp minimum keeps the sheet from shrinking to the spinner's size. The error view uses
    // the same minimum, so moving between the two states keeps the height steady while the error
    // content fits.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 130.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = RocketTheme.colorPalette.gray500)
    }
}

@Composable
private fun TrustInfoError(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 130.dp)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.trust_info_error_message),
            color = RocketTheme.colorPalette.gray550,
            textAlign = TextAlign.Center,
            style = RocketTheme.typography.font14,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only this retry text is clickable; tapping the message above it does not call onRetry.
        Text(
            text = stringResource(R.string.trust_info_error_retry),
            modifier = Modifier.clickable { onRetry() },
            color = RocketTheme.colorPalette.gray900,
            style = RocketTheme.typography.font14,
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true, widthDp = 320)
@Composable
private fun TrustInfoItemsPreview() {
    // Fixed sample strings let the preview show the bullet layout without needing a UiState.
    val items = listOf(
        "체크박스와 체크박스의 Caption은 선택사항입니다.",
        "Tooltip을 표시하려면 아이콘 이미지를 사용합니다.",
        "Tooltip에 표시할 설명을 입력합니다.",
        "해당 영역 터치 시, 예시처럼 Tooltip을 표시합니다.",
        "다시 present category 입력 영역을 터치하면 Tooltip이 사라집니다.",
    )
    // TrustInfoItems reads its colors and typography from RocketTheme, so each preview wraps it in
    // the theme.
    RocketTheme {
        TrustInfoItems(
            list = items,
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true, widthDp = 320)
@Composable
private fun TrustInfoLoadingPreview() {
    RocketTheme {
        TrustInfoLoading()
    }
}
