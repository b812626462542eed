package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.Composable
import com.kakao.rocket.R

/** Sample content for [DashBoardInflowInsightCard]. */
internal object DashBoardInflowInsightCardComposables {
    /**
     * The two pages show the two row styles. The first has a rank label and no icon, and the
     * second has an icon and no rank label. Both share pageLabel "channel", so pageId is the only
     * field that tells the pages apart. Values are passed as text that is already formatted, such
     * as an abbreviated unit or a thousands separator, so the card itself does no number
     * formatting.
     */
    internal val inflowInsightCardPreview: @Composable () -> Unit = {
        DashBoardInflowInsightCard(
            pages = listOf(
                DashBoardInflowPageUiModel(
                    pageId = "channel-search",
                    pageLabel = "channel",
                    pageTitle = "카카오톡 검색",
                    rows = listOf(
                        DashBoardInflowRowUiModel(
                            rankLabel = "1",
                            iconResId = null,
                            title = "레터링 케이크",
                            value = "96",
                        ),
                        DashBoardInflowRowUiModel(
                            rankLabel = "2",
                            iconResId = null,
                            title = "성수 케이크 맛집",
                            value = "71",
                        ),
                        DashBoardInflowRowUiModel(
                            rankLabel = "3",
                            iconResId = null,
                            title = "기념일 케이크 주문",
                            value = "45",
                        ),
                    )
                ),
                DashBoardInflowPageUiModel(
                    pageId = "channel-path",
                    pageLabel = "channel",
                    pageTitle = "채널홈 유입 경로",
                    rows = listOf(
                        DashBoardInflowRowUiModel(
                            rankLabel = null,
                            iconResId = R.drawable.ico_app_kakaotalk_square,
                            title = "검색",
                            value = "1.2만",
                        ),
                        DashBoardInflowRowUiModel(
                            rankLabel = null,
                            iconResId = R.drawable.ico_app_kakaotalk_square,
                            title = "채널 홈",
                            value = "8,129",
                        ),
                        DashBoardInflowRowUiModel(
                            rankLabel = null,
                            iconResId = R.drawable.ico_app_kakaotalk_square,
                            title = "공유 링크",
                            value = "198",
                        ),
                    )
                ),
            ),
            titleVisible = true,
        )
    }
}
