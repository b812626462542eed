package com.kakao.rocket.tracker

/**
 * Delete and add events come in pairs per document type; this one pairs with
 * MyStoreAddDocumentBusinessLicenseDocumentAddClickEvent.
 */
data object MyStoreAddDocumentBusinessLicenseFileDeleteClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """사업자등록증_파일삭제_클릭"""
)
