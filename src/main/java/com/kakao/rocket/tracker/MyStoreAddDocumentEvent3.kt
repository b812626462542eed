package com.kakao.rocket.tracker

/**
 * Delete and add events come in pairs per document type: 3 with 4, 5 with 6.
 */
data object MyStoreAddDocumentEvent3 : Action(
    page = MyStoreAddDocumentPage,
    actionName = """사업자등록증_파일삭제_클릭"""
)
