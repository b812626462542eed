package com.kakao.adfit.ads.search

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import com.kakao.adfit.ads.OnPrivateAdEventListener
import com.kakao.adfit.d.BrandSearchAdBinding
import com.kakao.adfit.d.BrandSearchAdInfoImpl
import com.kakao.adfit.d.NativeAd
import com.kakao.adfit.d.NativeAdRenderer
import com.kakao.adfit.n.AdLogger
import com.kakao.adfit.n.PublicApi
import java.lang.ref.WeakReference

/**
 * 브랜드 검색 광고를 관리하고 바인딩 된 레이아웃에 광고를 표시합니다.
 * BrandSearchAdLoader를 이용하여 요청에 성공하면 {@link BrandSearchAdLoader.AdLoadListener#onAdLoaded(BrandSearchAdLoader, BrandSearchAdRequest, BrandSearchAdBinder)}메서드로 사용할 수 있는 instance를 전달합니다.
 * 바인딩은 최대 하나의 {@link BrandSearchAdLayout}에 할 수 있습니다.
 * LifecycleOwner가 DESTROYED 상태이면 바인딩하지 않습니다.
 */
@PublicApi
public class BrandSearchAdBinder
{
    private val renderer: NativeAdRenderer
    private val nativeAd: NativeAd

    private var binding: BrandSearchAdBinding? = null
    // Held weakly so the binder does not keep the owner's Lifecycle alive; a cleared reference
    // blocks binding, just as DESTROYED does.
    private val lifecycleRef: WeakReference<Lifecycle>

    internal val name: String
    val info: BrandSearchAdInfo

    var privateAdEventListener: OnPrivateAdEventListener? = null

    /**
     * 광고 영역 클릭 이벤트를 처리할 리스너
     */
    var adClickListener: AdClickListener? = null

    val isBound: Boolean get() = binding != null

    internal constructor(context: Context, lifecycle: Lifecycle, nativeAd: NativeAd) : super()
    {
        renderer = NativeAdRenderer(context, nativeAd)
        this.nativeAd = nativeAd
        lifecycleRef = WeakReference(lifecycle)
        // The ad id plus this instance's hash code gives two binders for the same ad distinct log
        // names.
        name = "BrandSearch${nativeAd.id}@${hashCode()}"
        info = BrandSearchAdInfoImpl(nativeAd)
        AdLogger.info("$name is created.")
    }

    /**
     * 주어진 {@link BrandSearchAdLayout}에 광고를 바인딩 합니다.
     * @param layout 광고를 렌더링할 {@link BrandSearchAdLayout}
     */
    public fun bind(layout: BrandSearchAdLayout)
    {
        // 바인딩 된 상태에서 동일한 Layout에 대한 중복 호출이면 무시
        val binding = this.binding
        if (binding != null)
        {
            // Both sides must still point at each other; if another binder has since taken the
            // layout, binding runs again.
            if (binding.layout == layout && layout.binder == this)
            {
                AdLogger.debug("$name is already bound. [layout = ${layout.name}]")
                return
            }
        }
        // 기존 바인딩 해제
        unbind()

        // 현재 Layout에 다른 Binder가 바인딩 되었으면 먼저 해제
        val currentBinder = layout.binder
        // A layout holds at most one binder, so its previous binder is released before this one
        // claims it.
        currentBinder?.unbind()

        // LifecycleOwner의 현재 상태 확인 (DESTROYED면 무시)
        val lifecycle = lifecycleRef.get()
        // This check runs after both unbind steps, so a destroyed owner leaves this binder and the
        // layout unbound.
        if (lifecycle == null || lifecycle.currentState == Lifecycle.State.DESTROYED)
        {
            AdLogger.warn("$name lifecycle owner is destroyed.")
            return
        }

        // Binder와 Layout 연결
        layout.binder = this
        layout.adUnitId = nativeAd.adUnitId

        // 내부 구현 바인딩 생성/시작
        this.binding = BrandSearchAdBinding(this, layout, lifecycle, nativeAd, renderer)

        AdLogger.info("$name is bound. [layout = ${layout.name}]")
    }

    /**
     * 바인딩 된 {@link BrandSearchAdLayout}을 해제합니다.
     */
    public fun unbind()
    {
        val binding = this.binding ?: return
        // Cleared before teardown, so a nested unbind call returns at the guard above.
        this.binding = null

        // BrandSearchAdLayout과 BrandSearchAdBinder 연결 해제
        binding.layout.binder = null

        binding.unbind()

        AdLogger.info("$name is unbound. [layout = ${binding.layout.name}]")
    }

    @PublicApi
    public interface AdClickListener
    {
        /**
         * 광고 영역이 클릭될 때 호출됩니다.
         *
         * @param binder 클릭된 광고 바인더
         * @param view 클릭된 뷰
         */
        public fun onAdClicked(binder: BrandSearchAdBinder, view: View)
    }
}
