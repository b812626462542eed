/*
 * Singleton tracking page filed under MyStoreManagementSection, with fixed page and page-view
 * names.
 */
package com.kakao.rocket.tracker

data object MyStoreAddDocumentPage : Page {
    override val section: Section = MyStoreManagementSection
    override val page: String = """추가_서류_등록"""
    override val pageView: String = """추가_서류_등록_조회"""
}
