package com.kakao.rocket.tracker

/**
 * Add counterpart of MyStoreAddDocumentEvent5.
 */
data object MyStoreAddDocumentEvent6 : Action(
    page = MyStoreAddDocumentPage,
    actionName = """기타증빙자료_서류추가_클릭"""
)
