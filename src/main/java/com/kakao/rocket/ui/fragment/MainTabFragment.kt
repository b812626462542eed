/*
 * Base class for the main screen's tab fragments. Each subclass names its TabType and supplies its
 * retry view and view-created flag. This class tracks selection and a mustRefresh flag.
 * mustRefresh starts true and is set back to true when the view is destroyed. It is recomputed
 * when a MustRefreshEvent listing this fragment's tab arrives on the event bus, and the subclass's
 * onMustRefreshIntercept decides the outcome. The error view changes only while the fragment is
 * added, and its retry button calls onRetry.
 */
package com.kakao.rocket.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.kakao.rocket.R
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v4.BaseFragment
import org.greenrobot.eventbus.Subscribe

abstract class MainTabFragment : BaseFragment(), MainTabFragmentV3,
    EventBusManager.OnBusEventListener, SkipLoadingOnApiCall {

    /**
     * Ids run from 0 to 4 in declaration order; Intro has no title resource, so its titleResId is
     * 0.
     */
    enum class TabType(val id: Int, val titleResId: Int) {
        Intro(0, 0),
        DashBoard(1, R.string.btn_tab_home),
        Chat(2, R.string.btn_tab_chat),
        Message(3, R.string.btn_tab_message),
        Menu(4, R.string.btn_tab_more);

        companion object {
            /**
             * Matches the enum name ignoring case, so "chat" and "CHAT" both give Chat; an unknown
             * name gives null instead of throwing as valueOf would.
             */
            @JvmStatic
            fun parse(name: String): TabType? {
                for (o in entries) {
                    if (o.name.equals(name, ignoreCase = true)) {
                        return o
                    }
                }
                return null
            }

            fun defaultTab(): TabType {
                return DashBoard
            }
        }
    }

    /**
     * hasOptionsMenu is flagged as a restricted API, which is what the suppression covers.
     */
    @SuppressLint("RestrictedApi")
    override fun hasOptionsMenuToFragment(): Boolean {
        return hasOptionsMenu()
    }

    /**
     * Set true by onMainTabSelected and false by onMainTabUnselected; subclasses read it through
     * isSelected().
     */
    internal var isSelected = false
    private val mainViewModel: MainViewModel by plusActivityViewModels()

    fun hideErrorView() {
        if (isAdded) {
            retryView?.let { Views.gone(it) }
        }
    }

    /**
     * Reads isEntryBootPending from the MainViewModel obtained through plusActivityViewModels;
     * that is the only use of the view model here.
     */
    protected fun isBootLoadDeferred() = mainViewModel.isEntryBootPending

    /**
     * No-op by default; the retry button in showErrorView calls it.
     */
    open fun onRetry() {
    }

    protected fun isSelected() = isSelected
    /**
     * True means the tab should reload; onEvent and onDestroyView are the only writers shown.
     */
    @JvmField
    protected var mustRefresh = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.d("onAttach")
    }

    abstract override fun getTabType(): TabType
    abstract val retryView : View?
    abstract var isViewCreated : Boolean
    /**
     * Returning true means the subclass handled the event itself, so mustRefresh becomes false;
     * returning false leaves a refresh pending.
     */
    abstract fun onMustRefreshIntercept(event: MustRefreshEvent): Boolean

    fun showErrorView() {
        if (isAdded) {
            retryView?.let {
                Views.visible(it)
                // The retry view must contain a view with id bt_retry, which is looked up again on
                // each call.
                val btnRetry = it.findViewById<ImageView>(R.id.bt_retry)
                btnRetry.setOnGentleClickListener {
                    onRetry()
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Returns isViewCreated so the caller can tell whether the tab already has a view to act on.
     */
    override fun onMainTabSelected(): Boolean {
        isSelected = true
        return isViewCreated
    }

    override fun onMainTabUnselected() {
        isSelected = false
    }

    /**
     * Resetting both flags makes a recreated view start with a refresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        mustRefresh = true
    }

    @Subscribe
    fun onEvent(event: MustRefreshEvent) {
        // For an event with types [Chat, Menu], the Chat tab calls its intercept once and stops,
        // and the DashBoard tab leaves mustRefresh unchanged.
        for (tabType in event.types) {
            if (getTabType() == tabType) {
                mustRefresh = !onMustRefreshIntercept(event)
                break
            }
        }
    }

    /**
     * Only types is read here; referrer, action and showStepPopup are carried for
     * onMustRefreshIntercept implementations.
     */
    class MustRefreshEvent {
        var types: Array<out TabType>
        var referrer: String? = null
        var action: (() -> Unit)? = null
        var showStepPopup: Boolean = false

        constructor(vararg types: TabType) {
            this.types = types
        }

        constructor(types: Array<out TabType>, referrer: String?) {
            this.types = types
            this.referrer = referrer
        }

        constructor(
            types: Array<out TabType>,
            referrer: String?,
            action: (() -> Unit)? = null,
            showStepPopup: Boolean = false
        ) {
            this.types = types
            this.referrer = referrer
            this.action = action
            this.showStepPopup = showStepPopup
        }

        companion object {
            const val BIZ_SPACE_CHANGED = "bizSpaceChange"
            const val NOT_INITIAL_FILTER = "notInitialFilter"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d("onViewCreated")
    }

    override fun setMenuVisibilityToFragment(menuVisible: Boolean) {
        setMenuVisibility(menuVisible)
    }
}
