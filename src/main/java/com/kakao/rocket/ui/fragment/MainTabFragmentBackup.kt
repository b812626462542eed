/*
 * Base for main-screen tab fragments that tracks whether the tab is selected, whether its view is
 * alive, and a mustRefresh flag subclasses can check. The flag starts true and is set back to true
 * when the view is destroyed. It is also updated by EventBus MustRefreshEvents that name this
 * tab's type, through the subclass's onMustRefreshIntercept hook. The tab host calls onTabSelected
 * and onTabUnselected to move isSelected.
 */
package com.kakao.rocket.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.layout.AbsLayout
import com.trello.rxlifecycle2.android.FragmentEvent
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.Type

abstract class MainTabFragmentBackup<T : AbsLayout<*>> : DaggerBaseFragment<T>(), MainTabFragmentV3Backup {

    @JvmField
    protected var mustRefresh: Boolean = true

    /**
     * True only while the latest lifecycle event is at or after CREATE_VIEW and before
     * DESTROY_VIEW in enum order. Before any event the value is null, so this is false.
     */
    protected val isViewCreated: Boolean
        get() =
            fragmentEventSubject.value != null
                && fragmentEventSubject.value!!.ordinal >= FragmentEvent.CREATE_VIEW.ordinal
                && fragmentEventSubject.value!!.ordinal < FragmentEvent.DESTROY_VIEW.ordinal

    protected var isSelected: Boolean = false
        private set

    /**
     * False only for the MainTabFragmentV3Backup interface type itself; every other type passes.
     */
    override fun checkRawType(type: Type): Boolean {
        return type != MainTabFragmentV3Backup::class.java
    }

    abstract override fun getTabType(): TabType

    @SuppressLint("RestrictedApi")
    override fun hasOptionsMenuToFragment(): Boolean {
        return super.hasOptionsMenu()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d("onAttach")
    }

    override fun onBackPressed(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a view created again later starts with a refresh.
        mustRefresh = true
    }

    @Subscribe
    fun onEvent(event: MustRefreshEvent) {
        // Only the first match is handled, then the method returns. If no listed type matches this
        // tab, mustRefresh is left unchanged.
        for (type in event.types) {
            if (getTabType() === type) {
                // If the subclass returns true, it has handled the event and the flag is cleared;
                // otherwise a refresh is required.
                mustRefresh = !onMustRefreshIntercept(event)
                return
            }
        }
    }

    abstract fun onMustRefreshIntercept(event: MustRefreshEvent): Boolean

    override fun onTabSelected(): Boolean {
        this.isSelected = true
        // Tells the caller whether the view exists now, so it knows whether it can act on the
        // selection at once.
        return this.isViewCreated
    }

    override fun onTabUnselected() {
        this.isSelected = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

    override fun setMenuVisibilityToFragment(visible: Boolean) {
        setMenuVisibility(visible)
    }

    enum class TabType(val id: Int, val titleResId: Int) {
        /**
         * Intro has titleResId 0, so it has no title string.
         */
        Intro(0, 0),
        DashBoard(1, R.string.btn_tab_home),
        Chat(2, R.string.btn_tab_chat),
        Message(3, R.string.btn_tab_message),
        More(4, R.string.btn_tab_more);

        companion object {

            /**
             * Matches enum names ignoring case, for example "chat" gives Chat. Returns null when
             * no name matches.
             */
            @JvmStatic
            fun parse(name: String): TabType? =
                values().firstOrNull { it.name.equals(name, true) }

            /**
             * The profile is not read; the result is always DashBoard.
             */
            fun defaultTab(profile: Profile): TabType = DashBoard
        }
    }

    class MustRefreshEvent {
        var types: Array<out TabType>
        /**
         * This constructor leaves reffer and action null.
         */
        constructor(vararg types: TabType) {
            this.types = types
        }

        constructor(types: Array<out TabType>, reffer: String?, action: (() -> Unit)? = null) {
            this.types = types
            this.reffer = reffer
            this.action = action
        }

        var reffer: String? = null
        var action: (() -> Unit)? = null

        companion object {
            const val PROFILE_CHANGED = "profileChange"
            const val NEED_HOME_UPDATED = "needHomeUpdate"
        }
    }

}
