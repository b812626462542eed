package com.kakao.rocket.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * The body of a bottom sheet: the title, when given, above the content, in one column.
 */
@Composable
fun RocketBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 12.dp),
                color = RocketTheme.colorPalette.gray900s,
                style = RocketTheme.typography.font17,
                fontWeight = FontWeight.Bold,
            )
        }
        content()
    }
}
