package com.kakao.rocket.tracker

/**
 * Delete event for the second document type, paired with MyStoreAddDocumentEvent6.
 */
data object MyStoreAddDocumentEvent5 : Action(
    page = MyStoreAddDocumentPage,
    actionName = """기타증빙자료_파일삭제_클릭"""
)
