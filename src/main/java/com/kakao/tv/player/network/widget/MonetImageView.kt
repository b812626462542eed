package com.kakao.tv.player.network.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.kakao.tv.net.base.Response
import com.kakao.tv.net.exception.HttpRequestException
import com.kakao.tv.net.request.HttpRequest
import com.kakao.tv.player.R
import com.kakao.tv.player.network.request.image.ImageMemoryCache
import com.kakao.tv.player.utils.BitmapUtils
import com.kakao.tv.player.utils.animation.fadeInView
import com.kakao.tv.tool.util.L
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * URL로부터 이미지를 불러와 표시하는 image view.
 *
 * - 비율에 따라 썸네일의 width, height 조정을 담당
 * - onFail 콜백을 통한 로드 실패 처리를 담당
 * - 이미지 변환(circle, rounded, squircle) 처리를 담당
 */
open class MonetImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  companion object {
    private const val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f

    const val TRANSFORM_NONE = 0
    const val TRANSFORM_CIRCLE = 1
    const val TRANSFORM_ROUNDED = 2
    const val TRANSFORM_SQUIRCLE = 3

    val DEFAULT_SCALE_TYPE: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE

    /**
     * Calculate an inSampleSize for use in a [BitmapFactory.Options] object when decoding
     * bitmaps using the decode* methods from [BitmapFactory]. This implementation calculates
     * the largest inSampleSize that is a power of 2 and keeps half of the decoded width and
     * height larger than the requested width and height.
     *
     * @param options Options used during bitmap decoding
     * @param reqWidth The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @return The value to be used for inSampleSize
     */
    private fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
      // Raw height and width of image
      val height = options.outHeight
      val width = options.outWidth
      var inSampleSize = 1

      // Stays 1 when the image already fits. Example: 4000x3000 raw, 500x500 requested, halves
      // 2000x1500; 1→2→4, then 2000/4=500 is not >500, so 4 is returned and the decode is
      // 1000x750.
      if (height > reqHeight || width > reqWidth) {

        // Half of the raw height and width
        val heightRatio = height shr 1
        val widthRatio = width shr 1

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (heightRatio / inSampleSize > reqHeight && widthRatio / inSampleSize > reqWidth) {
          inSampleSize *= 2
        }
      }

      return inSampleSize
    }
  }

  /* ================================================================================
   * Property
   * ================================================================================ */
  var defaultImage: Int = 0 // Loading 동안 보여질 이미지
  var failedImageResource: Int = 0 // Image load에 실패했을 경우 보여질 이미지
  @MonetImageTrans
  var imageTransMode: Int = TRANSFORM_NONE
    private set // transform mode. NONE, CIRCLE, ROUNDED, SQUIRCLE
  protected var roundedRadius: Float = 5f // ROUNDED 변환 시 사용할 radius (px)
  private var monetImageViewListener: OnMonetImageViewListener? = null
  private var resizeable: Boolean = false // 이미지 로딩시 View의 사이즈에 맞춰 원본 이미지를 resize 할 것인지 여부

  /* ================================================================================
   * Variable
   * ================================================================================ */
  private var job: Job? = null
  private var videoAspectRatio: Float = 0.toFloat()

  /* ================================================================================
   * Life cycle
   * ================================================================================ */
  init {
    if (attrs != null) {
      val array = context.obtainStyledAttributes(attrs, R.styleable.MonetImageView)
      defaultImage = array.getResourceId(R.styleable.MonetImageView_default_image, 0)
      failedImageResource = array.getResourceId(R.styleable.MonetImageView_failed_image, 0)
      // Not range-checked; values outside 0..3 fall to the else branch at decode time.
      imageTransMode = array.getInt(R.styleable.MonetImageView_transform_type, TRANSFORM_NONE)
      // When attrs are given but rounded_radius is not, this becomes 0, not the 5f default.
      roundedRadius = array.getDimensionPixelSize(R.styleable.MonetImageView_rounded_radius, 0).toFloat()
      array.recycle()
    }
    // Always true after construction, whatever the XML says.
    setResizeable(true)
    scaleType = DEFAULT_SCALE_TYPE
    adjustViewBounds = true
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    job?.cancel()
    job = null
  }

  fun setOnMonetImageViewListener(monetImageViewListener: OnMonetImageViewListener?) {
    this.monetImageViewListener = monetImageViewListener
  }

  fun setResizeable(resizeable: Boolean) {
    this.resizeable = resizeable
  }

  @SuppressLint("ResourceType")
  @JvmOverloads
  fun load(url: String?,
           // true이면 로드 후 fade in 애니메이션을 생략
           noFade: Boolean = false,
           // 로드 실패 시 호출되는 콜백
           onFail: (Throwable) -> Unit) {
    // 0 means no placeholder. It is set before the URL check, so it also shows for an empty URL.
    if (0 < defaultImage) setImageResource(defaultImage)

    // Image url if null
    if (url == null || url.isEmpty()) {
      // Called synchronously, before any coroutine is started.
      onFail(Exception("Image url is empty."))
      return
    }

    // Image for memory cache
    val cacheKey = "$url|$imageTransMode|$roundedRadius|$resizeable|${width}x$height"
    val bitmapMemory = ImageMemoryCache.instance.getBitmapFromCache(cacheKey)
    if (bitmapMemory != null) {
      ImageMemoryCache.instance.addBitmapToCache(cacheKey, bitmapMemory)
      setImageBitmap(bitmapMemory)

      // fade in 에니메이션, non-view 일 경우 제외
      if (!noFade && visibility == View.VISIBLE) {
        // Start hidden so the fade has something to reveal.
        alpha = 0f
        visibility = View.GONE
        (this@MonetImageView).fadeInView()
      }
      return
    }

    // 이전에 실행중인 작업이 존재하면 cancel,
    // 리사이클 뷰로 동작하는 경우 url 이 변경될 수 있기 때문에 기존의 요청에 대해 중단 시킨다
    job?.cancel()
    // A fresh scope per load; the job is cancelled on the next load and on detach, so a stale URL
    // cannot overwrite a recycled view. Running on Main keeps view updates on the UI thread.
    job = CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
      try {
        val bitmap: Bitmap? = loadBitmapImage(requestUrl = url)
        if (bitmap != null) {
          ImageMemoryCache.instance.addBitmapToCache(cacheKey, bitmap)
          setImageBitmap(bitmap)
        } else {
          // A null bitmap shows failedImageResource but does not call onFail; only exceptions
          // reach onFail. A resource of 0 clears the image.
          setImageResource(failedImageResource)
        }

        // 재생 중인 경우 fade in 애니메이션을 실행하지 않고 리턴한다
        if (monetImageViewListener != null && monetImageViewListener!!.isPlaying) return@launch

        // fade in animation, non-view 일 경우 제외
        if (!noFade && visibility == View.VISIBLE) {
          alpha = 0f
          visibility = View.GONE
          (this@MonetImageView).fadeInView()
        }
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        L.w(e)
        onFail(e)
      }
    }
  }

  private suspend fun loadBitmapImage(requestUrl: String): Bitmap? {
    val response: Response = HttpRequest.Builder().url(requestUrl).build().get()
    if (!response.isSuccess()) {
      // A non-success status throws, which the launch block passes to onFail.
      throw HttpRequestException(response.statusCode, response.bodyString)
    }
    // 비트맵 디코딩과 변환은 IO dispatcher에서 수행
    return withContext(Dispatchers.IO) { withBitmapTransfer(response) }
  }

  private fun withBitmapTransfer(response: Response): Bitmap? {
    var bitmap: Bitmap?
    val options: BitmapFactory.Options = BitmapFactory.Options()
    // RGB_565 uses 2 bytes per pixel with no alpha channel, half of ARGB_8888.
    options.inPreferredConfig = Bitmap.Config.RGB_565

    if (resizeable) {
      //View 크기를 알 수 없으면 절반 크기로 불러온다
      if (0 < width && 0 < height) {
        // inJustDecodeBounds 옵션을 true로 해서 decoding하게 되면
        //bitmap 객체는 null이 되지만 options 객체에는 이미지에 대한
        //정보가 채워지게 된다.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(response.body, 0, response.body.size, options)
        //원본 이미지 사이즈와 View 사이즈를 통해 이미지 크기를 줄인다
        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false
      } else {
        // The view has not been measured yet; sampling by 2 halves each side, a quarter of the
        // pixels.
        options.inSampleSize = 2
      }
    } else {
      options.inScaled = false
    }
    bitmap = BitmapFactory.decodeByteArray(response.body, 0, response.body.size, options)

    bitmap = when (imageTransMode) {
      TRANSFORM_NONE -> {
        bitmap
      }
      TRANSFORM_CIRCLE -> {
        BitmapUtils.bitmapCircle(bitmap)
      }
      TRANSFORM_ROUNDED -> {
        BitmapUtils.bitmapRoundedRect(bitmap, roundedRadius)
      }
      TRANSFORM_SQUIRCLE -> {
        // Throws if decoding returned null; that ends in onFail rather than the failure image.
        BitmapUtils.bitmapMask(bitmap!!, R.drawable.ktv_mask_squarecle, bitmap.width, bitmap.height)
      }
      else -> {
        null
      }
    }
    return bitmap
  }

  /**
   * SOURCE retention: only lint sees it; it has no runtime effect.
   */
  @Retention(AnnotationRetention.SOURCE)
  annotation class MonetImageTrans

  fun setAspectRatio(widthHeightRatio: Float) {
    // Skips requestLayout when the ratio is unchanged, avoiding needless layout passes.
    if (videoAspectRatio != widthHeightRatio) {
      videoAspectRatio = widthHeightRatio
      requestLayout()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // 0 means no ratio was set, so the default measurement stands.
    if (videoAspectRatio == 0f) return
    var width: Int = measuredWidth
    var height: Int = measuredHeight

    // Rescale the dimensions to match the desired aspect ratio. We rescale the width when
    // the view width is relatively too wide and the height otherwise.
    val viewAspectRatio: Float = width / height.toFloat()
    // Example: measured 1000x1000 with ratio 16/9 gives 1.777/1.0-1=0.777 > 0, so height becomes
    // 1000/1.777=562. Within 1% no second measure happens.
    val aspectDeformation: Float = videoAspectRatio / viewAspectRatio - 1
    if (abs(aspectDeformation) <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
      return
    }
    if (aspectDeformation > 0) {
      height = (width / videoAspectRatio).toInt()
    } else {
      width = (height * videoAspectRatio).toInt()
    }
    // Remeasure with EXACTLY specs so the parent's original constraints cannot undo the
    // corrected size.
    super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
    )
  }

  interface OnMonetImageViewListener {
    val isPlaying: Boolean
  }
}
