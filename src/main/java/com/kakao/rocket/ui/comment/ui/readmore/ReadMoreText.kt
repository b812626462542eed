package com.kakao.rocket.ui.comment.ui.readmore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text cut to maxLines with a "more" label under it while it overflows; expanded, it shows whole
 * with a "collapse" label. The labels report through onExpand, and with ToggleArea.All a tap on the
 * text itself does too (while the text is longer than maxLines); otherwise taps go to onClick.
 * isExpanded is the caller's state.
 */
@Composable
fun ReadMoreText(
    annotatedText: AnnotatedString,
    maxLines: Int,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    textColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    showMoreText: String,
    showMoreTextColor: Color = Color.Unspecified,
    collapseText: String,
    collapseTextColor: Color = Color.Unspecified,
    toggleMode: ToggleArea = ToggleArea.More,
    onExpand: (Boolean) -> Unit,
) {
    // Set once the collapsed text is found to overflow; it stays true while expanded.
    var isExpandable by remember(annotatedText, maxLines) { mutableStateOf(false) }

    Column(modifier = modifier) {
        Text(
            text = annotatedText,
            modifier = Modifier.combinedClickable(
                onClick = {
                    if (toggleMode == ToggleArea.All && isExpandable) {
                        onExpand(!isExpanded)
                    } else {
                        onClick?.invoke()
                    }
                },
                onLongClick = onLongClick,
            ),
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight,
            maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { result ->
                if (!isExpanded && result.hasVisualOverflow) {
                    isExpandable = true
                }
            },
        )
        if (isExpandable) {
            Text(
                text = if (isExpanded) collapseText else showMoreText,
                modifier = Modifier.clickable { onExpand(!isExpanded) },
                color = if (isExpanded) collapseTextColor else showMoreTextColor,
                fontSize = fontSize,
                lineHeight = lineHeight,
            )
        }
    }
}
