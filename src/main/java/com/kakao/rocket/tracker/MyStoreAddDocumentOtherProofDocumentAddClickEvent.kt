package com.kakao.rocket.tracker

/**
 * Add counterpart of MyStoreAddDocumentOtherProofFileDeleteClickEvent.
 */
data object MyStoreAddDocumentOtherProofDocumentAddClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """기타증빙자료_서류추가_클릭"""
)
