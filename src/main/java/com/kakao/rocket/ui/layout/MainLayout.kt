/*
 * Drives the main screen: it wires a side drawer, a toolbar and a tab pager in the inflated
 * layout, and swaps the pager for an intro fragment in a content frame when asked.
 * onFinishInflated sets up the drawer, then the toolbar, then the pager, which opens at
 * defaultTab. go sends a tab request either to showIntroPage or, after hideIntroPage, to the pager
 * position that tabAdapter reports; each page selection then resets the app bar and the titles.
 * Profiles, counts, marks and titles are passed straight on to drawerNaviAdapter, the drawer
 * layout or mainTabLayout. Drawer opening and toolbar navigation clicks are posted on the default
 * EventBus, not handled here.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.count.UnreadCountController
import com.kakao.rocket.drawernavi.DrawerNaviAdapter
import com.kakao.rocket.drawernavi.DrawerNaviLayout
import com.kakao.rocket.drawernavi.NaviIconWithMarkingDrawable
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.cash.ProfileWalletSummary
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.ui.adapter.MainTabPagerAdapter
import com.kakao.rocket.ui.fragment.IntroFragment
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.MetricsUtils
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.main_activity)
class MainLayout(
    activity: Activity
) : AbsLayout<com.kakao.rocket.databinding.MainActivityBinding>(activity), ViewPager.OnPageChangeListener,
    ViewPagerSetter {
    /**
     * Event posted on the default EventBus each time the drawer finishes opening; it carries no
     * data.
     */
    inner class SideDrawerOpened {}

    /**
     * One adapter is shared by the pager, the tab bar, title changes and back handling. The
     * activity must be a BaseActivity, or this cast fails while the layout is being built.
     */
    private val tabAdapter = MainTabPagerAdapter(activity as BaseActivity)
    private var drawerNaviAdapter = DrawerNaviAdapter(context)

    /**
     * Toolbar navigation icon built from the menu-button bitmap; setNaviHamburgerMark turns its
     * mark on or off. The resource must be a BitmapDrawable for the cast to succeed.
     */
    private val naviIconWithMarkingDrawable = NaviIconWithMarkingDrawable(
        context,
        context.resources.getDrawable(R.drawable.btn_gnb_more) as BitmapDrawable
    )

    /**
     * Tab the pager opens at in createPager; profileChanged replaces it with the profile's default
     * tab.
     */
    private var defaultTab: MainTabFragment.TabType = MainTabFragment.TabType.Feed

    override fun setPagingEnabled(enabled: Boolean) {
        V.tabViewPager.setPagingEnabled(enabled)
    }

    fun setAllProfileChatCount(allProfileMenuInfos: List<UnreadCountController.ProfileChatCountPair>?) {
        drawerNaviAdapter.setAllProfileChatCount(allProfileMenuInfos)
    }

    fun setPfItems(items: List<Profile>) {
        drawerNaviAdapter.setItems(items)
    }

    fun setProfileWalletSummary(walletSummary: ProfileWalletSummary?) {
        drawerNaviAdapter.setProfileWalletSummary(walletSummary)
    }

    fun setStompStatus(published: Boolean) {

    }

    private fun createPager() {
        with(V.tabViewPager) {
            adapter = tabAdapter
            // Keeps up to three pages on each side of the current one alive, so switching tabs
            // does not rebuild their fragments.
            offscreenPageLimit = 3
            addOnPageChangeListener(this@MainLayout)
        }
        V.mainTabLayout.viewPager = V.tabViewPager


        // Pads the bottom of the pager by the bottom_bar_height dimension, so page content ends
        // that far above the pager's bottom edge.
        V.tabViewPager.setPadding(
            0,
            0,
            0,
            Metrics.getDimenToPixel(R.dimen.bottom_bar_height)
        );

        with(V.tabViewPager) {
            // coerceAtLeast(0) turns a negative index such as -1 into the first page, so no
            // negative position reaches setCurrentItem.
            val index = (tabAdapter.indexOf(defaultTab)).coerceAtLeast(0)
            this.setCurrentItem(index)
        }

        V.mainTabLayout.viewPagerAdapter = tabAdapter
    }

    private fun drawerNaviLayout(): DrawerNaviLayout {
        return V.drawerNavi.drawerNaviLayout
    }

    /**
     * Acts only while the content frame is visible and does nothing otherwise, so go can call it
     * before every tab switch.
     */
    private fun hideIntroPage() {
        if (Views.isVisible(V.contentFrame)) {
            // Pops every back-stack entry, including the intro transaction that showIntroPage
            // pushed.
            fragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
            fragmentManager.beginTransaction()
                .commit()
            // Clears whatever views are left in the frame, then shows the pager and the static
            // frame again and gives the toolbar a white background.
            V.contentFrame.removeAllViews()
            Views.gone(V.contentFrame)
            Views.visible(V.tabViewPager)
            Views.visible(V.clMainStaticFrame)
            V.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    private fun setupDrawerLayout() {
        // Only the open callback has any effect: it posts a new SideDrawerOpened event each time
        // the drawer opens.
        V.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(
                drawerView: View,
                slideOffset: Float
            ) {
            }

            override fun onDrawerOpened(drawerView: View) {
                EventBus.getDefault().post(SideDrawerOpened())
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })


        drawerNaviLayout().setAdapter(drawerNaviAdapter)

    }

    private fun setupPager() {
        // Sets a gap of MetricsUtils.pixelInDensity(10) between pages before createPager attaches
        // the adapter.
        V.tabViewPager.pageMargin = MetricsUtils.pixelInDensity(10)

        createPager()
    }

    private fun setupToolbar() {
        // Needs an AppCompatActivity; the cast throws for any other activity.
        val ac = activity as AppCompatActivity
        val toolbar = V.toolbar
        ac.setSupportActionBar(toolbar)
        toolbar.title = activity.title
        toolbar.navigationIcon = naviIconWithMarkingDrawable
        // A navigation click posts HomeLayout.GNBMenuButtonClicked; this layout does not open the
        // drawer itself on that click.
        toolbar.setNavigationOnClickListener {
            EventBus.getDefault().post(HomeLayout.GNBMenuButtonClicked())
        }
        toolbar.setNavigationContentDescription(R.string.desc_drawer_menu)

    }

    /**
     * Shows IntroFragment in the content frame in place of the pager, closes the drawer and sets
     * both the activity and toolbar titles to the intro label.
     */
    private fun showIntroPage() {
        Views.visible(V.contentFrame)
        Views.gone(V.tabViewPager)
        Views.gone(V.clMainStaticFrame)
        activity.setTitle(R.string.intro_label)
        V.toolbar.setTitle(R.string.intro_label)

        V.drawerLayout.closeDrawer(drawerNaviLayout())

        val introFragment = IntroFragment()
        // Clears the back stack first, then puts a new IntroFragment, tagged with its class name,
        // in content_frame and pushes that onto the back stack, so hideIntroPage can pop it later.
        fragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
        fragmentManager.beginTransaction()
            .replace(R.id.content_frame, introFragment, introFragment.javaClass.name)
            .addToBackStack(null)
            .commit()

        // Hides the menus of all tab fragments and asks for the options menu to be rebuilt while
        // the intro is shown.
        tabAdapter.setMenuVisibilityAllFalse()
        invalidateOptionsMenuForPager()
        Logger.d("check()")
    }

    /**
     * Acts only when the toolbar's layout params are AppBarLayout params. Enabled sets scroll plus
     * enter-always, disabled sets no-scroll; any other params are left as they are.
     */
    fun applyAppBarScollEnable(enable: Boolean) {
        val p = toolbar().layoutParams
        val lp = if (p is AppBarLayout.LayoutParams) p else null
        if (lp != null) {
            lp.scrollFlags =
                if (enable) AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    /**
     * Looks up the tab type at the pager position and uses its titleResId for both the toolbar and
     * the activity title.
     */
    fun changeTitle(position: Int) {
        val type = tabAdapter.getType(position)
        V.toolbar.setTitle(type.titleResId)
        activity.setTitle(type.titleResId)
    }

    fun closeDrawer() {
        if (V.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            V.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * A null type is ignored. Intro shows the intro page; any other type hides it and jumps to
     * that tab without animation, using page 0 when indexOf gives a negative value.
     */
    fun go(type: MainTabFragment.TabType?, callback: (() -> Unit)? = null) {
        if (type == null) return
        if (type == MainTabFragment.TabType.Intro) {
            showIntroPage()
        } else {
            hideIntroPage()
            val index = tabAdapter.indexOf(type).coerceAtLeast(0)
            V.tabViewPager.setCurrentItem(index, false)

            // The callback is used only for Feed: it travels inside a MustRefreshEvent that names
            // Feed with the reason needHomeUpdate. For other tabs it is never passed on.
            if (callback != null && type == MainTabFragment.TabType.Feed) {
                EventBus.getDefault()
                    .post(
                        MainTabFragment.MustRefreshEvent(
                            arrayOf(
                                MainTabFragment.TabType.Feed
                            ),
                            "needHomeUpdate",
                            callback
                        )
                    )
            }
        }
    }

    fun goToDefaultTab(profile: Profile) {
        val type = MainTabFragment.TabType.defaultTab(profile)
        go(type)
    }

    val isDrawerOpen: Boolean
        get() = V.drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * Hands the back press to the selected tab; returns false when no tab is selected or the tab
     * does not handle it.
     */
    fun onBackPressed(): Boolean {
        val tab = tabAdapter.selectedTab
        return tab?.onBackPressed() ?: false
    }

    /**
     * The pager is set up last and selects defaultTab. A later profileChanged updates the title
     * and tab bar but does not move the pager.
     */
    override fun onFinishInflated() {
        super.onFinishInflated()
        setupDrawerLayout()
        setupToolbar()
        setupPager()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Every newly selected page turns off app-bar scrolling, expands the app bar fully and updates
     * both titles.
     */
    override fun onPageSelected(position: Int) {
        applyAppBarScollEnable(false)
        V.appbar.setExpanded(true)
        changeTitle(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Opens the drawer only when it is closed, then scrolls the drawer list to its top.
     */
    fun openDrawer() {
        if (!V.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            V.drawerLayout.openDrawer(GravityCompat.START)
            drawerNaviLayout().setScrollTop()
        }
    }

    /**
     * Works out the profile's default tab and points the title and tab bar at its index (0 if
     * indexOf is negative); the pager's current page stays where it is.
     */
    fun profileChanged(profile: Profile) {
        defaultTab = MainTabFragment.TabType.defaultTab(profile)

        val index = (tabAdapter.indexOf(defaultTab)).coerceAtLeast(0)

        changeTitle(index)

        V.mainTabLayout.onPageSelected(index)
    }

    fun setDrawerNaviNotiMark(marked: Boolean) {
        drawerNaviLayout().setNaviNotiMark(marked)
    }

    fun setDrawerNaviSettingMark(marked: Boolean) {
        drawerNaviLayout().setNaviSettingMark(marked)
    }

    /**
     * A null or empty title clears the drawer title. Otherwise the title is put into the
     * title_postfix string and parsed as HTML, so markup in it is rendered.
     */
    fun setDrawerNaviTitle(title: String?) {
        val naviTitle: CharSequence = if (TextUtils.isEmpty(title)) {
            ""
        } else {
            Html.fromHtml(context.getString(R.string.title_postfix, title))
        }
        drawerNaviLayout().setNaviTitle(naviTitle)
    }

    // GNB(=Navi) 아이콘에 Mark 이미지를 추가하는 것
    fun setNaviHamburgerMark(mark: Boolean) {
        naviIconWithMarkingDrawable.setIsMark(mark)
    }

    fun setNewChatLogCount(cnt: Int) {
        V.mainTabLayout.setTvNewChatCnt(cnt)
    }

    /**
     * Also stores the URL in ProfileManager.currentProfileThumbImg, so that shared value always
     * holds the latest URL passed here, null included.
     */
    fun setProfileImageToHomeTab(url: String?) {
        V.mainTabLayout.setHomeProfileImageUrl(url)

        ProfileManager.currentProfileThumbImg = url
    }

    fun toolbar(): Toolbar {
        return V.toolbar
    }

    override fun createViewBinding(view: View): com.kakao.rocket.databinding.MainActivityBinding {
        return com.kakao.rocket.databinding.MainActivityBinding.bind(view)
    }
}
