package com.kakao.adfit.ads.media

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.kakao.adfit.ads.R

/**
 * 캐러셀형 디스플레이 광고를 나타내는 [LinearLayout] 타입의 레이아웃이다.
 *
 * 속성([R.styleable.CatalogAdView_adfit_itemCount])을 변경해서 형태를 변경할 수 있다.
 *
 * 아이템 개수에 따라 다음과 같은 형태로 렌더링된다.
 *
 * 1. 한 개 이하: 렌더러를 사용하지 않는다.
 * 2. 두 개: [HorizontalTypeRenderer]
 * 3. 세 개: [VerticalTypeRenderer]
 * 4. 네 개 이상: [RecyclerTypeRenderer] (사용할 수 없으면 [VerticalTypeRenderer])
 *
 * @see CatalogAd
 */
public class CatalogAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * [CatalogAd] 클래스 오브젝트를 지정한다.
     *
     * @see CatalogAd
     */
    public var catalogAd: CatalogAd? = null
        set(value) {
            // A null ad leaves itemCount and the renderer untouched but still notifies
            // onCatalogAdChanged.
            if (field != value) {
                field = value
                if (value != null) {
                    // The field is assigned first, so a renderer created by the itemCount setter
                    // already receives this ad. The following setCatalogAd call then finds the
                    // same ad and does nothing.
                    itemCount = value.size
                    renderer?.setCatalogAd(value)
                }
                onCatalogAdChanged?.invoke(value)
            }
        }

    private var darkMode: Boolean = false

    /**
     * 야간 모드 여부를 설정한다.
     */
    public fun setDarkMode(value: Boolean) {
        darkMode = value
        renderer?.setDarkMode(value)
    }

    /**
     * [catalogAd]가 변경될 때 호출되는 [Function1] 이다.
     *
     * @see catalogAd
     */
    public var onCatalogAdChanged: ((CatalogAd?) -> Unit)? = null

    private var renderer: CatalogAdRenderer? = null

    /**
     * [CatalogAdView]를 구성하는 아이템 개수를 나타낸다.
     *
     * [CatalogAd] 클래스 오브젝트를 지정하면 해당 오브젝트의 아이템 개수로 자동 설정된다.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    public var itemCount: Int = 0
        set(size) {
            if (field != size) {
                field = size
                // A count of 0 or 1 clears the renderer and stores 0, so setting 1 reads back as
                // 0.
                if (size <= 1) {
                    renderer = null
                    field = 0
                } else if (size == 2) {
                    renderer = HorizontalTypeRenderer(this)
                } else if (size == 3) {
                    renderer = VerticalTypeRenderer(this)
                } else if (renderer !is RecyclerTypeRenderer) {
                    // 4개 이상
                    if (RecyclerTypeRenderer.isSupported()) {
                        renderer = RecyclerTypeRenderer(this)
                    } else {
                        if (renderer !is VerticalTypeRenderer) {
                            renderer = VerticalTypeRenderer(this)
                        }
                    }
                }
                // Every count change pushes the current ad and dark mode again, so a newly created
                // renderer starts in the view's current state.
                renderer?.let {
                    it.setCatalogAd(catalogAd)
                    it.setDarkMode(darkMode)
                    // Before the first measure both sizes are zero, and the renderer waits for the
                    // next onMeasure.
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        // 이미 측정된 크기가 있다면 즉시 레이아웃에 반영한다.
                        it.onMeasure(
                            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                        )
                    }
                }
            }
        }

    init {
        /**
         * XML에 기록된 일반 속성을 처리한다.
         */
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CatalogAdView, defStyle, 0)
            try {
                itemCount = array.getInteger(R.styleable.CatalogAdView_adfit_itemCount, 0)
            } finally {
                array.recycle()
            }
        }
        // In the layout editor, a view with no count set previews the three-item layout.
        if (isInEditMode && itemCount <= 0) { // [디자인 미리보기]
            itemCount = 3
        }
    }

    /**
     * This returns true if either the renderer's list or the layout itself can scroll in that
     * direction.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        renderer?.let {
            if (it.canScrollHorizontally(direction)) {
                return true
            }
        }
        return super.canScrollHorizontally(direction)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The renderer runs first, so the layout params it changes take effect in this same
        // measure pass.
        renderer?.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
