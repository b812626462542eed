/*
 * Singleton page descriptor that puts this page under QuickBizSpaceSection and supplies its
 * page-view name.
 */
package com.kakao.rocket.tracker

data object QuickChannelPage : Page {
  override val section: QuickBizSpaceSection = QuickBizSpaceSection
  override val page: String = "빠른_비즈니스_전환"
  override val pageView: String = "빠른_비즈니스_전환_조회"
}
