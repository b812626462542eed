/*
 * Shows a bottom sheet dialog that hosts one TdBottomSheetItemFragment in its container and passes
 * most UI calls on to that item. onCreateDialog runs before the view is created; it builds the
 * dialog, stores its BottomSheetBehavior and registers the back handler. onViewCreated then picks
 * or restores the item, wires it to this sheet, and starts coroutines that move peek and max
 * heights from TdBottomSheetViewModel onto the behavior. Window insets flow the other way: they
 * pad the fragment container and are reported to the same view model. Every method that passes a
 * call to the item needs onViewCreated to have run first.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.FragmentBottomSheetBinding
import com.kakao.rocket.core.designsystem.util.applyAlpha
import com.kakao.rocket.core.designsystem.util.enableEdgeToEdge
import com.kakao.rocket.core.designsystem.util.setProtections
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Talk Design System의 기본 BottomSheetDialogFragment 구현체입니다.
 *
 * @property fragment 화면에 표시할 기본 [Fragment] 아이템입니다.
 * @property onDismissListener 바텀시트가 닫힐 때 실행할 리스너입니다.
 * @property isTranslucentMode 반투명 모드 활성화 여부입니다.
 */
open class TdBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to this dialog fragment through ViewModelProvider, so the height state outlives
     * configuration changes of the fragment.
     */
    internal val baseViewModel by lazy {
        ViewModelProvider(this)[TdBottomSheetViewModel::class.java]
    }
    /**
     * Reads the value stored in the view model, not the behavior's peekHeight, which can lag
     * behind while a slide animation is running.
     */
    protected val maxHeight: Int get() = baseViewModel.maxHeight.value
    protected val peekHeight: Int get() = baseViewModel.peekHeight.value
    /**
     * A back press first pops one child back stack entry, which undoes one navigate() call. The
     * dialog is dismissed only when the child stack is empty. The callback is registered on the
     * dialog's dispatcher in onCreateDialog.
     */
    protected open val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    dismiss()
                }
            }
        }
    }
    /**
     * Lazy because resources are only available once the fragment is attached.
     */
    protected open val bottomSheetPeekHeight by lazy { resources.getDimensionPixelSize(R.dimen.td_bottom_sheet_height_normal) }
    /**
     * Seeded into the view model's max height during view setup and then applied to the behavior
     * by the maxHeight collector.
     */
    protected open val bottomSheetMaxHeight = -1
    /**
     * Initial value sent to the view model's peek height, which the collector then animates to
     * from the behavior's current peek height.
     */
    protected open val minBottomSheetPeekHeight by lazy { bottomSheetPeekHeight }
    /**
     * Used only when no item fragment was restored from saved state; when null, a default item is
     * built from the mode flags.
     */
    protected open var initialItemFragment: TdBottomSheetItemFragment? = null
    /**
     * Runs inside the item's view-created hook, after the background and handle colors have been
     * applied.
     */
    protected open var onFragmentItemCreated: (() -> Unit)? = null
    /**
     * Null falls back to daynight_white001s; ignored when the item reports translucent or blur
     * mode.
     */
    protected open var bgColor: Int? = null
    /**
     * Null falls back to daynight_gray500s; ignored in translucent or blur mode, like bgColor.
     */
    protected open var handleColor: Int? = null
    /**
     * Reaches only the default item's arguments; an initialItemFragment or restored item keeps its
     * own setting.
     */
    protected open val isContentWrap = false
    /**
     * Assigned in onCreateDialog and null before it; calls made through it with ?. do nothing
     * while it is null.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * getTheme reads this flag when the dialog is built, so it has to be set before the dialog is
     * shown.
     */
    var isAdjustResize = false
    /**
     * getTheme reads this flag, and it is copied into the default item's arguments; setting it
     * after the dialog exists does not change the theme.
     */
    var isTranslucentMode = false
    /**
     * Chooses the same translucent themes as isTranslucentMode in getTheme, and is also copied
     * into the default item's arguments.
     */
    var isBlurMode = false
    var blurTargetViews: Array<View> = arrayOf()
    /**
     * Read once in contentDescriptionSetting during onViewCreated, so changes made after that have
     * no effect.
     */
    private var isHandleA11yEnabled = true
    /**
     * Assigned in onViewCreated; any method that passes a call on through it throws
     * UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var fragment: TdBottomSheetItemFragment
    /**
     * Assigned in onCreateView; everything that touches views depends on this having happened
     * first.
     */
    internal lateinit var binding: FragmentBottomSheetBinding
    var onDismissListener: (() -> Unit)? = null
    var onBottomButtonClickListener: (() -> Unit)? = null

    companion object {
        const val TAG = "talkDesignBottomSheetDialogFragment"
        const val COORDINATE_BOTTOM = 0
        const val COORDINATE_BOTTOM_NONE = -1
        /**
         * Length of the peek height slide animation, in milliseconds.
         */
        const val SLIDE_ANIMATION_DURATION = 200L

        /**
         * The listeners are kept in plain fields and not in the arguments bundle, so they are not
         * restored when the fragment is recreated from saved state.
         */
        fun newInstance(
            onDismissListener: (() -> Unit)? = null,
            onBottomButtonClickListener: (() -> Unit)? = null
        ) = TdBottomSheetDialogFragment().apply {
            arguments = Bundle()
            this.onDismissListener = onDismissListener
            this.onBottomButtonClickListener = onBottomButtonClickListener
        }
    }

    /**
     * Read from the item fragment, so it is only valid after onViewCreated.
     */
    protected val handleHeight get() = fragment.handleContainerHeight
    protected val headerHeight get() = fragment.headerContainerHeight
    /**
     * Read when each slide animation starts; a change affects only animations started later.
     */
    protected var onSlideAnimationEnd: (() -> Unit)? = null

    /**
     * Built from the root's layout bounds, which are relative to its parent; before the first
     * layout pass all four edges are zero.
     */
    protected val rootViewRect: Rect
        get() = binding.root.let { Rect(it.left, it.top, it.right, it.bottom) }

    /**
     * 접근성 지원을 위해 핸들 영역에 대한 `contentDescription`을 설정합니다.
     */
    private fun contentDescriptionSetting() {
        // When enabled, the handle becomes a focusable control whose description says which way a
        // tap will move the sheet.
        if (isHandleA11yEnabled) {
            binding.handleContainer.apply {
                contentDescription = getString(R.string.a11y_label_for_translation_handle_full)
                isFocusable = true
            }
            // Launched in the view lifecycle scope, so the click flow below is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val fullMessage = getString(R.string.a11y_label_for_translation_handle_full)
                val halfMessage = getString(R.string.a11y_label_for_translation_handle_half)
                // Keeps the description in step when the state changes by dragging. States other
                // than expanded and collapsed leave the last description in place.
                bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> binding.handleContainer.contentDescription = halfMessage
                            BottomSheetBehavior.STATE_COLLAPSED -> binding.handleContainer.contentDescription = fullMessage
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
                // callbackFlow turns handle clicks into emissions; awaitClose removes the listener
                // when collection is cancelled.
                callbackFlow<Unit> {
                    binding.handleContainer.setOnClickListener { trySend(Unit) }
                    awaitClose { binding.handleContainer.setOnClickListener(null) }
                }.collectLatest {
                    val behavior = bottomSheetBehavior ?: return@collectLatest
                    // Only an expanded sheet collapses on tap; any other state, such as
                    // half-expanded or collapsed, expands. The description is updated at once
                    // instead of waiting for the state callback.
                    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.handleContainer.contentDescription = fullMessage
                    } else {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        binding.handleContainer.contentDescription = halfMessage
                    }
                }
            }
        } else {
            // With accessibility off, no click listener is set, so tapping the handle does not
            // toggle the sheet.
            binding.handleContainer.apply {
                contentDescription = ""
                isFocusable = false
            }
        }
    }

    /**
     * Chooses one of four dialog themes from two inputs: whether translucent or blur mode is on,
     * and whether resize is on. This is read as `theme` when onCreateDialog builds the dialog.
     */
    override fun getTheme(): Int = when {
        isTranslucentMode || isBlurMode -> when {
            isAdjustResize -> R.style.TalkDesign_Theme_Dialog_BottomSheet_Translucent_AdjustResize
            else -> R.style.TalkDesign_Theme_Dialog_BottomSheet_Translucent
        }

        else -> when {
            isAdjustResize -> R.style.TalkDesign_Theme_Dialog_BottomSheet_AdjustResize
            else -> R.style.TalkDesign_Theme_Dialog_BottomSheet
        }
    }

    private fun setupBottomSheetBehavior() {
        // The view model is seeded before the collectors start, so their first emission is these
        // initial values.
        baseViewModel.updateMaxHeight(bottomSheetMaxHeight)
        baseViewModel.updatePeekHeight(minBottomSheetPeekHeight)

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every new peek height animates from the behavior's current peek height.
                // Collection stops below STARTED and starts again when the view is started.
                baseViewModel.peekHeight.collect { height -> startSlideAnimation(height) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Max height is applied straight away, without animation.
                baseViewModel.maxHeight.collect { height -> bottomSheetBehavior?.maxHeight = height }
            }
        }
    }

    private fun setupEdgeToEdge() {
        // Night mode is set when the night bits of uiMode equal UI_MODE_NIGHT_YES.
        val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        enableEdgeToEdge(navigationBarIsDark = isNightMode)
        (binding.root.parent as? View)?.let { ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets -> insets } }
        // rootView is only final once the view is attached, so the insets listener is installed on
        // attach.
        binding.root.doOnAttach { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root.rootView) { _, windowInsets ->
                val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Bottom padding keeps the hosted content above the navigation bar.
                binding.fragmentContainer.updatePadding(bottom = navigationBarInsets.bottom)
                baseViewModel.updateWindowInsets(navigationBarInsets)
                // The insets are returned unconsumed, so other views further down still receive
                // them.
                windowInsets
            }
        }
    }

    private fun setupFragmentContainer() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null height leaves the previous minimum height in place; non-null values only
                // set a minimum, so the container can still grow past it.
                baseViewModel.containerHeightWithInsets.collect { height ->
                    if (height != null) binding.fragmentContainer.minimumHeight = height
                }
            }
        }
    }

    internal fun startSlideAnimation(height: Int) {
        // Starts from the behavior's current peek height, or from 0 if there is no behavior. For
        // example, peek 300 to target 600 moves through the values in between over 200 ms with
        // ease-in-out timing.
        val animator = ValueAnimator.ofInt(bottomSheetBehavior?.peekHeight.toIntOrDefault(0), height).apply {
            duration = SLIDE_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            // Each frame writes the animated value to the behavior; when the behavior is null, the
            // animation runs without visible effect.
            addUpdateListener { bottomSheetBehavior?.peekHeight = it.animatedValue as Int }
        }
        onSlideAnimationEnd?.let { onEnd ->
            animator.doOnEnd { onEnd() }
        }
        animator.start()
    }

    private fun updateRootBackground(color: Int) {
        // Tints the root background and the navigation bar protection with the same color, so the
        // sheet and the bar area match.
        DrawableCompat.setTint(binding.root.background, color)
        binding.protectionLayout.setProtections(navigationBarColor = color)
    }

    /**
     * The EdgeToEdge style is wrapped around the context, and the theme from getTheme is passed as
     * the dialog's theme on top of it. The behavior starts collapsed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(ContextThemeWrapper(requireContext(), R.style.TalkDesign_Theme_Dialog_BottomSheet_EdgeToEdge), theme).apply {
        bottomSheetBehavior = behavior.apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

                // While dragging, moves the item's bottom container and updates the empty view's
                // transition so they follow the sheet.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (fragment.isBottomContainerVisible()) {
                        fragment.setBottomContainerY(bottomSheet, slideOffset)
                    }

                    if (fragment.isEmptyContainerVisible()) {
                        fragment.updateEmptyViewTransition(
                            bottomSheet = bottomSheet, peekHeight = this@TdBottomSheetDialogFragment.peekHeight
                        )
                    }
                }
            })
        }

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        onBackPressedDispatcher.addCallback(this@TdBottomSheetDialogFragment, onBackPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog places the returned root itself.
        binding = FragmentBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs after the superclass has handled the dismiss, on every dismiss path,
        // including a back press with an empty child stack.
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks for an existing item only when restoring. After recreation, the child fragment
        // manager has already put the old item back into the container.
        val restoredFragment = savedInstanceState?.let { childFragmentManager.findFragmentById(R.id.fragment_container) } as? TdBottomSheetItemFragment
        // Order of choice: a restored item, then initialItemFragment, then a new default item
        // whose arguments carry the mode flags.
        fragment = (restoredFragment
            ?: initialItemFragment
            ?: TdBottomSheetItemFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isBlurMode", this@TdBottomSheetDialogFragment.isBlurMode)
                    putBoolean("isTranslucentMode", this@TdBottomSheetDialogFragment.isTranslucentMode)
                    putBoolean("isContentWrap", this@TdBottomSheetDialogFragment.isContentWrap)
                }
            }).also {
            it.setOnViewCreated {
                // Reads the mode from the item itself, so a restored or supplied item decides the
                // colors, not this fragment's flags.
                if (it.isTranslucentMode() || it.isBlurMode()) {
                    applyTranslucentMode()
                } else {
                    updateRootBackground(bgColor ?: ContextCompat.getColor(it.requireContext(), R.color.daynight_white001s))
                    DrawableCompat.setTint(binding.handle.background, handleColor ?: ContextCompat.getColor(it.requireContext(), R.color.daynight_gray500s))
                }
                onFragmentItemCreated?.invoke()
            }
        }

        fragment.apply {
            // These suppliers read live values each time, so the item always sees the current peek
            // height and slide offset.
            setPeekHeightSupplier { this@TdBottomSheetDialogFragment.peekHeight }
            setSlideOffsetSupplier { this@TdBottomSheetDialogFragment.bottomSheetBehavior?.calculateSlideOffset().toFloatOrDefault(0f) }
            setOnEmptyViewVisible { height ->
                this@TdBottomSheetDialogFragment.baseViewModel.updateContainerHeight(height)
            }
        }

        // A restored item is already in the container; replacing it again would create a second
        // instance.
        if (restoredFragment == null) {
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
        }

        // All four setup steps rely on binding and on bottomSheetBehavior, which onCreateDialog
        // assigned earlier.
        contentDescriptionSetting()
        setupBottomSheetBehavior()
        setupFragmentContainer()
        setupEdgeToEdge()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 기기 회전 등 화면 전환시 레이아웃의 크기가 변경되었으므로 변경된 좌표로 지정합니다
        // 이후 레이아웃 크기가 변경된 후에 위치를 지정해야 하므로 Delay 처리
        binding.fragmentContainer.postDelayed({ coordinateBottomContainerPosition() }, 150)
    }

    fun coordinateBottomContainerPosition() {
        fragment.coordinateBottomContainerPosition()
    }

    /**
     * Stores the height in the view model, which the container's minimum height collector
     * observes, and also sets it on the item.
     */
    fun setContentContainerHeight(height: Int) {
        baseViewModel.updateContainerHeight(height)
        fragment.setContentContainerHeight(height)
    }

    fun setContentContainerVisibility(isVisible: Boolean) {
        fragment.setContentContainerVisibility(isVisible)
    }

    fun applyTranslucentMode() {
        // Sets the flag only; the dialog theme was already chosen, so this changes only colors and
        // the item's mode. The check below covers the item, but binding must already exist.
        isTranslucentMode = true
        DrawableCompat.setTint(
            binding.handle.background,
            applyAlpha(
                ContextCompat.getColor(requireContext(), R.color.dayonly_white000s),
                40
            )
        )
        updateRootBackground(ContextCompat.getColor(requireContext(), R.color.daynight_td_bottom_sheet_translucent))
        if (this::fragment.isInitialized) {
            fragment.setTranslucentMode()
        }
    }

    fun applyBlurMode(view: View) {
        isBlurMode = true
        // Index 0 puts the supplied view behind all other root children, filling the root. Unlike
        // translucent mode, the root background is not changed here.
        binding.root.addView(view, 0, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT))
        DrawableCompat.setTint(
            binding.handle.background,
            applyAlpha(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dayonly_white000s
                ),
                75
            )
        )
        if (this::fragment.isInitialized) {
            fragment.setTranslucentMode()
        }
    }

    fun setProgressBarIndeterminate(value: Boolean) {
        fragment.setProgressBarIndeterminate(value)
    }

    fun setProgressContainerVisibility(isVisible: Boolean, isTranslucentMode: Boolean = false) {
        fragment.setProgressContainerVisibility(isVisible, isTranslucentMode)
    }

    fun setProgressBarContainerVisibility(isVisible: Boolean) {
        fragment.setProgressBarContainerVisibility(isVisible)
    }

    fun attachBottomView(viewSupplier: () -> View) {
        fragment.attachBottomView(viewSupplier)
    }

    /**
     * Item fragments get the same peek height supplier as the first item. Other fragments are
     * added without it.
     */
    fun navigate(fragment: Fragment) {
        (fragment as? TdBottomSheetItemFragment)?.setPeekHeightSupplier {
            peekHeight
        }
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right,
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_right
            )
            replace(R.id.fragment_container, fragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Putting the transaction on the back stack lets onBackPressedCallback pop back to the
            // previous page before dismissing. The `fragment` field is not changed, so calls
            // passed on to the item still go to the first item.
            addToBackStack(null)
            commit()
        }
    }

    fun setContentContainerConstraintedHeight() {
        // A height of MATCH_CONSTRAINT with the spread default makes the content container fill
        // the space its constraints allow.
        fragment.setContentContainerHeight(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        fragment.setContentContainerMatchConstraintDefaultHeight(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_SPREAD)
    }

    fun setFragmentContainerVisibility(isVisible: Boolean) {
        binding.fragmentContainer.isVisible = isVisible
    }

    fun setHandleA11yEnabled(isEnabled: Boolean) {
        // Takes effect only if called before onViewCreated, when contentDescriptionSetting reads
        // it.
        isHandleA11yEnabled = isEnabled
    }

    protected fun updateMaxHeight(height: Int) {
        // Goes through the view model, so the collector applies it to the behavior while the view
        // is at least STARTED.
        baseViewModel.updateMaxHeight(height)
    }

    protected fun updatePeekHeight(height: Int) {
        // The peek collector animates this change instead of jumping to it.
        baseViewModel.updatePeekHeight(height)
    }

    /** Bottom Container Coordination **/
    fun bottomContainerCoordinate(rule: Int) = fragment.bottomContainerCoordinate(rule)

    protected fun setProtections(navigationBarColor: Int) {
        binding.protectionLayout.setProtections(navigationBarColor = navigationBarColor)
    }

    /**
     * Like the other pass-through methods below, this needs the item fragment to have been
     * assigned in onViewCreated.
     */
    fun setEmptyContainerVisibility(isVisible: Boolean) = fragment.setEmptyContainerVisibility(isVisible)

    fun setBottomContainerVisibility(isVisible: Boolean) = fragment.setBottomContainerVisibility(isVisible)

    fun attachTopShadow(viewSupplier: () -> View) = fragment.attachTopShadow(viewSupplier)

    fun attachContentContainer(root: View) = fragment.setContentView(root)

    fun clearContentContainer() = fragment.clearContentContainer()

    /** RecyclerView Attachment **/
    fun attachRecyclerView(): RecyclerView = fragment.attachRecyclerView()

    fun detachRecyclerView() = fragment.detachRecyclerView()

    fun attachViewPager2(): ViewPager2 = fragment.attachViewPager2()

    fun detachViewPager2() = fragment.detachViewPager2()

    /**
     * The isTranslucentMode argument is passed to the item as given and does not read or change
     * this fragment's field.
     */
    fun initTab(
        tabList: List<TabItem>,
        tabGravity: Int,
        pager: ViewPager2,
        isTranslucentMode: Boolean = false,
        onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    ): TabLayout = fragment.initTab(tabList, tabGravity, pager, isTranslucentMode, onTabSelectedListener)

    fun setTabVisibility(isVisible: Boolean) = fragment.setTabVisibility(isVisible)

    /**
     * The tab is picked by its position; the overload below takes the tab object itself.
     */
    fun updateTabBadgeVisibility(position: Int, isVisible: Boolean) = fragment.updateTabBadgeVisibility(position, isVisible)

    fun updateTabBadgeVisibility(tab: TabLayout.Tab, isVisible: Boolean) = fragment.updateTabBadgeVisibility(tab, isVisible)

    /** progressBar **/
    fun setProgress(progress: Int) {
        // Passed to the first item even after navigate() has shown another page.
        fragment.setProgress(progress)
    }

    fun setProgressContainerHeight(height: Int) {
        fragment.setProgressContainerHeight(height)
    }

    /** HeaderContainer **/
    fun setHeaderContainerVisibility(isVisible: Boolean) = fragment.setHeaderContainerVisibility(isVisible)

    fun setTitle(text: String) = fragment.setTitle(text)

    fun setTitleCount(count: Int) = fragment.setTitleCount(count)

    fun setTitleCount(count: String) = fragment.setTitleCount(count)

    fun setTitleCountVisibility(isVisible: Boolean) = fragment.setTitleCountVisibility(isVisible)

    fun setTitleLeftButton(resId: Int, onClickListener: (View) -> Unit) = fragment.setTitleLeftButton(resId, onClickListener)

    fun setTitleLeftButtonVisibility(isVisible: Boolean) = fragment.setTitleLeftButtonVisibility(isVisible)

    fun setTitleRightButton(resId: Int, onClickListener: (View) -> Unit) = fragment.setTitleRightButton(resId, onClickListener)

    fun setTitleRightButton(text: String, onClickListener: (View) -> Unit) = fragment.setTitleRightButton(text, onClickListener)

    fun setTitleRightButtonEnable(isEnabled: Boolean) = fragment.setTitleRightButtonEnable(isEnabled)

    fun setTitleRightCount(count: Int) = fragment.setTitleRightCount(count)

    fun setTitleRightButtonDescription(description: String) = fragment.setTitleRightButtonDescription(description)

    fun setTitleRightCountVisibility(isVisible: Boolean) = fragment.setTitleRightCountVisibility(isVisible)

    fun setTitleRightButtonVisibility(isVisible: Boolean) = fragment.setTitleRightButtonVisibility(isVisible)

    fun setTitleRightTextButtonEnable(isEnabled: Boolean) = fragment.setTitleRightTextButtonEnable(isEnabled)

    fun setTitleRightButton2(iconRes: Int, onClickListener: (View) -> Unit) = fragment.setTitleRightButton2(iconRes, onClickListener)

    fun setTitleRightButton2Visibility(isVisible: Boolean) = fragment.setTitleRightButton2Visibility(isVisible)

    /** EmptyContainer **/
    fun setEmptyViewVisibility(isVisible: Boolean) = fragment.setEmptyViewVisibility(isVisible)

    fun setEmptyRefreshButtonVisibility(isVisible: Boolean) = fragment.setEmptyRefreshButtonVisibility(isVisible)

    /**
     * The description and click listener go to the item's empty refresh view; calling this does
     * not make the empty container visible.
     */
    fun setEmptyRefreshView(description: String, onClickListener: (View) -> Unit) = fragment.setEmptyRefreshView(description, onClickListener)

    fun setEmptyGrayButtonText(text: String, onClickListener: (View) -> Unit) = fragment.setEmptyGrayButtonText(text, onClickListener)

    fun setEmptyDescription(text: String) = fragment.setEmptyDescription(text)

    fun setEmptyTitleText(text: String) = fragment.setEmptyTitleText(text)
}
