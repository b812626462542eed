package com.kakao.rocket.tracker

/**
 * Not tied to either document type; it sets no tiara.
 */
data object MyStoreAddDocumentRequiredDocumentsCheckClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """업종별_필요한_서류확인하기_클릭"""
)
