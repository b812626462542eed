package com.kakao.rocket.tracker

/**
 * Click to ask through the channel chatbot, from the main menu.
 */
data object MainMenuChatbotInquiryClickEvent : Action(MainMenuPage, "채널_챗봇으로_문의하기_클릭")
