package com.kakao.rocket.tracker

/**
 * Add counterpart of MyStoreAddDocumentBusinessLicenseFileDeleteClickEvent.
 */
data object MyStoreAddDocumentBusinessLicenseDocumentAddClickEvent : Action(
    page = MyStoreAddDocumentPage,
    actionName = """사업자등록증_서류추가_클릭"""
)
