package com.kakao.rocket.dashboard.compose

import androidx.compose.runtime.Composable
import com.kakao.rocket.R

/** Sample content for [DashBoardInflowInsightCard]. */
internal object DashBoardInflowInsightCardComposables {
    /**
     * The two pages show the two row styles. The first has a rank label and no icon, and the
     * second has an icon and no rank label. Both share inflowType "channel", so key is the only
     * field that tells the pages apart. Values are passed as text that is already formatted, such
     * as an abbreviated unit or a thousands separator, so the card itself does no number
     * formatting.
     */
    internal val inflowInsightCardPreview: @Composable () -> Unit = {
        DashBoardInflowInsightCard(
            pages = listOf(
                DashBoardInflowPageUiModel(
                    key = "channel-search",
                    inflowType = "channel",
                    label = "카카오톡 검색",
                    rows = listOf(
                        DashBoardInflowRowUiModel(
                            rank = "1",
                            iconRes = null,
                            name = "레터링 케이크",
                            countText = "96",
                        ),
                        DashBoardInflowRowUiModel(
                            rank = "2",
                            iconRes = null,
                            name = "성수 케이크 맛집",
                            countText = "71",
                        ),
                        DashBoardInflowRowUiModel(
                            rank = "3",
                            iconRes = null,
                            name = "기념일 케이크 주문",
                            countText = "45",
                        ),
                    )
                ),
                DashBoardInflowPageUiModel(
                    key = "channel-path",
                    inflowType = "channel",
                    label = "채널홈 유입 경로",
                    rows = listOf(
                        DashBoardInflowRowUiModel(
                            rank = null,
                            iconRes = R.drawable.ico_app_kakaotalk_square,
                            name = "검색",
                            countText = "1.2만",
                        ),
                        DashBoardInflowRowUiModel(
                            rank = null,
                            iconRes = R.drawable.ico_app_kakaotalk_square,
                            name = "채널 홈",
                            countText = "8,129",
                        ),
                        DashBoardInflowRowUiModel(
                            rank = null,
                            iconRes = R.drawable.ico_app_kakaotalk_square,
                            name = "공유 링크",
                            countText = "198",
                        ),
                    )
                ),
            ),
        )
    }
}
