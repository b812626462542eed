/*
 * Base class for fragments that own an AbsLayout. The layout is built in onCreateView, and later
 * lifecycle callbacks are passed on to it. Each lifecycle step is also published as a
 * FragmentEvent on a BehaviorSubject, and most steps log the task, fragment and activity identity.
 * An options menu is turned on only when the layout class given as the generic type argument
 * carries HasOptionsMenu, which is found by reflection over the superclass chain. Page visibility
 * combines the resumed state with pager signals, and the fragment stays registered on the default
 * EventBus from onCreate until onDestroy.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kakao.rocket.annotation.HasOptionsMenu
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.activity.ViewPagerLifecycled
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.isGentleClick
import com.trello.rxlifecycle2.android.FragmentEvent
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<T : AbsLayout<out ViewBinding>> : Fragment(), ViewPagerLifecycled, PermissionUtils.PermissionCallbacks {
    /**
     * Set in onAttach, and the log helper reads it, so any callback that logs before attach would
     * fail on this uninitialized lateinit.
     */
    protected lateinit var self: Activity
    protected var selfFragment: Fragment = this
    /**
     * Assigned in onCreateView; onPause, onResume, onDestroyView and the menu callbacks all use
     * it, so they depend on the view having been created.
     */
    protected lateinit var fragmentLayout: T
    protected lateinit var bus: EventBus
    /**
     * A BehaviorSubject replays the latest event, so a subscriber that arrives late still sees the
     * current lifecycle state first.
     */
    var fragmentEventSubject: io.reactivex.subjects.BehaviorSubject<FragmentEvent> = io.reactivex.subjects.BehaviorSubject.create()
    var currentScreenId: String? = null
    /**
     * True from onResume until onPause; only this class can change it.
     */
    var isFragmentVisible: Boolean = false
        private set
    /**
     * Menu resource taken from HasOptionsMenu; 0 means no annotation was found, and
     * onCreateOptionsMenu then inflates nothing.
     */
    private var menuResId = 0
    /**
     * Pager visibility, set by onPageVisible and cleared by onPageInvisible.
     */
    private var visible = false
    abstract fun createLayout(activity: Activity): T
    /**
     * Returns false for the two base classes, which marks the ParameterizedType whose first
     * argument is the layout class; subclasses can override it to stop at another generic base.
     */
    protected open fun checkRawType(type: Type): Boolean {
        return type !== BaseFragment::class.java && type !== DaggerBaseFragment::class.java
    }
    /**
     * Produces text such as "++ onPause(taskId) FragmentName(hash) ActivityName(hash)" by naming
     * the method, then the task id, then the simple name and hash code of the fragment and of the
     * activity.
     */
    protected fun getFragmentLifeCycleLogInfo(methodName: String): String {
        val msg = String.format(
            "++ %s(%s) %s(%s) %s(%s)", methodName,
            self.taskId,
            this.javaClass.simpleName,
            this.hashCode(),
            self.javaClass.simpleName,
            self.hashCode()
        )
        return msg
    }

    // Walks up the superclass chain to find the layout type argument and reads its options menu.
    @Suppress("UNCHECKED_CAST")
    private fun applyOptionsMenu() {
        // Example: for A : B and B : BaseFragment<MyLayout>, the loop first sees plain class B,
        // then climbs to BaseFragment<MyLayout>, whose raw type stops the search and yields
        // MyLayout.
        var clazz: Type? = javaClass.genericSuperclass
        while (clazz != null) {
            if (clazz is ParameterizedType) {
                val parameterizedType = clazz
                if (!checkRawType(parameterizedType.rawType)) {
                    val tClass = parameterizedType.actualTypeArguments[0] as Class<T>
                    // Reflection errors are logged, not rethrown, so view creation goes on without
                    // a menu.
                    try {
                        initOptionsMenu(tClass)
                    } catch (e: Exception) {
                        Logger.e(e)
                    }

                    break
                }
            }

            // A ParameterizedType has no superclass of its own, so the walk continues from its raw
            // class; reaching Object gives null and ends the loop.
            if (clazz is ParameterizedType) {
                clazz = (clazz.rawType as Class<*>).genericSuperclass
            } else {
                clazz = (clazz as Class<*>).genericSuperclass
            }
        }
    }

    protected fun initOptionsMenu(tClass: Class<out AbsLayout<*>>) {
        // Layouts without the annotation return here, leaving the menu off and menuResId at 0.
        val menu = tClass.getAnnotation(HasOptionsMenu::class.java) ?: return
        setHasOptionsMenu(true)
        menuResId = menu.value
    }

    /**
     * Both flags must hold; for example, a resumed fragment on a pager page that is not shown
     * gives false.
     */
    val isPageVisible: Boolean
        get() = visible && isFragmentVisible

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onActivityCreated"))
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(false, "%s, requestCode %s, resultCode %s", getFragmentLifeCycleLogInfo("onActivityResult"), requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity) {
        // Assigned before logging because getFragmentLifeCycleLogInfo reads self.
        self = activity
        Logger.d(false, getFragmentLifeCycleLogInfo("onAttach"))
        super.onAttach(activity)
        fragmentEventSubject.onNext(FragmentEvent.ATTACH)
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onCreate"))
        super.onCreate(savedInstanceState)
        bus = EventBus.getDefault()
        bus.register(this)
        fragmentEventSubject.onNext(FragmentEvent.CREATE)
        val className = selfFragment.javaClass.simpleName
        // Records the concrete fragment's simple name in the crash reporter trail.
        CrashReporter.recordTrail(className)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (menuResId != 0) {
            inflater.inflate(menuResId, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d(false, getFragmentLifeCycleLogInfo("onCreateView"))
        // The layout is created before applyOptionsMenu runs, and the menu is decided before the
        // view is returned.
        fragmentLayout = createLayout(self)
        applyOptionsMenu()
        fragmentEventSubject.onNext(FragmentEvent.CREATE_VIEW)
        return fragmentLayout.view
    }

    override fun onDestroy() {
        fragmentEventSubject.onNext(FragmentEvent.DESTROY)
        // Pairs with the register call in onCreate so the bus no longer holds this fragment once
        // it is destroyed.
        bus.unregister(this)
        Logger.d(false, getFragmentLifeCycleLogInfo("onDestroy"))
        super.onDestroy()
    }

    override fun onDestroyView() {
        fragmentEventSubject.onNext(FragmentEvent.DESTROY_VIEW)
        // Tears down the layout along with the view; a new layout is built on the next
        // onCreateView.
        fragmentLayout.onDestroy()
        Logger.d(false, getFragmentLifeCycleLogInfo("onDestroyView"))
        super.onDestroyView()
    }

    override fun onDetach() {
        fragmentEventSubject.onNext(FragmentEvent.DETACH)
        Logger.d(false, getFragmentLifeCycleLogInfo("onDetach"))
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onHiddenChanged : $hidden"))
        super.onHiddenChanged(hidden)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Clicks that isGentleClick rejects are dropped and report false; otherwise the layout
        // handles the item first, and the framework default runs only if it declines.
        if (!isGentleClick()) return false
        return if (fragmentLayout.onOptionsItemSelected(item)) true else super.onOptionsItemSelected(item)
    }

    override fun onPageInvisible() {
        visible = false
    }

    override fun onPageVisible(reason: ViewPagerLifecycled.CallerMethod) {
        visible = true
    }

    override fun onPause() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onPause"))
        super.onPause()
        isFragmentVisible = false
        fragmentEventSubject.onNext(FragmentEvent.PAUSE)
        fragmentLayout.onPause()
    }

    override fun onPermissionsDenied(requestCode: Int, deniedPermissions: List<String>, isPermanentlyDenied: Boolean) {
        // The app settings dialog opens only for a permanent denial, and not when
        // PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected returns true for the denied
        // list.
        if (!PermissionUtils.checkGrantedOnlyReadMediaVisualUserSelected(deniedPermissions) && isPermanentlyDenied) {
            PermissionUtils.showAppSettingDialog(this, deniedPermissions)
        }
    }

    override fun onPermissionsGranted(requestCode: Int) {
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        fragmentLayout.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes this fragment as the PermissionCallbacks target, so results flow into
        // onPermissionsGranted or onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onResume"))
        super.onResume()
        // Set after super.onResume, so isPageVisible turns true only once the framework resume has
        // run.
        isFragmentVisible = true
        fragmentEventSubject.onNext(FragmentEvent.RESUME)
        fragmentLayout.onResume(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onSaveInstanceState"))
        super.onSaveInstanceState(outState)
        // Keeps the saved state from being empty
        if (outState.isEmpty) {
            outState.putBoolean("bug:fix", true)
        }
    }

    override fun onStart() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onStart"))
        super.onStart()
        fragmentEventSubject.onNext(FragmentEvent.START)
    }

    override fun onStop() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onStop"))
        super.onStop()
        fragmentEventSubject.onNext(FragmentEvent.STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d(false, getFragmentLifeCycleLogInfo("onViewCreated"))
        super.onViewCreated(view, savedInstanceState)
        fragmentLayout.onViewCreated()
    }

    fun onViewed() {
        Logger.d(false, getFragmentLifeCycleLogInfo("onViewed"))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Sends the old user-visible hint through the same onPageVisible and onPageInvisible
            // path that pager hosts use, tagging the reason as ON_BASE.
            onPageVisible(ViewPagerLifecycled.CallerMethod.ON_BASE)
        } else {
            onPageInvisible()
        }
    }
}
