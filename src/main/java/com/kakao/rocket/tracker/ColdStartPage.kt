/*
 * Declares the cold-start Page as one shared object that links to ColdStartSection and supplies
 * two label strings.
 */
package com.kakao.rocket.tracker

data object ColdStartPage : Page {
    override val section: ColdStartSection = ColdStartSection
    override val page: String = "콜드스타트"
    /**
     * The page-view label is the page label followed by an extra suffix.
     */
    override val pageView: String = "콜드스타트_조회"
}
