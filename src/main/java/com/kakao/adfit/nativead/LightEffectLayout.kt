package com.kakao.adfit.nativead

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 광선 효과([LightEffect])를 적용하여 동적인 빛의 흐름을 그릴 수 있는 커스텀 [FrameLayout]입니다.
 * 이 레이아웃을 포함한 요소나 이미지 위로 빛이 움직이는 애니메이션 효과를 추가할 수 있습니다.
 */
class LightEffectLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * 광선 효과의 시각적 렌더링을 담당하는 커스텀 드로어블 객체입니다.
     * 실제 캔버스에 빛을 그리고 진행도를 관리하는 역할을 합니다.
     */
    private val lightEffectDrawable = LightEffectDrawable()

    /**
     * 적용할 광선 이펙트 설정을 가져오거나 변경합니다.
     * [LightEffect] 객체를 할당하면 [LightEffectDrawable]에 설정이 전달되어 그라디언트를 만듭니다.
     */
    var lightEffect: LightEffect?
        get() = lightEffectDrawable.lightEffect
        set(value) {
            // The drawable calls invalidateSelf, which reaches this view through the callback set
            // in init.
            lightEffectDrawable.lightEffect = value
        }

    /**
     * 광선 애니메이션의 진행도(0.0 ~ 1.0)를 가져오거나 변경합니다.
     * - 0.0: 광선이 레이아웃의 시작 부분(좌/상 등)에 있습니다.
     * - 1.0: 광선이 레이아웃의 반대쪽 끝(우/하 등)에 도달했습니다.
     * Value Animator 등을 연결하여 이 값을 실시간으로 변경함으로써 빛이 움직이는 애니메이션을 구현합니다.
     */
    var lightEffectProgress: Float
        get() = lightEffectDrawable.progress
        set(value) {
            // The drawable clamps the value to the range 0 to 1.
            lightEffectDrawable.progress = value
        }

    /**
     * 레이아웃이 생성될 때 호출되는 초기화 블록입니다.
     */
    init {
        // ViewGroup이 직접 그리기를 수행하도록 설정합니다.
        setWillNotDraw(false)

        // Drawable 콜백을 이 레이아웃과 연결하여 애니메이션이 변경될 때 UI가 갱신되도록 합니다.
        lightEffectDrawable.callback = this

        // Android Studio의 레이아웃 편집기(디자인 모드)에서 실행 중일 때만 실행되는 분기입니다.
        if (isInEditMode) {
            // 에디터 미리보기 화면에 광선이 중간 지점에 멈춰있는 상태로 보이도록 진행도를 50%로 고정합니다.
            lightEffectProgress = 0.5f
        }
    }

    /**
     * 레이아웃의 모든 하위 뷰 렌더링을 마친 후 호출되어 그려지는 오버라이드 메서드입니다.
     *
     * @param canvas 뷰가 그려지는 캔버스 객체입니다.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // 자식 뷰들을 먼저 그립니다.
        super.dispatchDraw(canvas)

        // 설정된 광선 이펙트(LightEffect)가 존재하는 경우에만 광선을 덧그립니다.
        if (lightEffect != null) {
            // Drawn after the children so the light is layered over them. With SRC_ATOP it appears
            // only where something was already painted.
            lightEffectDrawable.draw(canvas)
        }
    }

    /**
     * 레이아웃의 크기(너비/높이)가 확정되었을 때 호출됩니다.
     * 광선이 레이아웃의 영역 바깥을 벗어나지 않도록 Drawable의 경계(Bounds)를 현재 뷰의 크기에 맞게 조정합니다.
     *
     * @param changed 레이아웃이 변경되었는지 여부입니다.
     * @param left 부모 뷰로부터의 왼쪽 끝 좌표입니다.
     * @param top 부모 뷰로부터의 위쪽 끝 좌표입니다.
     * @param right 부모 뷰로부터의 오른쪽 끝 좌표입니다.
     * @param bottom 부모 뷰로부터의 아래쪽 끝 좌표입니다.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Bounds start at 0,0 because the canvas passed to dispatchDraw is already in this view's
        // coordinates.
        super.onLayout(changed, left, top, right, bottom)

        // Drawable의 경계를 레이아웃의 시작점(0, 0)부터 현재 뷰의 폭과 높이만큼만 설정합니다.
        // 이렇게 하면 애니메이션 유효 영역이 레이아웃 크기를 정확히 따라갑니다.
        lightEffectDrawable.setBounds(
            0,
            0,
            width,
            height,
        )
    }

    /**
     * View ignores invalidation from drawables it does not verify, so without this the progress
     * changes would never redraw.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who == lightEffectDrawable
    }
}
