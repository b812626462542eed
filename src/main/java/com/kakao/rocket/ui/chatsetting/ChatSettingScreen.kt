/*
 * Renders a chat settings screen in Jetpack Compose from a UiState<ChatSettingState> and turns
 * each user action into a ChatSettingEvent sent up through one onEvent callback. ChatSettingScreen
 * passes the unwrapped state to ChatSettingContent. ChatSettingContent stacks these parts in a
 * fixed order in one scrolling column: a trust info card, a chat switch, operation time and guide
 * rows that appear only while consulting is on, a label management row and an optional AI section.
 * Small private row composables share the padding and height constants so the rows line up. The
 * trust card text is chosen by trustSummaryCase and trustDescCase and then filled with localized
 * strings. Two previews render a fixed sample state.
 */
package com.kakao.rocket.ui.chatsetting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.designsystem.compose.theme.bold
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.common.RocketSwitch
import com.kakao.rocket.ui.model.ChatSettingEvent
import com.kakao.rocket.ui.model.ChatSettingState
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.util.UiStateContent

/** 설정 row(텍스트/스위치) 최소 높이. */
private val ROW_MIN_HEIGHT = 53.dp

/** 설정 row 좌우 패딩. */
private val ROW_PADDING_H = 16.dp

/** 설정 row 상하 패딩. */
private val ROW_PADDING_V = 12.dp

/** 섹션 헤더 상하 패딩. */
private val SECTION_HEADER_PADDING_V = 10.dp

/** 전체 컨텐츠 하단 여백. */
private val CONTENT_PADDING_BOTTOM = 18.dp

/** 운영시간 제목 최소 폭. */
private val OP_TITLE_MIN_WIDTH = 60.dp

/** AI 이용시간 값 텍스트 최소 폭. */
private val AI_TIME_VALUE_MIN_WIDTH = 80.dp

/** 라벨과 값 사이 간격. */
private val AI_TIME_GAP = 4.dp

/** 화살표 아이콘 폭. */
private val ARROW_WIDTH = 7.dp

/** 화살표 아이콘 높이. */
private val ARROW_HEIGHT = 12.dp

/** 화살표 아이콘 - 값 텍스트 간격. */
private val ARROW_GAP = 6.dp

/**
 * 채팅 설정 화면. [uiState] 를 표시하고 사용자 조작은 [onEvent] 로 상위에 위임한다.
 */
@Composable
fun ChatSettingScreen(
    modifier: Modifier = Modifier,
    uiState: UiState<ChatSettingState>,
    onEvent: (ChatSettingEvent) -> Unit = {},
) {
    // The content lambda receives a ChatSettingState, so ChatSettingContent never handles the
    // UiState wrapper itself; fillMaxSize is added on top of whatever modifier the caller passes.
    UiStateContent(
        uiState = uiState,
        modifier = modifier.fillMaxSize(),
    ) { state ->
        ChatSettingContent(
            state = state,
            onEvent = onEvent,
        )
    }
}

/**
 * Holds no state of its own except the scroll position. Each child gets a lambda that wraps one
 * ChatSettingEvent, so every state change goes through the caller's onEvent.
 */
@Composable
private fun ChatSettingContent(
    state: ChatSettingState,
    onEvent: (ChatSettingEvent) -> Unit,
) {
    // The background comes before verticalScroll, so it fills the viewport. The bottom padding
    // comes after it, so the 18dp gap is part of the scrolled content and shows only at the end of
    // the list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = RocketTheme.colorPalette.white001)
            .verticalScroll(state = rememberScrollState())
            .padding(bottom = CONTENT_PADDING_BOTTOM),
    ) {
        TrustInfoCard(
            ui = state.trustInfo,
            onClick = { onEvent(ChatSettingEvent.ClickTrustInfoHelp) },
        )

        // 채팅 이용 하기
        SwitchRow(
            text = stringResource(id = R.string.chat_setting_use_chat),
            checked = state.consultEnabled,
            onToggle = { enabled -> onEvent(ChatSettingEvent.ToggleConsult(enabled)) },
        )

        // The operation time row, divider and guide rows are composed only while consultEnabled is
        // true; turning the switch off removes them from the column entirely.
        if (state.consultEnabled) {
            OperationTimeRow(
                list = state.operationTime,
                onClick = { onEvent(ChatSettingEvent.ClickOperationTime) },
                onDetailClick = { onEvent(ChatSettingEvent.ClickOperationTimeDetail) },
            )
            SettingDivider()
            // The "available" guide also needs showAvailableGuide, while the "disable reason" row
            // below needs only consultEnabled.
            if (state.showAvailableGuide) {
                SettingRow(
                    text = stringResource(R.string.chat_setting_guide_message_chat_available),
                    onClick = { onEvent(ChatSettingEvent.ClickAvailableGuide) },
                )
            }
            SettingRow(
                text = stringResource(R.string.chat_setting_guide_message_chat_disable_reason),
                onClick = { onEvent(ChatSettingEvent.ClickUnavailableGuide) },
            )
        }

        // 채팅방 라벨 관리
        SettingRow(
            text = stringResource(R.string.chat_setting_chat_room_label_manage),
            onClick = { onEvent(ChatSettingEvent.ClickLabelManage) },
        )

        // AI 섹션: null 일 때는 아예 노출하지 않음.
        val ai = state.ai
        // Copying state.ai into a local val lets the compiler smart-cast it to non-null here. Each
        // of the four AI callbacks maps to its own event.
        if (ai != null) {
            AiSection(
                ui = ai,
                onClickAgreement = { onEvent(ChatSettingEvent.ClickAiAgreement) },
                onToggle = { enabled -> onEvent(ChatSettingEvent.ToggleAi(enabled)) },
                onAiTimeClick = { onEvent(ChatSettingEvent.ClickAiTime) },
                onRevokeClick = { onEvent(ChatSettingEvent.ClickAiAgreementRevoke) },
            )
        }
    }
}

/** 응답 신뢰도 안내 카드 */
@Composable
private fun TrustInfoCard(
    ui: ChatSettingState.TrustInfoCardUi,
    onClick: () -> Unit,
) {
    // Modifier order matters here: the first two paddings act as an outer margin, clip and
    // background then paint the rounded gray box, and the final 16dp padding insets the content
    // inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(RocketTheme.colorPalette.gray050)
            .padding(16.dp),
    ) {
        // The 7dp dot is green600 when isDotGreen is true and gray550 otherwise.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 상태 점(7dp 원형)
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(
                        if (ui.isDotGreen) {
                            RocketTheme.colorPalette.green600
                        } else {
                            RocketTheme.colorPalette.gray550
                        },
                    ),
            )
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) gives the summary all width left after the dot and spacer, which keeps
            // the help icon pinned to the end.
            Text(
                modifier = Modifier.weight(1f),
                text = trustSummaryText(ui.summary),
                style = RocketTheme.typography.font14.copy(fontWeight = FontWeight.Medium),
                color = RocketTheme.colorPalette.gray900,
            )
            // The help icon is the card's only clickable element, so ClickTrustInfoHelp can fire
            // only when showHelpIcon is true.
            if (ui.showHelpIcon) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ico_q),
                    contentDescription = null,
                    tint = RocketTheme.colorPalette.gray550,
                    modifier = Modifier
                        .size(16.dp)
                        .clickable(onClick = onClick),
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The description is built from the same summary as the line above but chooses its string
        // through descriptionText and trustDescCase.
        Text(
            text = descriptionText(ui.summary),
            style = RocketTheme.typography.font14,
            color = RocketTheme.colorPalette.gray600,
        )
    }
}

/**
 * Uses the same horizontal padding as the rows, so the bold header lines up with the row text
 * below it.
 */
@Composable
private fun SettingSectionHeader(text: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = ROW_PADDING_H,
                vertical = SECTION_HEADER_PADDING_V,
            ),
        text = text,
        style = RocketTheme.typography.font14.bold(),
        color = RocketTheme.colorPalette.gray900,
    )
}

/** 기능 섹션 텍스트 Row */
@Composable
private fun SettingRow(
    text: String,
    onClick: () -> Unit,
    hasNextStep: Boolean = false,
) {
    // clickable comes before padding, so the touch target includes the padded area, and the row is
    // at least 53dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = ROW_MIN_HEIGHT)
            .clickable(onClick = onClick)
            .padding(
                horizontal = ROW_PADDING_H,
                vertical = ROW_PADDING_V,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            // FILL 속성
            modifier = Modifier.weight(1f),
            text = text,
            style = RocketTheme.typography.font17,
            color = RocketTheme.colorPalette.gray900,
        )
        // The arrow and its 6dp gap are added only when hasNextStep is true.
        if (hasNextStep) {
            Spacer(modifier = Modifier.width(ARROW_GAP))
            SettingArrow()
        }
    }
}

/** 기능 섹션 스위치 Row */
@Composable
private fun SwitchRow(
    text: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    // The row itself has no clickable and no vertical padding, so only the switch reacts to taps
    // and the height comes from the 53dp minimum.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = ROW_MIN_HEIGHT)
            .padding(horizontal = ROW_PADDING_H),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = RocketTheme.typography.font17,
            color = RocketTheme.colorPalette.gray900,
        )
        // checked is passed straight through from the caller, so this row keeps no toggle value of
        // its own.
        RocketSwitch(
            checked = checked,
            onCheckedChange = onToggle,
        )
    }
}

/** 기능 섹션 구분선 */
@Composable
private fun SettingDivider() {
    // A 0.5dp line with 18dp of space above and below, used between groups and at the top of the
    // AI section.
    HorizontalDivider(
        modifier = Modifier
            .padding(vertical = 18.dp),
        thickness = 0.5.dp,
        color = RocketTheme.colorPalette.gray150a,
    )
}

@Composable
private fun SettingArrow() {
    // The arrow is drawn at a fixed 7 by 12dp and has no content description.
    Icon(
        painter = painterResource(id = R.drawable.ico_arrow_right),
        contentDescription = null,
        tint = RocketTheme.colorPalette.gray600,
        modifier = Modifier.size(
            ARROW_WIDTH,
            ARROW_HEIGHT,
        ),
    )
}

/**
 * AI 섹션. 동의 전에는 이용 시작 row 를, 동의 후에는 [AiReadySection] 을 노출한다.
 */
@Composable
private fun AiSection(
    ui: ChatSettingState.AiSectionUi,
    onClickAgreement: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onAiTimeClick: () -> Unit,
    onRevokeClick: () -> Unit,
) {
    // Whenever the section is present, the divider and header are always shown. Only the rows
    // below them depend on the AI state.
    Column {
        SettingDivider()
        SettingSectionHeader(text = stringResource(id = R.string.chat_setting_ai_section_title))
        // NeedAgree is compared as a single object, while Ready is matched by type so its fields
        // reach AiReadySection.
        when (ui) {
            ChatSettingState.AiSectionUi.NeedAgree ->
                SettingRow(
                    text = stringResource(R.string.chat_setting_ai_use_start),
                    onClick = onClickAgreement,
                )
            is ChatSettingState.AiSectionUi.Ready ->
                AiReadySection(
                    ready = ui,
                    onToggle = onToggle,
                    onAiTimeClick = onAiTimeClick,
                    onRevokeClick = onRevokeClick,
                )
        }
    }
}

/**
 * AI 동의 완료 상태. 이용 시간 라벨은 값 텍스트 최소 폭과 간격을 남기도록 폭을 제한한다.
 */
@Composable
private fun AiReadySection(
    ready: ChatSettingState.AiSectionUi.Ready,
    onToggle: (Boolean) -> Unit,
    onAiTimeClick: () -> Unit,
    onRevokeClick: () -> Unit,
) {
    // Contains the AI switch, an optional time row and a revoke row, which is shown whether or not
    // the time row is visible.
    Column {
        SwitchRow(
            text = stringResource(R.string.chat_setting_ai_use_title),
            checked = ready.switchChecked,
            onToggle = onToggle,
        )
        if (ready.aiTimeRowVisible) {
            // BoxWithConstraints exposes maxWidth after the 16dp side padding. Because clickable
            // comes before padding, the full width triggers onAiTimeClick.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onAiTimeClick)
                    .padding(horizontal = ROW_PADDING_H),
            ) {
                // labelWidth holds the 80dp kept for the value text, and valueMaxWidth caps the
                // label. With maxWidth 328dp the label may take at most 328 - 80 - 4 = 244dp. When
                // maxWidth is below 84dp the cap is coerced to 0dp.
                val labelWidth = AI_TIME_VALUE_MIN_WIDTH

                // 값 텍스트 최소 폭과 간격을 뺀 나머지를 라벨 최대 폭으로 사용
                val valueMaxWidth =
                    (maxWidth - labelWidth - AI_TIME_GAP).coerceAtLeast(0.dp)

                Row(
                    modifier = Modifier
                        .heightIn(min = ROW_MIN_HEIGHT)
                        .padding(vertical = ROW_PADDING_V),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The cap on this label stops a long localized label from pushing the value
                    // text below its reserved width; the label wraps instead because it has no
                    // line limit.
                    Text(
                        text = stringResource(R.string.chat_setting_ai_use_time_setting),
                        style = RocketTheme.typography.font17,
                        color = RocketTheme.colorPalette.gray900,
                        modifier = Modifier.widthIn(max = valueMaxWidth),
                    )
                    Spacer(modifier = Modifier.width(AI_TIME_GAP))
                    // The value takes the remaining width, is end-aligned and stays on one line,
                    // ending in an ellipsis when it does not fit.
                    Text(
                        // FILL 속성
                        modifier = Modifier.weight(1f),
                        text = ready.aiTimeText,
                        style = RocketTheme.typography.font16,
                        color = RocketTheme.colorPalette.gray600,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
        // Passes hasNextStep = false explicitly, so the revoke row shows no arrow.
        SettingRow(
            text = stringResource(R.string.chat_setting_ai_agreement_revoke),
            onClick = onRevokeClick,
            hasNextStep = false,
        )
    }
}

/** 운영 시간 Row. 제목, 요일별 시간 목록, 화살표를 노출한다. */
@Composable
private fun OperationTimeRow(
    list: List<ChatSettingState.OperationTimeRowUi>,
    onClick: () -> Unit,
    onDetailClick: () -> Unit,
) {
    // There are two click targets. The whole row sends onClick, while the nested time list has its
    // own clickable that sends onDetailClick for taps that land on the list.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = ROW_PADDING_H, vertical = ROW_PADDING_V),
    ) {
        // 제목 최소 폭, 화살표 간격과 폭을 뺀 나머지를 시간 목록 최대 폭으로 사용
        val allowedWidth = (maxWidth - OP_TITLE_MIN_WIDTH - ARROW_GAP - ARROW_WIDTH)
            .coerceAtLeast(0.dp)

        // With maxWidth 328dp, allowedWidth above is 328 - 60 - 6 - 7 = 255dp for the time list.
        // Density converts the measured pixel height of the title into dp for the arrow box.
        val density =
            LocalDensity.current
        // The title Text and the pre-measurement below use the same style and string, so the first
        // guess at the height matches the real layout for a single line.
        val timeTextStyle = RocketTheme.typography.font17
        val timeTextTitle = stringResource(R.string.chat_setting_operation_time)

        // 제목 한 줄 높이를 미리 측정해 화살표 영역 높이의 초기값으로 사용
        val measurer = rememberTextMeasurer()
        // Keyed on title and style, so the text is measured again only when one of them changes.
        // It is measured without a width limit, which gives the height of the title laid out on
        // one line.
        val localTextSize = remember(timeTextTitle, timeTextStyle) {
            measurer.measure(
                text = timeTextTitle,
                style = timeTextStyle,
            ).size.height
        }
        // remember has no keys, so the measured height seeds the state only on first composition.
        // After that, onTextLayout below overwrites it with the real height.
        val timeTitleSaveSize = remember { mutableIntStateOf(value = localTextSize) }

        // Top alignment keeps the title and the arrow at the top when the time list runs to
        // several lines.
        Row(verticalAlignment = Alignment.Top) {
            // The title takes the leftover width but never less than 60dp. If it wraps,
            // onTextLayout stores the taller height, and writing that state recomposes the arrow
            // box at the new size.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .widthIn(min = OP_TITLE_MIN_WIDTH),
                text = timeTextTitle,
                style = timeTextStyle,
                color = RocketTheme.colorPalette.gray900,
                onTextLayout = { result -> timeTitleSaveSize.intValue = result.size.height },
            )
            // The list is capped at allowedWidth, right-aligned, with 8dp between entries.
            Column(
                modifier = Modifier
                    .widthIn(max = allowedWidth)
                    .clickable { onDetailClick() },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // Each entry puts the day label and two spaces in gray600, followed by the time in
                // the Text's gray900. For example, dayLabel "월요일" with timeText "09:00 ~ 18:00"
                // renders as one line with a gray prefix.
                list.forEach { item ->
                    val annotatedString = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(color = RocketTheme.colorPalette.gray600),
                        ) {
                            append(item.dayLabel)
                            append("  ")
                        }
                        append(item.timeText)
                    }
                    Text(
                        text = annotatedString,
                        style = RocketTheme.typography.font16,
                        color = RocketTheme.colorPalette.gray900,
                        textAlign = TextAlign.End,
                    )
                }
            }
            // The arrow box height is the title height in dp, but at least 12dp. A 48px title at
            // density 2 gives a 24dp box with the arrow centered in it; a 20px title gives 10dp,
            // which is raised to 12dp.
            Spacer(modifier = Modifier.width(ARROW_GAP))
            // 화살표는 제목 텍스트 높이(최소 화살표 높이) 안에서 가운데 정렬
            Box(
                modifier = Modifier
                    .height(
                        with(density) { timeTitleSaveSize.intValue.toDp() }
                            .coerceAtLeast(ARROW_HEIGHT),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                SettingArrow()
            }
        }
    }
}

/**
 * 신뢰 정보 요약 문구.
 * - green600 : FAST 케이스의 응답 시간
 * - gray400 : AI 구분자(trust_info_ai_divider)
 */
@Composable
private fun trustSummaryText(summaryUi: ChatSettingState.TrustSummaryUi): AnnotatedString {
    // Colors and shared strings are resolved once before any case is picked, and each branch
    // combines them differently.
    val aiGreen = RocketTheme.colorPalette.green600
    val aiGray = RocketTheme.colorPalette.gray400
    val aiText = stringResource(R.string.trust_info_use_ai)
    val aiDivider = stringResource(R.string.trust_info_ai_divider)
    val responsePrefix = stringResource(R.string.trust_info_response_prefix)
    val responseNone = stringResource(R.string.trust_info_response_none)
    // A null responseTimeSeconds or responseRate becomes an empty string; otherwise the value is
    // truncated with toInt before being turned into a bucket phrase.
    val aiTimeText = summaryUi.responseTimeSeconds?.let { responseTimeText(seconds = it.toInt()) } ?: ""
    val aiResponseRateText = summaryUi.responseRate?.let { responseRateText(percent = it.toInt()) } ?: ""

    return buildAnnotatedString {
        // The layout of the text depends only on the case returned by trustSummaryCase; the
        // summary fields are read only through the prepared strings above.
        when (trustSummaryCase(summaryUi)) {
            TrustSummaryCase.NONE_CHAT -> {
                append(stringResource(R.string.trust_info_none_chat_setting))
            }
            // The AI label, then the divider in gray400, then the response prefix, the time
            // phrase, a middle dot and the rate phrase.
            TrustSummaryCase.USE_AI_WITH_DATA -> {
                append(aiText)
                withStyle(SpanStyle(color = aiGray)) {
                    append(aiDivider)
                }
                append(responsePrefix)
                append(aiTimeText)
                append(" · ")
                append(aiResponseRateText)
            }
            // Same AI label and gray divider as above, but the prefix is followed by the "none"
            // phrase instead of the time and rate.
            TrustSummaryCase.USE_AI_NO_DATA -> {
                append(aiText)
                withStyle(SpanStyle(color = aiGray)) {
                    append(aiDivider)
                }
                append(responsePrefix)
                append(responseNone)
            }
            // No AI label and no divider, only the prefix and the "none" phrase.
            TrustSummaryCase.NO_DATA -> {
                append(responsePrefix)
                append(responseNone)
            }
            // The time phrase is in green600 and has no prefix, then the rate phrase follows after
            // a middle dot.
            TrustSummaryCase.FAST -> {
                withStyle(SpanStyle(color = aiGreen)) {
                    append(aiTimeText)
                }
                append(" · ")
                append(aiResponseRateText)
            }
            // The prefix, time and rate are all in the default color, with no AI label.
            TrustSummaryCase.NORMAL -> {
                append(responsePrefix)
                append(aiTimeText)
                append(" · ")
                append(aiResponseRateText)
            }
        }
    }
}

/**
 * 응답률 수치를 구간 값으로 바꿔 문구로 변환한다.
 */
@Composable
private fun responseRateText(percent: Int): String {
    // responseRateBucket turns the percentage into a bucket value, which is formatted into
    // trust_info_response_rate.
    return stringResource(
        R.string.trust_info_response_rate,
        responseRateBucket(percent),
    )
}

/**
 * 응답 시간(초)을 구간별 문구로 변환한다.
 */
@Composable
private fun responseTimeText(seconds: Int): String {
    // The bucket decides the phrase. WithinMinutes and WithinHours carry a count that is formatted
    // into their strings, while Fast, WithinHour and WithinDay use fixed strings.
    return when (val bucket: ResponseTimeBucket = responseTimeBucket(seconds)) {
        ResponseTimeBucket.Fast -> stringResource(R.string.trust_info_response_time_fast)
        is ResponseTimeBucket.WithinMinutes -> stringResource(
            R.string.trust_info_response_time,
            bucket.minutes,
        )
        ResponseTimeBucket.WithinHour -> stringResource(R.string.trust_info_response_a_hour)
        is ResponseTimeBucket.WithinHours -> stringResource(
            R.string.trust_info_response_hour,
            bucket.hours,
        )
        ResponseTimeBucket.WithinDay -> stringResource(R.string.trust_info_response_a_day)
    }
}

/**
 * Each of the ten TrustDescCase values maps to a fixed string with no format arguments.
 */
@Composable
private fun descriptionText(summaryUi: ChatSettingState.TrustSummaryUi): String {
    return when (trustDescCase(summaryUi)) {
        TrustDescCase.CHAT_OFF -> stringResource(id = R.string.trust_info_desc_chat_off)
        TrustDescCase.AI -> stringResource(id = R.string.trust_info_desc_ai)
        TrustDescCase.NO_DATA -> stringResource(id = R.string.trust_info_desc_no_data)
        TrustDescCase.FAST -> stringResource(id = R.string.trust_info_desc_fast)
        TrustDescCase.WITHIN_10M -> stringResource(id = R.string.trust_info_desc_within_10m)
        TrustDescCase.WITHIN_20M -> stringResource(id = R.string.trust_info_desc_within_20m)
        TrustDescCase.UNDER_1H -> stringResource(id = R.string.trust_info_desc_under_1h)
        TrustDescCase.SLOW_TIME -> stringResource(id = R.string.trust_info_desc_slow_time)
        TrustDescCase.LOW_RATE -> stringResource(id = R.string.trust_info_desc_low_rate)
        TrustDescCase.BOTH_POOR -> stringResource(id = R.string.trust_info_desc_both_poor)
    }
}

// region Preview

/**
 * 채팅설정 Preview (AI 섹션 없음).
 */
@Suppress("UnusedPrivateProperty")
@Composable
@Preview(name = "ChatSetting - light", showBackground = true)
private fun ChatSettingScreenPreview() {
    // The theme wrapper is needed because the content reads the theme palette and typography. The
    // preview calls ChatSettingContent directly, so the UiState wrapper is skipped.
    RocketTheme {
        ChatSettingContent(state = previewState(ai = null), onEvent = {})
    }
}

/**
 * AI NeedAgree 상태 Preview.
 */
@Suppress("UnusedPrivateProperty")
@Composable
@Preview(name = "ChatSetting - NeedAgree", showBackground = true)
private fun ChatSettingScreenNeedAgreePreview() {
    // The same sample state with ai set to NeedAgree, which shows the divider, header and "start
    // using" row.
    RocketTheme {
        ChatSettingContent(
            state = previewState(
                ai = ChatSettingState.AiSectionUi.NeedAgree,
            ),
            onEvent = {},
        )
    }
}

/**
 * consultEnabled and showAvailableGuide are both true, so every consult-dependent row renders, and
 * the two sample operation time entries exercise the multi-line list and arrow sizing.
 */
private fun previewState(ai: ChatSettingState.AiSectionUi?): ChatSettingState = ChatSettingState(
    0L,
    consultEnabled = true,
    trustInfo = ChatSettingState.TrustInfoCardUi(
        isDotGreen = true,
        summary = ChatSettingState.TrustSummaryUi(
            true,
            false,
            200,
            90,
        ),
        showHelpIcon = true,
    ),
    showAvailableGuide = true,
    operationTime = listOf(
        ChatSettingState.OperationTimeRowUi(
            "월요일",
            "09:00 ~ 18:00",
        ),
        ChatSettingState.OperationTimeRowUi(
            "화요일",
            "24시간",
        ),
    ),
    ai = ai,
)

// endregion
