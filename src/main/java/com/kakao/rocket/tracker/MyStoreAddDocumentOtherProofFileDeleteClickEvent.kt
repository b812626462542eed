package com.kakao.rocket.tracker

/**
 * Delete event for the second document type, paired with MyStoreAddDocumentOtherProofDocumentAddClickEvent.
 */
data object MyStoreAddDocumentOtherProofFileDeleteClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """기타증빙자료_파일삭제_클릭"""
)
