package com.kakao.rocket.tracker

data object MessageWriteAiPostValidityPopupConfirmClickEvent :
    Action(MessageWritePage, "확인_클릭", listOf("AI_메시지_작성중_소식유효성_팝업"))
