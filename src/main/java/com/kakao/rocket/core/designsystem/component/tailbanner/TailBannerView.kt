/*
 * Shows a rounded banner with a tail pointer, aligned to an anchor view such as a tab icon and
 * kept inside the horizontal bounds of a container. show() inflates the banner layout as this
 * view's only child and stores the anchor and bounds views. It then fills text, icon, spacing and
 * colour, and posts a positioning pass that runs after layout. updateAnchorPosition() reruns that
 * pass from the stored references, so it does nothing before show() or after hide(). The view
 * measures and places just that one child, offset by padding and margins.
 */
package com.kakao.rocket.core.designsystem.component.tailbanner

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.MainTabBannerLightLayoutBinding
import kotlin.math.roundToInt

class TailBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ViewGroup(context, attrs, defStyleAttr) {

    private var anchorView: View? = null
    private var horizontalBoundsView: ViewGroup? = null
    private var binding: MainTabBannerLightLayoutBinding? = null

    /**
     * With clipping off, the banner and tail can draw outside this view's bounds when their x is
     * moved. The view starts hidden until show() is called.
     */
    init {
        clipChildren = false
        clipToPadding = false
        isVisible = false
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(params: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return MarginLayoutParams(params)
    }

    /**
     * Only MarginLayoutParams are accepted, so the cast in onLayout holds. Other params passed to
     * addView are converted by generateLayoutParams(params).
     */
    override fun checkLayoutParams(params: ViewGroup.LayoutParams): Boolean {
        return params is MarginLayoutParams
    }

    /**
     * Width is always the spec size, whatever the mode. Height is the child's height plus vertical
     * padding, capped or overridden by the spec through resolveSize. With no child the height is
     * 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = getChildAt(0) ?: run {
            setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                0
            )
            return
        }

        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)

        val desiredHeight = child.measuredHeight + paddingTop + paddingBottom

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val child = getChildAt(0) ?: return
        val childLp = child.layoutParams as MarginLayoutParams
        child.layout(
            paddingLeft + childLp.leftMargin,
            paddingTop + childLp.topMargin,
            paddingLeft + childLp.leftMargin + child.measuredWidth,
            paddingTop + childLp.topMargin + child.measuredHeight,
        )
    }

    /**
     * INVISIBLE keeps the banner in layout but undrawn. post defers positioning until after the
     * pending layout pass, so window locations and widths are current.
     */
    private fun setAnchorView(binding: MainTabBannerLightLayoutBinding, anchorView: View, tabsLayout: ViewGroup, rootView: ViewGroup) {
        binding.banner.visibility = INVISIBLE
        binding.banner.post {
            updateAnchorPosition(binding, anchorView, tabsLayout, rootView)
        }
    }

    fun updateAnchorPosition() {
        val anchorView = anchorView ?: return
        val horizontalBoundsView = horizontalBoundsView ?: return
        val binding = binding ?: return
        updateAnchorPosition(binding, anchorView, horizontalBoundsView, this)
    }

    /**
     * All x values are relative to rootView, found by subtracting its window location. Example at
     * density 2: tabs at x 0 with width 400 give start 16 and end 396. An icon centred at 380 with
     * a 100 px banner gives bubbleX 330. That is clamped to maxX 296, while the tail stays centred
     * at 380.
     */
    private fun updateAnchorPosition(binding: MainTabBannerLightLayoutBinding, anchorView: View, tabsLayout: ViewGroup, rootView: ViewGroup) {
        // ==============================
        // 1️⃣ 모든 View의 윈도우 좌표 가져오기
        // ==============================
        val rootLocation = IntArray(2).also { rootView.getLocationInWindow(it) }
        val tabsLocation = IntArray(2).also { tabsLayout.getLocationInWindow(it) }
        val tabIconLocation = IntArray(2).also { anchorView.getLocationInWindow(it)}

        // ==============================
        // 2️⃣ MainTab(tabs) layout의 시작/끝 X 좌표 (padding 반영)
        // ==============================
        val layoutStartX = (tabsLocation[0] - rootLocation[0]) + (8 * Resources.getSystem().displayMetrics.density)
        val layoutEndX =
            (tabsLocation[0] - rootLocation[0]) +
                    tabsLayout.width -
                    (2 * Resources.getSystem().displayMetrics.density)

        // ==============================
        // 4️⃣ MainTab 아이콘 중심 X
        // ==============================
        val tabIconCenterX = (tabIconLocation[0] - rootLocation[0]) + anchorView.width / 2f

        // ==============================
        // 5️⃣ 배너 위치 계산 (아이콘 중앙 기준)
        // ==============================
        // 1) 현재 적용되는 offset/size 상태로 측정해야 함
        binding.banner.measure(0, 0)
        val bubbleWidth = binding.banner.measuredWidth

        val bubbleX = tabIconCenterX - bubbleWidth / 2f

        // 2) maxX는 bubbleWidth까지 고려해 보정
        val maxX = (layoutEndX - bubbleWidth).coerceAtLeast(layoutStartX)

        // 3) 클램핑
        binding.banner.x = bubbleX.coerceIn(layoutStartX, maxX)

        // 6️⃣ 꼬리 위치 계산 (아이콘 중앙)
        binding.tail.measure(0, 0)
        val tailWidth = binding.tail.measuredWidth

        binding.tail.x = tabIconCenterX - tailWidth / 2f

        rootView.requestLayout()

        binding.tail.isVisible = true
        binding.banner.isVisible = true
    }

    /**
     * Clearing the references makes later updateAnchorPosition() calls return early until the next
     * show().
     */
    fun hide() {
        removeAllViews()
        binding = null
        anchorView = null
        horizontalBoundsView = null
        isVisible = false
    }

    fun show(
        model: TailBannerUiModel,
        anchorView: View,
        horizontalBoundsView: ViewGroup,
        iconLoader: TailBannerIconLoader? = null,
        onBannerClick: () -> Unit,
        onCloseClick: () -> Unit
    ) {
        // Any previous banner is removed first, so the inflated layout is child 0 for onMeasure
        // and onLayout.
        removeAllViews()
        isVisible = true
        this.anchorView = anchorView
        this.horizontalBoundsView = horizontalBoundsView
        val binding = MainTabBannerLightLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding

        bind(binding, model, anchorView, horizontalBoundsView, this, iconLoader, onBannerClick, onCloseClick)
    }

    /**
     * Order matters here. updateSpacing sets the base padding, and setIconUrl then overrides the
     * left, top and bottom padding through adjustLayout. Positioning is posted from the icon
     * callback, after those padding changes.
     */
    private fun bind(
        binding: MainTabBannerLightLayoutBinding,
        model: TailBannerUiModel,
        anchorView: View,
        tabsLayout: ViewGroup,
        rootView: ViewGroup,
        iconLoader: TailBannerIconLoader?,
        onBannerClick: () -> Unit,
        onCloseClick: () -> Unit
    ) {
        updateSpacing(binding)
        setText(binding, model.text)
        setIconUrl(binding, model.iconUrl, iconLoader) {
            setAnchorView(binding, anchorView, tabsLayout, rootView)
        }
        updateColor(binding)

        binding.banner.setOnClickListener { onBannerClick() }
        binding.closeContainer.setOnClickListener { onCloseClick() }
    }

    /**
     * Right padding is preserved, and the text gets a 2dp end margin.
     */
    private fun updateSpacing(binding: MainTabBannerLightLayoutBinding) {
        binding.banner.setPadding(
            binding.banner.paddingLeft,
            6.dpToPxInt(),
            binding.banner.paddingRight,
            6.dpToPxInt()
        )
        (binding.text.layoutParams as MarginLayoutParams).apply {
            setMargins(leftMargin, topMargin, 2.dpToPxInt(), bottomMargin)
        }
    }

    private fun setText(binding: MainTabBannerLightLayoutBinding, text: CharSequence) {
        if (text.isNotBlank()) {
            binding.text.apply {
                this.text = text
                isVisible = true
            }
        } else {
            binding.text.isVisible = false
        }
    }

    /**
     * loaded() runs in both branches right after the visibility and padding are set. It does not
     * wait for a loader callback. A null, empty or blank URL, or a missing loader, hides the icon.
     */
    private fun setIconUrl(binding: MainTabBannerLightLayoutBinding, iconUrl: String?, iconLoader: TailBannerIconLoader?, loaded: () -> Unit) {
        if (iconUrl?.isNotBlank() == true && iconLoader != null) {
            binding.icon.load(iconLoader, iconUrl)
            updateVisibility(binding, true)
            loaded()
        } else {
            updateVisibility(binding, false)
            loaded()
        }
    }

    /**
     * This also makes the banner visible. setAnchorView then sets it back to INVISIBLE until the
     * posted positioning pass runs.
     */
    private fun updateVisibility(binding: MainTabBannerLightLayoutBinding, visible: Boolean) {
        binding.icon.isVisible = visible
        binding.adjustLayout(visible)
        binding.banner.isVisible = true
    }

    /**
     * With an icon the banner gets 10dp left and 4dp vertical padding. Without one it gets 13dp
     * left and 6dp vertical padding.
     */
    private fun MainTabBannerLightLayoutBinding.adjustLayout(visible: Boolean) {
        if (visible) {
            banner.setPadding(
                10.dpToPxInt(),
                4.dpToPxInt(),
                banner.paddingRight,
                4.dpToPxInt()
            )
        } else {
            banner.setPadding(
                13.dpToPxInt(),
                6.dpToPxInt(),
                banner.paddingRight,
                6.dpToPxInt()
            )
        }
    }

    /**
     * The existing GradientDrawable is recoloured in place, keeping its shape. The tail is tinted
     * with the same colour so the two parts match.
     */
    private fun updateColor(binding: MainTabBannerLightLayoutBinding) {
        val color = context.getColor(R.color.dayonly_gray700s)
        binding.banner.background = (binding.banner.background as? GradientDrawable)?.apply {
            setColor(color)
        }
        binding.tail.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * The bitmap's density is set before display, which changes how it is scaled when drawn.
     */
    private fun ImageView.load(loader: TailBannerIconLoader, iconUrl: String) {
        loader.load(this, iconUrl) { bitmap ->
            bitmap.setDensity(480)
            setImageBitmap(bitmap)
        }
    }

    /**
     * This uses the system display density, not the context's resources. For example, 6dp at
     * density 2.75 is 16.5, which rounds to 17 px.
     */
    private fun Int.dpToPxInt(): Int {
        return (this * Resources.getSystem().displayMetrics.density).roundToInt()
    }
}
