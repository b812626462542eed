package com.kakao.rocket.tracker

/**
 * Only the popup label in the list ties this close click to wallet creation.
 */
data object MessageWriteWalletCreatePopupCloseClickEvent :
    Action(MessageWritePage, "닫기_클릭", listOf("월렛생성_팝업"))
