/*
 * Provides the base for screens built around an activity. The constructor reads a LayoutId
 * annotation or takes explicit ids, and inflates the shared base binding. It then places the
 * content view and an optional empty view in that binding, sets up the action bar and full-screen
 * flags, and last creates the subclass's view binding. The Rx transformers show a progress
 * indicator on subscribe and pass ApiException errors to processApiException. Through retryWhen
 * they either show the retry button, mark the list footer as failed, or park the stream on a
 * subject until onActivityResult completes it. The Status setter decides which of the content,
 * loading and empty or retry views is visible.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.databinding.BaseLayoutBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Violation
import com.kakao.rocket.model.ViolationType
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.RocketWebViewActivity
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.widget.RedirectionErrorDialog
import com.kakao.rocket.widget.WaitingDialog
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.SingleSubject
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

abstract class AbsLayout<VDB : ViewBinding> : MessageSenderCommonLayout {
    /**
     * Passing 0 for all three ids forces the annotation lookup, so a subclass using this
     * constructor must carry LayoutId on itself or on an ancestor below AbsLayout.
     */
    constructor(activity: Activity) : this(activity, 0, 0, 0)

    protected constructor(activity: Activity, parentLayoutId: Int, layoutId: Int, emptyLayoutId: Int) {
        var layoutId = layoutId
        var emptyLayoutId = emptyLayoutId
        var parentLayoutId = parentLayoutId
        this.activity = activity
        this.decorView = activity.window.decorView
        // Starts from the window's current system UI flags, so setFullScreen adds or removes only
        // its own flags and keeps the rest.
        this.uiOption = this.activity.window.decorView.systemUiVisibility
        var customActionBar = 0
        var customActionBarWidth = 0
        var customActionBarHeight = 0
        var actionBarTitle = 0
        // The annotation is read only when no explicit layout id is given, so an explicit id also
        // skips the annotation's custom action bar and full-screen settings.
        if (layoutId == 0) {
            // LayoutId 어노테이션을 상위 클래스까지 거슬러 올라가며 찾는다.
            var clazz: Class<*> = javaClass
            var layout: LayoutId? = clazz.getAnnotation(LayoutId::class.java)
            // The walk stops at AbsLayout itself, so an annotation placed on AbsLayout would be
            // found but none above it; if nothing is found, construction fails with
            // IllegalStateException.
            while (layout == null && clazz !== AbsLayout::class.java) {
                clazz = clazz.superclass as Class<*>
                layout = clazz.getAnnotation(LayoutId::class.java)
            }

            if (layout == null) {
                throw IllegalStateException("not! Init Layout!!!")
            }

            val inLayoutId: Int = layout.value
            val inErrortLayoutId: Int = layout.empty
            val inParentLayoutId: Int = layout.parent

            // A zero annotation value keeps the constructor argument, so annotation values only
            // override and never clear an id.
            if (inLayoutId != 0) {
                layoutId = inLayoutId
            }

            if (inErrortLayoutId != 0) {
                emptyLayoutId = inErrortLayoutId
            }

            if (inParentLayoutId != 0) {
                parentLayoutId = inParentLayoutId
            }
            customActionBar = layout.customActionBar
            customActionBarWidth = layout.customActionBarWidth
            customActionBarHeight = layout.customActionBarHeight
            actionBarTitle = layout.customActionBarTitle

            // Runs during construction, after decorView and uiOption are set; fullScreen is still
            // 0 here, so a value of 0 returns early and leaves the flags as they were.
            setFullScreen(layout.fullScreen)
        }

        // The base binding is inflated without a parent; its root becomes this layout's view, and
        // it holds the loading indicator and the retry view used below.
        this.BV = BaseLayoutBinding.inflate(LayoutInflater.from(activity), null, false)
        val root: ViewGroup = this.BV.getRoot()
        this.view = this.BV.getRoot()
        // Inflating with a null root means the layout_ attributes on the content's root element
        // are ignored, and addView gives it the parent's default layout params.
        this.content = LayoutInflater.from(activity).inflate(layoutId, null as ViewGroup?, false)

        // global listener
        this.content.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removing the listener inside the callback makes onFinishInflated run once, after
                // the first layout pass, and not on every later relayout.
                override fun onGlobalLayout() {
                    onFinishInflated()
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })

        if (parentLayoutId != 0) {
            val parent: ViewGroup = LayoutInflater.from(activity).inflate(parentLayoutId, root, true) as ViewGroup
            parent.addView(this.content)
        } else {
            root.addView(this.content)
        }

        // The empty view is stacked over the content at full size and starts hidden; the Status
        // handlers toggle it through setEmptyVisibility.
        if (emptyLayoutId != 0) {
            this.empty = LayoutInflater.from(activity).inflate(emptyLayoutId, null, false)
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            root.addView(this.empty, params)
            this.empty?.visibility = View.GONE
        }

        // Reads the theme's windowActionBar flag; when it is false, actionBar stays null, the
        // custom action bar is skipped, and invalidateOptionsMenu does nothing.
        val array = activity.obtainStyledAttributes(intArrayOf(R.attr.windowActionBar))
        val windowActionBar: Boolean = array.getBoolean(0, false)
        array.recycle()

        if (windowActionBar) {
            // Assumes the activity is an AppCompatActivity; any other Activity type throws
            // ClassCastException here and again for the fragment manager.
            this.actionBar = (activity as AppCompatActivity).supportActionBar
        }

        if (customActionBar != 0 && windowActionBar) {
            val inflate: View = LayoutInflater.from(activity).inflate(customActionBar, null)
            // The activity title is copied only when the custom view's own root id equals the
            // annotation's title id and that root is a TextView.
            if (inflate.getId() == actionBarTitle && inflate is TextView) {
                inflate.setText(activity.getTitle())
            }
            this.actionBar?.setCustomView(inflate, ActionBar.LayoutParams(customActionBarWidth, customActionBarHeight))
        }

        this.loadingbarcolor = R.color.kakaotalk_brown

        this.fragmentManager = (activity as AppCompatActivity).getSupportFragmentManager()

        // The view binding is created last, so refreshLayout returns null for any call made
        // earlier in construction.
        this.V = createViewBinding(content)
    }

    abstract fun createViewBinding(content: View): VDB

    val context: Context
        get() = this.view.getContext()

    protected var BV: BaseLayoutBinding

    /**
     * Set only at the end of construction; the isInitialized check in refreshLayout guards access
     * before that point.
     */
    protected lateinit var V: VDB

    val binding: VDB
        get() = V

    @get:JvmName("getViewBinding")
    protected val v: VDB
        get() = V

    /**
     * 이 레이아웃의 화면을 이루는 뷰
     */
    val view: View

    /**
     * 해당 레이아웃을 사용하기 위해 사용한 Activity
     */
    val activity: Activity

    /**
     * Each assignment runs the matching handler even if the value is unchanged; assigning null
     * stores it and changes no views.
     */
    var status: Status? = null
        set(status) {
            field = status
            when (status) {
                Status.Normal -> onNormal()
                Status.Waiting -> onWaiting()
                Status.Empty -> onEmpty()
                Status.GeneralError -> onGeneralError()
                Status.Progress -> onProgress()
                else -> {}
            }
        }

    @JvmField
    protected var listProgressItemLayout: ListProgressItemLayout? = null

    /**
     * True only after onEmpty or onGeneralError, and reset by onNormal, onWaiting and onProgress.
     */
    var isStateEmpty: Boolean = false
        private set

    var actionBar: ActionBar? = null

    private val waitingDialogLock = Any()

    /**
     * Used for the class name written to the crash trail in onViewCreated and onResume.
     */
    protected var self: AbsLayout<*> = this

    /**
     * Disposed in onDestroy; after that, a CompositeDisposable disposes anything added to it at
     * once.
     */
    @JvmField
    val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the subjects that parked retries wait on; each entry stays in the list until onDestroy
     * or the redirection dialog's cancel action clears it.
     */
    private val singleRequests: MutableList<SingleSubject<Any>> = ArrayList()

    /**
     * Created on first use, which is the first -302 error that carries a raw error message.
     */
    private val redirectionErrorDialog: RedirectionErrorDialog by lazy {
        RedirectionErrorDialog(activity)
    }

    /**
     * activity.getWindow().getDecorView()
     */
    private val decorView: View
    private var uiOption: Int = 0
    /**
     * The last value passed to setFullScreen; it is compared there to skip repeated calls and read
     * by isFullScreen.
     */
    private var fullScreen: Int = 0

    /**
     * LayoutId 로 지정된 리소스로부터 생성된 뷰
     */
    protected var content: View
    /**
     * Null when no empty layout id was resolved, in which case the retry view stands in for the
     * empty state.
     */
    protected var empty: View? = null

    protected val emptyView: View?
        get() = empty

    /**
     * A color resource id, not a color value; setAppearance passes it four times as the swipe
     * indicator's color scheme.
     */
    protected var loadingbarcolor: Int = 0

    val fragmentManager: FragmentManager

    /**
     * Subclasses may return another view or null; the retry and empty-state helpers all go through
     * this method and skip their work when it returns null.
     */
    protected open fun errorRetry(): View? {
        return this.BV.vgErrorRetry.root
    }

    /**
     * view 에 속한 자식 뷰를 id 로 찾는다.
     */
    protected fun <T : View> findViewById(id: Int): T? {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the result is
        // used, not here.
        val result: View? = this.view.findViewById<View>(id)
        if (result != null) {
            return result as T
        }
        return null
    }

    fun <V> bind(progressType: ProgressType): SingleTransformer<V, V> {
        return bind<V>(progressType, false)
    }

    fun <V> bind(): SingleTransformer<V, V> {
        return bind<V>(ProgressType.Dialog, false)
    }

    fun <V> bind(progressType: ProgressType, isIgnoreApiExeption: Boolean): SingleTransformer<V, V> {
        // The flow is as follows. On subscribe, the chosen indicator is shown. On error,
        // ApiExceptions go to processApiException unless they are ignored. On termination, the
        // dialog and swipe indicator are cleared. retryWhen then decides whether to resubscribe.
        // Only the -302 branch can resubscribe; the other branches end the stream with the
        // original error.
        return SingleTransformer<V, V> { objectObservable ->
            objectObservable
                .doOnSubscribe {
                    when (progressType) {
                        ProgressType.Dialog -> showWaitingDialog()
                        ProgressType.Swipe -> showSwipeProgress()
                        ProgressType.Footer -> showFooterProgress()
                        // None shows no indicator, but the error and retry handling below still
                        // applies.
                        ProgressType.None -> Unit
                    }
                }
                .doOnError { throwable ->
                    Logger.d(":::: doOnError in bind() : " + throwable)
                    // The Boolean from processApiException does not change the stream; the error
                    // continues to retryWhen either way.
                    if (throwable is ApiException) {
                        if (isIgnoreApiExeption) {
                            return@doOnError
                        }
                        if (processApiException(throwable)) {
                            return@doOnError
                        }
                    }
                }
                .doFinally {
                    // doFinally also runs when the subscriber disposes, so the waiting dialog is
                    // cleared even if the screen drops the request.
                    Logger.d(":::: doOnTerminate")
                    cancelWaitingDialog()
                }
                .retryWhen { observable ->
                    observable.flatMapSingle<Any> { e ->
                        cancelWaitingDialog()
                        if (e is ApiException && e.kind == ApiException.Kind.NETWORK) {
                            // Footer requests are checked first, so a network error there never
                            // shows the retry button, whatever its code.
                            if (progressType == ProgressType.Footer) {
                                // footer
                                val layout = listProgressItemLayout
                                layout?.setStatus(ListProgressItemLayout.ListProgressStatus.FAILED)

                                listProgressItemLayout?.retry()
                                return@flatMapSingle Single.error<Any>(e)
                            }

                            // For example, a NETWORK error with code 500 shows the retry button
                            // and ends the stream, while code 401 falls through to the checks
                            // below and ends with Single.error.
                            if (e.code != 401) {
                                // Retry 버튼 활성화
                                showRetryButton(e.message)
                                retry()
                                return@flatMapSingle Single.error<Any>(e)
                            }
                        }

                        if (e is ApiException) {
                            if (e.kind == ApiException.Kind.HTTP && e.code == -302) {
                                // The stream waits on a new subject, and success of that subject
                                // makes retryWhen resubscribe upstream, which shows the progress
                                // indicator again.
                                return@flatMapSingle createSingleRequest()
                            }
                        }
                        Single.error<Any>(e)
                    }
                }
        }
    }

    @JvmOverloads
    fun bindCompletable(progressType: ProgressType = ProgressType.Dialog, isIgnoreApiExeption: Boolean = false): CompletableTransformer {
        return CompletableTransformer { objectObservable ->
            objectObservable
                .doOnSubscribe {
                    when (progressType) {
                        ProgressType.Dialog -> showWaitingDialog()
                        ProgressType.Swipe -> showSwipeProgress()
                        ProgressType.Footer -> showFooterProgress()
                        ProgressType.None -> Unit
                    }
                }
                .doOnError { throwable ->
                    Logger.d(":::: doOnError in bind() : " + throwable)
                    if (throwable is ApiException) {
                        if (isIgnoreApiExeption) {
                            return@doOnError
                        }
                        if (processApiException(throwable)) {
                            return@doOnError
                        }
                    }
                }
                .doOnTerminate {
                    // Runs on each upstream termination, so a parked -302 retry clears the dialog
                    // before waiting on the subject.
                    Logger.d(":::: doOnTerminate")
                    cancelWaitingDialog()
                }
                .retryWhen { observable ->
                    observable.flatMapSingle<Any> { e ->
                        cancelWaitingDialog()
                        if (e is ApiException && e.kind == ApiException.Kind.NETWORK) {
                            if (progressType == ProgressType.Footer) {
                                // footer
                                val layout = listProgressItemLayout
                                layout?.setStatus(ListProgressItemLayout.ListProgressStatus.FAILED)

                                listProgressItemLayout?.retry()
                                return@flatMapSingle Single.error<Any>(e)
                            }

                            if (e.code != 401) {
                                // Retry 버튼 활성화
                                showRetryButton(e.message)
                                retry()
                                return@flatMapSingle Single.error<Any>(e)
                            }
                        }

                        if (e is ApiException) {
                            if (e.kind == ApiException.Kind.HTTP && e.code == -302) {
                                return@flatMapSingle createSingleRequest()
                            }
                        }
                        Single.error<Any>(e)
                    }
                }
        }
    }

    fun <V> bindMaybe(): MaybeTransformer<V, V> {
        // Defaults to the waiting dialog and to handling ApiExceptions, the same defaults as the
        // no-argument bind.
        return bindMaybe(ProgressType.Dialog, false)
    }

    fun <V> bindMaybe(progressType: ProgressType, isIgnoreApiExeption: Boolean): MaybeTransformer<V, V> {
        return MaybeTransformer<V, V> { objectObservable ->
            objectObservable
                .doOnSubscribe {
                    when (progressType) {
                        ProgressType.Dialog -> showWaitingDialog()
                        ProgressType.Swipe -> showSwipeProgress()
                        ProgressType.Footer -> showFooterProgress()
                        ProgressType.None -> Unit
                    }
                }
                .doOnError { throwable ->
                    Logger.d(":::: doOnError in bind() : " + throwable)
                    if (throwable is ApiException) {
                        if (isIgnoreApiExeption) {
                            return@doOnError
                        }
                        if (processApiException(throwable)) {
                            return@doOnError
                        }
                    }
                }
                .doOnTerminate {
                    // As in bindCompletable, disposal skips this callback; only completion or
                    // error clears the indicators.
                    Logger.d(":::: doOnTerminate")
                    cancelWaitingDialog()
                }
                .retryWhen { observable ->
                    observable.flatMapSingle<Any> { e ->
                        cancelWaitingDialog()
                        if (e is ApiException && e.kind == ApiException.Kind.NETWORK) {
                            if (progressType == ProgressType.Footer) {
                                // footer
                                val layout = listProgressItemLayout
                                layout?.setStatus(ListProgressItemLayout.ListProgressStatus.FAILED)

                                listProgressItemLayout?.retry()
                                return@flatMapSingle Single.error<Any>(e)
                            }

                            if (e.code != 401) {
                                // Retry 버튼 활성화
                                showRetryButton(e.message)
                                retry()
                                return@flatMapSingle Single.error<Any>(e)
                            }
                        }

                        if (e is ApiException) {
                            if (e.kind == ApiException.Kind.HTTP && e.code == -302) {
                                return@flatMapSingle createSingleRequest()
                            }
                        }
                        Single.error<Any>(e)
                    }
                }
        }
    }

    // WebView 결과를 받으면 완료되는 재시도 요청을 만든다.
    private fun createSingleRequest(): SingleSubject<Any> {
        // The subject is kept in singleRequests so that onActivityResult can complete it once the
        // web view activity returns RESULT_OK.
        return SingleSubject.create<Any>().also {
            singleRequests.add(it)
        }
    }

    fun makeSnackBar(messageResId: Int): Snackbar {
        return makeSnackBar(messageResId, 0, null)
    }

    @SuppressLint("ResourceType")
    fun makeSnackBar(messageResId: Int, actionTitleResId: Int, listener: View.OnClickListener?): Snackbar {
        val snackbar: Snackbar = Snackbar.make(this.view, messageResId, Snackbar.LENGTH_LONG)
        // The action and its underline are applied only when both an action text id above zero and
        // a listener are given; otherwise the snackbar has message only.
        if (actionTitleResId > 0 && listener != null) {
            val view: View? = snackbar.getView().findViewById<View>(R.id.snackbar_action)
            if (view is TextView) {
                view.getPaint().setUnderlineText(true)
            }
            snackbar.setAction(actionTitleResId, listener)
            // -0x1 is the int 0xFFFFFFFF, the same value as Color.WHITE.
            snackbar.setActionTextColor(-0x1)
        }
        return snackbar
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a result other than RESULT_OK, leaves the parked retries
        // waiting.
        if (requestCode == REQUEST_TO_ROCKET_WEB_ACTIVITY && resultCode == Activity.RESULT_OK) {
            val iterator: MutableIterator<SingleSubject<Any>> = singleRequests.iterator()
            while (iterator.hasNext()) {
                // Completes every pending subject at once; a subject that already succeeded
                // ignores further onSuccess calls, and the list itself is not emptied here.
                iterator.next().onSuccess(Any())
            }
        }
    }

    /**
     * Called once from the global layout listener set in the constructor, after the content view's
     * first layout pass.
     */
    protected open fun onFinishInflated() {
    }

    open fun onViewCreated() {
        CrashReporter.recordTrail(self.javaClass.getSimpleName() + ":onViewCreated")
    }

    open fun onStart() {
    }

    open fun onResume(isActivityLayout: Boolean) {
        if (isActivityLayout) {
            // The trail entry is written only when the caller passes true.
            CrashReporter.recordTrail(self.javaClass.getSimpleName() + ":onResume")
        }
    }

    open fun onPause() {
    }

    open fun onStop() {
    }

    open fun onDestroy() {
        // Cleanup order: dismiss indicators, dispose subscriptions, then drop parked retries so
        // their subjects never fire.
        cancelWaitingDialog()
        disposable.dispose()

        singleRequests.clear()
    }

    /**
     * Shows content and hides both loading and the empty or retry view.
     */
    open fun onNormal() {
        this.content.visibility = View.VISIBLE
        this.BV.loading.visibility = View.GONE

        setEmptyVisibility(View.GONE)
        this.isStateEmpty = false
    }

    /**
     * Changes no visibility; it only clears the empty flag.
     */
    fun onWaiting() {
        this.isStateEmpty = false
    }

    open fun onEmpty() {
        this.content.visibility = View.GONE
        this.BV.loading.visibility = View.GONE
        setEmptyVisibility(View.VISIBLE)
        this.isStateEmpty = true
    }

    /**
     * Produces the same view state as onEmpty, with content hidden and the empty or retry view
     * shown.
     */
    fun onGeneralError() {
        this.content.visibility = View.GONE
        this.BV.loading.visibility = View.GONE
        setEmptyVisibility(View.VISIBLE)
        this.isStateEmpty = true
    }

    fun onProgress() {
        this.content.visibility = View.GONE
        this.BV.loading.visibility = View.VISIBLE
        setEmptyVisibility(View.GONE)
        this.isStateEmpty = false
    }

    /**
     * Prefers the dedicated empty view; without one, the retry view from errorRetry is shown or
     * hidden instead.
     */
    private fun setEmptyVisibility(visibility: Int) {
        val empty = this.empty
        if (empty != null) {
            empty.visibility = visibility
            return
        }
        val view = errorRetry()
        if (view != null) {
            view.visibility = visibility
        }
    }

    protected open fun refreshLayout(): SwipeRefreshLayout? {
        // Looks only inside the subclass binding's root for a view with id swipe_container; a
        // layout without one makes all swipe helpers no-ops.
        if (this::V.isInitialized) {
            return this.V.root.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        }
        return null
    }

    /**
     * A new inflater is built on every read, bound to the view's context.
     */
    protected val menuInflater: MenuInflater
        get() = MenuInflater(this.context)

    open fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?): Boolean {
        Logger.d("onCreateOptionsMenu()" + this.javaClass.getSimpleName())
        return false
    }

    open fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        Logger.d("onPrepareOptionsMenu()" + this.javaClass.getSimpleName())
        return false
    }

    open fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return false
    }

    fun isFullScreen(): Boolean {
        // Any positive value counts as full screen, matching the check in setFullScreen.
        return this.fullScreen > 0
    }

    /**
     * Option it decorView.setSystemUiVisibility.
     *
     * @param fullScreen
     * n > 0 hide navigation bar and status bar(full screen)
     * n|2 additionally set View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
     * n<=0 off full screen
     */
    fun setFullScreen(fullScreen: Int) {
        // Equal values return early, so the decor view flags are not rewritten for a repeated
        // call.
        if (this.fullScreen == fullScreen) {
            return
        }
        this.fullScreen = fullScreen
        if (this.fullScreen > 0) {
            uiOption = uiOption or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            // For example, 3 sets hide-navigation, fullscreen and immersive-sticky, 1 sets only
            // the first two, and 0 or a negative value clears all three.
            if ((this.fullScreen and 2) == 2) {
                uiOption = uiOption or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        } else {
            uiOption = uiOption and (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN).inv()
        }
        decorView.systemUiVisibility = uiOption
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (isFullScreen() && hasFocus) {
            // The stored flags are applied again whenever the window regains focus while full
            // screen is on.
            decorView.systemUiVisibility = this.uiOption
        }
    }

    fun progress(start: Int, max: Int, progressed: Int) {
    }

    override fun showDialog(message: CharSequence, ok: Runnable?, cancelable: Boolean): RocketDialog {
        // The dialog has one button, and finishOkBtn is false, so OK never finishes the activity
        // from this path.
        return showDialogForOneBtn(message, ok, null, false, cancelable)
    }

    override fun showDialog(resourceId: Int, ok: Runnable?, cancelable: Boolean): RocketDialog {
        return showDialog(activity.getString(resourceId), ok, cancelable)
    }

    fun showWaitingDialog() {
        showWaitingDialog(true)
    }

    override fun showWaitingDialog(cancelable: Boolean) {
        // Hiding the retry button comes first, so it disappears even when the dialog itself is
        // skipped below.
        hideRetryButton() // WaitingDialog 가 생기면 retry 버튼이 사라짐.

        val refreshLayout = this.refreshLayout()
        if (refreshLayout != null) {
            // While a swipe refresh is running, no dialog is added, so only one progress indicator
            // shows.
            if (refreshLayout.isRefreshing()) {
                return
            }
        }

        WaitingDialog.showWaitingDialog(this.context, cancelable)
    }

    private val waitingDialog: Dialog?
        get() = WaitingDialog.getWaitingDialog(this.context)

    override fun cancelWaitingDialog() {
        // Always stops the swipe indicator too; any exception from that step is logged and not
        // rethrown.
        WaitingDialog.cancelWaitingDialog()

        try {
            hideSwipeProgress()
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    val isShowingWaitingDialog: Boolean
        get() {
            // Returns false when no waiting dialog exists for this context.
            val waitingDialog = this.waitingDialog
            if (waitingDialog != null) {
                return waitingDialog.isShowing()
            }
            return false
        }

    override fun showToast(res: Int) {
        showToast(this.context.getString(res))
    }

    fun showToast(message: CharSequence?) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show()
    }

    fun showDialog(resourceId: Int, ok: Runnable?, cancel: Runnable?, cancelable: Boolean): RocketDialog {
        return showDialog(resourceId, ok, cancel, cancelable, R.string.alert_dialog_positive, R.string.alert_dialog_negative)
    }

    fun showDialog(message: String?, ok: Runnable?, cancel: Runnable?, cancelable: Boolean): RocketDialog {
        return showDialog(message, ok, cancel, cancelable, R.string.alert_dialog_positive, R.string.alert_dialog_negative)
    }

    fun showDialog(resourceId: Int, ok: Runnable?, cancel: Runnable?, cancelable: Boolean, posBtnResId: Int, negBtnResId: Int): RocketDialog {
        return showDialog(activity.getString(resourceId), ok, cancel, cancelable, posBtnResId, negBtnResId)
    }

    fun showDialog(message: String?, ok: Runnable?, cancel: Runnable?, cancelable: Boolean, posBtnResId: Int, negBtnResId: Int): RocketDialog {
        return showDialog(null, message, ok, cancel, cancelable, posBtnResId, negBtnResId)
    }

    /**
     * Null Runnables become no-op actions, and a null title is passed on as it is.
     */
    fun showDialog(title: String?, message: String?, ok: Runnable?, cancel: Runnable?, cancelable: Boolean, posBtnResId: Int, negBtnResId: Int): RocketDialog {
        return RocketDialogUtils.showTwoButtonDialog(this.context, message, title,
            ok = { if (ok != null) ok.run() }, okTextRes = posBtnResId, cancelable = cancelable,
            negativeTextRes = negBtnResId,
            negative = { if (cancel != null) cancel.run() }
        )
    }

    fun closeDialog(fragmentId: String?) {
        // The found fragment is cast to DialogFragment, so a non-dialog fragment with this tag
        // throws ClassCastException.
        val fragment = this.fragmentManager.findFragmentByTag(fragmentId)
        if (fragment != null) {
            (fragment as DialogFragment).dismiss()
        }
    }

    override fun showDialogForOneBtn(message: CharSequence, ok: Runnable?, cancel: Runnable?, finishOkBtn: Boolean, cancelable: Boolean): RocketDialog {
        return RocketDialogUtils.showDialog(this.context, message,
            ok = {
                if (ok != null) {
                    ok.run()
                }
                if (finishOkBtn) {
                    activity.finish()
                }
            },
            cancelable = cancelable
        )
    }

    fun processApiException(apiException: ApiException?): Boolean {
        return processApiException(apiException, null)
    }

    /**
     * Returns true when the error was handled here. HTTP errors check the status first, then the
     * violation code, then the error code, and that last switch returns true for any code.
     * UNEXPECTED errors show their message. Every other kind, and a null exception, returns false.
     */
    open fun processApiException(apiException: ApiException?, types: Array<ViolationType>?): Boolean {
        if (apiException == null) {
            return false
        }

        when (apiException.kind) {
            ApiException.Kind.HTTP -> {
                when (apiException.httpErrorCode) {
                    401 -> {
                        // logout
                        showToast(R.string.message_for_logout_confirm_simple)
                        GlobalApplication.instance.clearAccountToStartLoginActivity()
                        return true
                    }

                    403 -> {
                        // reset BizSpace and move to BizSpace intro
                        if (BizSpaceManager.hasCurrentBizSpace()) {
                            // The toast appears only when a current business space exists, but the
                            // move to intro or main happens in either case.
                            showToast(R.string.error_message_for_403)
                        }

                        moveToIntroOrMain()
                        return true
                    }

                    404 -> {
                        showDialog(R.string.error_message_for_not_found_normal,
                            Runnable {},
                            false
                        )
                        return true
                    }

                    503 -> {
                        (activity as? BaseActivity<*>)?.serviceErrorNotice(apiException.url)
                        return true
                    }

                    else -> {
                        // not process
                    }
                }

                // Violations are only handled when the caller passes types. For a non-empty array,
                // the type-specific message is shown, or an empty string when none matches. For an
                // empty array, the exception's own message is shown.
                if (types != null && apiException.code == -1001) {
                    val violations: Violation? = apiException.violations
                    if (violations != null) {
                        val message: String? = if (types.size > 0)
                            violations.getTypeMessage(types) ?: ""
                        else
                            apiException.message

                        // A null message shows no dialog, but the error still counts as handled.
                        message?.let { showDialog(it, null, true) }

                        return true
                    }
                }

                when (apiException.code) {
                    // codes that send the user back to home
                    -201001, -20013, -20012, -20009, -20008, -20004, -20003 -> {
                        apiException.message?.let {
                            showDialog(it,
                                Runnable { moveToHomeAndRefresh() },
                                false
                            )
                        }
                        return true
                    }

                    -1005 -> {
                        showDialog(R.string.error_message_for_super_admin,
                            Runnable {
                                // logout
                                GlobalApplication.instance.clearAccountToStartLoginActivity()
                            },
                            true
                        )
                        return true
                    }

                    -302 -> {
                        // redirect to the web page given by the server
                        apiException.redirection?.let { singleConfig ->
                            val start = Runnable {
                                (context as? BaseActivity<*>)?.startActivityForResult(
                                    RocketWebViewActivity.newIntent(context,
                                        singleConfig
                                    ), REQUEST_TO_ROCKET_WEB_ACTIVITY
                                )
                            }
                            val rawErrorMessage = apiException.rawErrorMessage
                            if (!rawErrorMessage.isNullOrEmpty()) {
                                // When a raw message exists, the user confirms before the web view
                                // opens; the dialog's cancel action drops every parked retry, so
                                // their streams never resubscribe.
                                redirectionErrorDialog.show(rawErrorMessage, { start.run() }, { singleRequests.clear() },
                                    null, singleConfig.enableClose)
                            } else {
                                start.run()
                            }
                        }
                        return true
                    }

                    else -> {
                        // show base exception
                        apiException.message?.let { showDialog(it, null, true) }
                        return true
                    }
                }
            }
            ApiException.Kind.UNEXPECTED -> {
                apiException.message?.let { showDialog(it, null, true) }
                // A null message shows nothing but still counts as handled.
                return true
            }
            else -> return false
        }
    }

    private fun moveToHomeAndRefresh() {
        // The event is always posted; a new MainActivity is started only from other activities.
        EventBus.getDefault().post(MainActivity.MoveToHomeEvent())
        if (activity !is MainActivity) {
            activity.startActivity(MainActivity.getIntent(activity))
        }
    }

    override fun moveToIntroOrMain() {
        // Inside MainActivity, only the event is posted; elsewhere the channel details and
        // business space are cleared before MainActivity is started.
        if (activity is MainActivity) {
            // refresh main(intro)
            EventBus.getDefault().post(MainActivity.MoveToIntroEvent())
        } else {
            ProfileManager.clearChannelDetails()
            BizSpaceManager.clear()
            activity.startActivity(MainActivity.getIntent(activity))
        }
    }

    protected fun setAppearance() {
        refreshLayout()?.setColorScheme(
            loadingbarcolor, loadingbarcolor,
            loadingbarcolor, loadingbarcolor
        )
    }

    fun enableSwipe() {
        val refreshLayout = this.refreshLayout()
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true)
        }
    }

    fun disableSwipe() {
        val refreshLayout = this.refreshLayout()
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false)
        }
    }

    fun setOnRefreshListener(onRefreshListener: SwipeRefreshLayout.OnRefreshListener?) {
        val refreshLayout = this.refreshLayout()
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(onRefreshListener)
        }
    }

    /**
     * Footer Progress Show
     */
    fun showFooterProgress() {
        val layout = listProgressItemLayout
        layout?.setStatus(ListProgressItemLayout.ListProgressStatus.LOADING)
    }

    /**
     * SwipeLayout을 보여주도록 한다.
     */
    fun showSwipeProgress() {
        val refreshLayout = this.refreshLayout()
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true)
        }
    }

    fun hideSwipeProgress() {
        val refreshLayout = this.refreshLayout()
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false)
        }
    }

    /**
     * Retry 버튼을 보여주도록 한다.
     * Retry 버튼을 보여주고 순서상 맨 위에 있도록 올려준다.
     */
    open fun showRetryButton(errorMsg: String?) {
        val view = errorRetry()
        // The view is animated in, shown and raised above its siblings; its text is replaced only
        // when it is a TextView and the message is non-empty.
        view?.let {
            it.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_down_in))
            it.visibility = View.VISIBLE
            it.bringToFront()
            if (StringUtils.isNoneEmpty(errorMsg) && it is TextView) {
                it.setText(errorMsg)
            }
        }
    }

    /**
     * Retry 버튼을 감춘다.
     */
    open fun hideRetryButton() {
        val view = errorRetry()
        view?.let {
            // Only a visible view is animated out; INVISIBLE keeps its layout space.
            if (it.visibility == View.VISIBLE) {
                it.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_up_out))
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns null when there is no retry view. Otherwise each click shows the waiting dialog and
     * hides the button, and since the elements are ignored, the Completable only ends when the
     * click stream does.
     */
    open fun retry(): Completable? {
        val view: View? = this.errorRetry()
        if (view != null) {
            return RxView.clicks(view)
                .doOnNext {
                    showWaitingDialog()
                    hideRetryButton()
                }
                .ignoreElements()
        }
        return null
    }

    /**
     * actionBar가 있는 경우에만 activity.invalidateOptionsMenu() 를 호출한다.
     */
    fun invalidateOptionsMenu() {
        // Skipped when the theme has no action bar, because actionBar is only set when
        // windowActionBar is true.
        if (this.actionBar != null) {
            this.activity.invalidateOptionsMenu()
        }
    }

    /**
     * ViewPager 인 경우에 invalidateOptionsMenu를 실행한다. 호출시 activity.invalidateOptionsMenu() 를 호출한다.
     */
    fun invalidateOptionsMenuForPager() {
        // Unlike invalidateOptionsMenu, this calls the activity without checking for an action
        // bar.
        this.activity.invalidateOptionsMenu()
    }

    /**
     * Each value maps to one handler in the status setter; Waiting changes no visibility.
     */
    enum class Status {
        Empty,
        Waiting,
        Normal,
        GeneralError,
        Progress
    }

    /**
     * Picks the indicator shown on subscribe: a waiting dialog, the swipe refresh spinner, the
     * list footer, or nothing.
     */
    enum class ProgressType {
        Swipe,
        Dialog,
        Footer,
        None
    }

    companion object {
        /**
         * The same request code is used to start the web view activity in processApiException and
         * to match its result in onActivityResult.
         */
        const val REQUEST_TO_ROCKET_WEB_ACTIVITY: Int = 16
    }
}
