package com.kakao.rocket.tracker

/**
 * Add counterpart of MyStoreAddDocumentEvent3.
 */
data object MyStoreAddDocumentEvent4 : Action(
    page = MyStoreAddDocumentPage,
    actionName = """사업자등록증_서류추가_클릭"""
)
