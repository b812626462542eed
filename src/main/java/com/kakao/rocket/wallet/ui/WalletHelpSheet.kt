/*
 * Shows wallet help as a modal bottom sheet holding a scrollable column of string resources, each
 * in the theme's font14 style in gray, with wrapped lines indented. WalletHelpSheet composes
 * nothing while show is false, so the caller opens and closes it by flipping that flag, and
 * onDismiss has to reset it. The preview draws the same content in the plain sheet layout without
 * the modal.
 */
package com.kakao.rocket.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.ui.common.RocketBottomSheetContent
import com.kakao.rocket.ui.common.RocketModalBottomSheet

/**
 * Paragraphs appear in this list's order, so adding a resource here adds a paragraph to the sheet.
 */
private val HELP_CONTENT_RES_IDS = listOf(
    R.string.wallet_help_content_scope,
    R.string.wallet_help_content_1,
    R.string.wallet_help_content_2,
    R.string.wallet_help_content_3,
    R.string.wallet_help_content_4,
    R.string.wallet_help_content_5,
    R.string.wallet_help_content_6
)

// 두 번째 줄부터 적용되는 indent
private val BULLET_INDENT = 9.sp

@Composable
private fun WalletHelpContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = 6.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // restLine shifts only the lines after the first of each paragraph, so wrapped text sits 9
        // sp right of where the paragraph starts.
        for (resId in HELP_CONTENT_RES_IDS) {
            Text(
                text = stringResource(resId),
                style = RocketTheme.typography.font14.copy(
                    color = RocketTheme.colorPalette.gray500s,
                    textIndent = TextIndent(restLine = BULLET_INDENT)
                )
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletHelpSheet(
    show: Boolean,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    if (!show) return

    RocketModalBottomSheet(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.wallet_help_title),
        modifier = modifier
    ) {
        FixedFontScale {
            WalletHelpContent()
        }
    }
}

@Preview
@Composable
private fun WalletHelpSheetPreview() {
    RocketTheme {
        RocketBottomSheetContent(
            title = stringResource(R.string.wallet_help_title),
        ) {
            // The preview uses RocketBottomSheetContent directly, so it shows the content without
            // needing show state or a dismiss callback.
            WalletHelpContent()
        }
    }
}
