/*
 * Renders a draft, scheduled or published post into the bound post content view: a date line,
 * title, body text, one media block chosen by post type, a blind banner, a no-comment notice and a
 * notice header. setData is the entry point. It fills the text views, then calls one create*Layout
 * method, which either inflates the shared object ViewStub or fills llScrapHolder. The image
 * container, coupon list and card object are kept in fields, so binding again clears and refills
 * them instead of inflating a second time. Taps on links, images and the pin icon are posted to
 * EventBus as the small nested event classes.
 */
package com.kakao.rocket.ui.layout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.coupon.presentation.ui.CouponDetailActivity
import com.kakao.rocket.databinding.PostContentLayoutBinding
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.CouponCard
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.Image
import com.kakao.rocket.model.Link
import com.kakao.rocket.model.Post
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.model.ScheduledPost
import com.kakao.rocket.model.Video
import com.kakao.rocket.util.DecoratorUtils
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.widget.AspectRatioRelativeLayout
import com.kakao.rocket.widget.gif.PostGifImageLoader

import java.util.Calendar
import java.util.Date

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

import com.squareup.phrase.Phrase

/**
 * When skipImagesView is true, image posts get no media block at all; every other post type is
 * still built.
 */
@LayoutId(R.layout.post_content_layout)
open class DraftPostContentLayout(activity: Activity, private val skipImagesView: Boolean = false) : AbsLayout<PostContentLayoutBinding>(activity) {
    /**
     * Null until the first coupon post inflates the stub, then reused and cleared on every later
     * coupon bind.
     */
    private var verticalCouponLinearLayout: LinearLayout? = null
    /**
     * Height bound for decoded images; set once in init and read by checkImageSizeMax and the GIF
     * loader fallback.
     */
    private var maxTextureSize: Int = 0
    /**
     * Screen width in pixels, captured once at construction, so it is not refreshed if the display
     * size changes later.
     */
    private var displayWidth: Int = 0
    /**
     * Container of image items in media order; null until an image post is bound, and read by
     * getTargetImage.
     */
    var images: ViewGroup? = null
    /**
     * Decides which CardViewObject.From is used, but only when the card object is first created.
     */
    private var isDraftLayout = true
    private var cardViewObject: CardViewObject? = null

    init {
        // Hidden until setData finds a blinded post.
        v.includeBlind.root.visibility = View.GONE

        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)

        val app = GlobalApplication.getInstance()
        maxTextureSize = app.getMaxTextureSize()
        displayWidth = size.x
    }


    override fun createViewBinding(content: View): PostContentLayoutBinding {
        return PostContentLayoutBinding.bind(content)
    }

    /**
     * Fits an image's pixel size under displayWidth and maxTextureSize while keeping its
     * proportions, using integer arithmetic. A zero width or height returns null, so
     * inflateImageItem skips the aspect ratio and loads without a size override.
     */
    private fun checkImageSizeMax(oWidth: Int, oHeight: Int): IntArray? {
        var width = oWidth
        var height = oHeight
        if (width != 0 && height != 0) {
            // 화면 너비와 최대 텍스처 크기에 맞게 이미지 크기를 줄인다.
            if (width > displayWidth && height > maxTextureSize) {
                // Portrait case, e.g. display 1080, texture 4096, image 3000x5000: width becomes
                // 4096*3000/5000 = 2457, still over 1080, so height = 1080*4096/2457 = 1800 and
                // the result is [1080, 1800].
                if (height > width) {
                    width = maxTextureSize * width / height
                    if (width > displayWidth) {
                        height = displayWidth * maxTextureSize / width
                        width = displayWidth
                        return intArrayOf(width, height)
                    }
                } else {
                    // Landscape or square case, scaled to the display width first, e.g. 6000x5000
                    // gives height 1080*5000/6000 = 900, which fits, so the result is [1080, 900].
                    height = displayWidth * height / width
                    if (height > maxTextureSize) {
                        width = maxTextureSize * displayWidth / height
                        height = maxTextureSize
                        return intArrayOf(width, height)
                    } else {
                        width = displayWidth
                        return intArrayOf(width, height)
                    }
                }

                // Reached only by a portrait image whose width already fits once its height is
                // clamped to the texture size.
                height = maxTextureSize
                return intArrayOf(width, height)
            } else {
                // Only one bound is exceeded here, e.g. 2160x1000 becomes [1080, 500] and 500x8192
                // becomes [250, 4096].
                if (width > displayWidth) {
                    height = height * displayWidth / width
                    width = displayWidth
                } else if (height > maxTextureSize) {
                    width = width * maxTextureSize / height
                    height = maxTextureSize
                } else {
                    // Integer division, so 100x700 (ratio 7) is cut to 100x500, while 100x599
                    // (ratio 5) is left unchanged.
                    if (height / width > POST_IMAGE_MAX_RATIO) {
                        height = POST_IMAGE_MAX_RATIO * width
                    }
                }
                return intArrayOf(width, height)
            }
        } else {
            return null
        }
    }

    /**
     * The card object is built once, with a From value taken from isDraftLayout and the post type
     * at that moment; later binds only call updateCard, so calling setDraftLayout afterwards does
     * not change an existing card.
     */
    private fun createCardLayout(post: DraftPost) {
        if (cardViewObject == null) {
            cardViewObject = CardViewObject(activity, view, if (isDraftLayout) {
                when (post) {
                    is ScheduledPost -> CardViewObject.From.ScheduledDetail
                    else -> CardViewObject.From.DraftDetail
                }
            } else CardViewObject.From.PublishedDetail)
        }
        cardViewObject?.updateCard(post)
    }

    private fun createCouponLayout(post: DraftPost) {
        // Coupons are shown only when every media item is a CouponCard. Null media shows nothing.
        // An empty list passes the size check and yields an empty list view that still gets its
        // bottom margin.
        post.media?.filterIsInstance(CouponCard::class.java)?.takeIf {
            // 쿠폰이 아닌 미디어가 섞여 있으면 아무것도 표시하지 않는다
            it.size == post.media?.size
        }?.let { couponCards ->
            verticalCouponLinearLayout?.removeAllViews() ?: let {
                // Runs only while no coupon list exists yet. If the stub was already inflated for
                // another media type, findViewById returns null and nothing is drawn.
                val stub = this.view.findViewById<ViewStub>(R.id.ll_object_view_stub) ?: return
                stub.layoutResource = R.layout.tch_coupons_layout
                verticalCouponLinearLayout = stub.inflate() as? LinearLayout ?: return
            }
            couponCards.forEachIndexed { index, couponCard ->
                val couponView = LayoutInflater.from(context).inflate(R.layout.tch_coupon_layout, null)

                // Entry image of the coupon; the URL may be null when the coupon or its image is
                // missing.
                couponView.findViewById<ImageView>(R.id.image).apply {
                    Glide.with(couponView)
                        .load(couponCard.coupon?.entryImage?.url)
                        .into(this)
                }

                couponView.findViewById<TextView>(R.id.tv_title).apply {
                    text = couponCard.coupon?.benefitValueText?.let {
                        SpannableStringBuilder(couponCard.coupon?.benefitTitle).apply {
                            setSpan(ForegroundColorSpan(context.getCompatColor(R.color.dayonly_blue500s)), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // benefitTitle is expected to start with benefitValueText. The first
                            // span colours that prefix, and this one colours the rest. If the
                            // title is shorter than the prefix, setSpan throws.
                            setSpan(ForegroundColorSpan(context.getCompatColor(R.color.dayonly_gray900s)), it.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } ?: run {
                        // Without a benefit value the whole title is a single gray span, and a
                        // null title becomes an empty string.
                        SpannableStringBuilder(couponCard.coupon?.benefitTitle ?: "").apply {
                            setSpan(ForegroundColorSpan(context.getCompatColor(R.color.dayonly_gray900s)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }

                // 쿠폰 명칭
                couponView.findViewById<TextView>(R.id.tv_subtitle).apply {
                    text = couponCard.coupon?.title
                }

                // 레이아웃 파라미터 설정
                couponView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The first coupon gets 12dp of top margin and the rest 6dp, converted with
                    // the system density; at density 3 that is 36px and 18px.
                    topMargin = ((if (index == 0) 12 else 6) * Resources.getSystem().displayMetrics.density).roundToInt()
                    leftMargin = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
                    rightMargin = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
                }

                // 클릭
                val couponId = couponCard.coupon?.id
                val coupon = couponCard.coupon
                // A coupon without an id or without coupon data gets no click handler, so tapping
                // it does nothing.
                if (couponId != null && coupon != null) {
                    couponView.setOnGentleClickListener {
                        context.startActivity(CouponDetailActivity.getIntent(context, couponId, coupon, coupon.profileId))
                    }
                }

                verticalCouponLinearLayout?.addView(couponView)
            }

            // Assigning layoutParams back applies the 16dp bottom margin under the last coupon.
            verticalCouponLinearLayout?.apply {
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = (16 * Resources.getSystem().displayMetrics.density).roundToInt()
                }.also {
                    layoutParams = it
                }
            }
        }
    }

    /**
     * The first image post inflates post_image_layout from the stub; later calls only clear it.
     * Items are added in list order, so a child index matches the position passed to
     * getTargetImage.
     */
    private fun createImageLayout(images: List<Image>) {
        if (this.images != null) {
            this.images!!.removeAllViews()
        } else {
            val vbPostImageLayout = v.llObjectViewStub
            vbPostImageLayout.layoutResource = R.layout.post_image_layout
            this.images = vbPostImageLayout.inflate() as ViewGroup
        }

        for (image in images) {
            val imageView = inflateImageItem(image)
            this.images!!.addView(imageView)
        }
    }


    /**
     * Only the first media item is used, read as a Link. Null or empty media shows a toast and
     * leaves the scrap holder as it was.
     */
    private fun createLinkLayout(post: DraftPost) {
        val media = post.media
        if (media?.isNotEmpty() == true) {
            val link = media[0] as Link
            val view = LinkObjectLayout(activity).apply { bind(link) }.view

            view.onClick {
                EventBus.getDefault().post(LinkClicked())
            }

            // Clearing first means a repeated bind replaces the previous scrap view instead of
            // stacking a second one.
            v.llScrapHolder.removeAllViews()
            v.llScrapHolder.visibility = View.VISIBLE
            v.llScrapHolder.addView(view)
        } else {
            showToast(R.string.wrong_media_type)
        }
    }

    private fun createUnknownLayout() {
        val stub = v.llObjectViewStub
        // The stub is one-shot, as for the other layouts, so a later call keeps what is shown.
        if (stub.parent == null) return
        stub.layoutResource = R.layout.feed_activity_unknown_object
        val unknownLayout = stub.inflate().findViewById<View>(R.id.root_unknown)
        // A tap on the unknown-object view opens the app's market page, through the intent from
        // IntentUtils.
        unknownLayout?.setOnClickListener { activity.startActivity(IntentUtils.getPackageMarketDetailIntent()) }
    }


    /**
     * Reads the first media item as a Video and puts its player view into llScrapHolder, replacing
     * whatever was there.
     */
    private fun createVideoLayout(post: DraftPost) {
        val video = post.media!![0] as Video
        val video_view = KakaoTVObjectLayout(activity, video.name, video.toPlayInfo(), KakaoTVObjectLayout.KAKAOTV_TYPE.DETAIL, post.authorProfileId)

        v.llScrapHolder.removeAllViews()
        v.llScrapHolder.visibility = View.VISIBLE

        // A video with a token is wrapped in a FrameLayout, with a small rounded label carrying
        // the private-post text overlaid at its top-start corner.
        if (video.token != null) {

            val density = context.resources.displayMetrics.density

            // At density 2 this gives a 20px margin from the frame edge and 10px of padding around
            // the label text.
            val margin = (10 * density).toInt()
            val paddingHorizontal = (5 * density).toInt()

            val tag = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 3 * density
                setColor(ContextCompat.getColor(context, R.color.tag_blue_a))
            }

            val textView = TextView(context).apply {
                text = context.getString(R.string.plus_post_settings_private)
                textSize = 11f
                setTextColor(ContextCompat.getColor(context, R.color.dayonly_white000s))
                background = tag
                setPadding(paddingHorizontal, paddingHorizontal, paddingHorizontal, paddingHorizontal)
            }

            val rootLayout = FrameLayout(context).also { frame ->
                frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                frame.addView(video_view.view)
                frame.addView(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.TOP).apply {
                    topMargin = margin
                    marginStart = margin
                })
            }

            v.llScrapHolder.addView(rootLayout)
        } else {
            v.llScrapHolder.addView(video_view.view)
        }

    }

    /**
     * Builds one image item: sets its aspect ratio from the fitted size, loads a GIF or still
     * image into it, shows an optional caption and posts ImageClicked when it is tapped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun inflateImageItem(image: Image): View {
        return LayoutInflater.from(context).inflate(R.layout.post_image_item, null, true).also { view ->
            val mediaLayout: AspectRatioRelativeLayout = view.findViewById(R.id.media_layout)
            val imageView: ImageView = view.findViewById(R.id.image)
            val caption: TextView = view.findViewById(R.id.caption)
            val gifIcon: View = view.findViewById(R.id.v_gif_icon)
            // e.g. a fitted [1080, 1800] sets the height ratio to 1800/1080 ≈ 1.67, reserving the
            // item's height before the image arrives.
            val suitSize = checkImageSizeMax(image.width, image.height)
            if (suitSize != null && suitSize[0] > 0 && suitSize[1] > 0) {
                mediaLayout.setHeightRatio(suitSize[1].toFloat() / suitSize[0])
            }
            if (MediaUtils.isGif(image.mimetype)) {
                gifIcon.visibility = View.VISIBLE
                // GIFs load 300ms later through PostGifImageLoader; with no fitted size, both
                // bounds fall back to maxTextureSize.
                imageView.postDelayed({
                    PostGifImageLoader.getInstance().loadGif(image.originUrl, imageView,
                        null, null, null,
                        suitSize?.get(0) ?: maxTextureSize,
                        suitSize?.get(1) ?: maxTextureSize
                    )
                }, 300)
            } else {
                // Load Image
                gifIcon.visibility = View.GONE
                // override makes Glide decode to the fitted size rather than the full source size.
                if (suitSize != null) {
                    Glide.with(context)
                        .load(image.properImageUrl)
                        .listener(null)
                        .override(suitSize[0], suitSize[1])
                        .into(imageView)
                } else {
                    Glide.with(context)
                        .load(image.properImageUrl)
                        .listener(null)
                        .into(imageView)
                }
            }
            if (!image.caption.isNullOrEmpty()) {
                caption.visibility = View.VISIBLE
                caption.text = DecoratorUtils.getDecoratedTextForTextView(image.caption)
            } else {
                caption.visibility = View.GONE
            }
            // The event carries only the image id; listeners tell images apart by that id.
            view.onClick {
                EventBus.getDefault().post(ImageClicked(image.id()))
            }
        }
    }

    /**
     * Logs the load error or the decoded drawable size. Returning false from both callbacks lets
     * Glide go on with its normal failure or display handling.
     */
    private val requestListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            Logger.d(e.toString())
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            Logger.d("bitmap width: %d, height: %d", resource.intrinsicWidth, resource.intrinsicHeight)
            return false
        }
    }

    /**
     * Feedback views are appended to llPostContents, after the views already there.
     */
    fun addFeedbackView(feedbackLayout: ViewGroup) {
        v.llPostContents.addView(feedbackLayout)
    }

    /**
     * Callers must pass the same view instance given to addFeedbackView for it to be removed.
     */
    fun removeFeedbackView(feedbackLayout: ViewGroup) {
        v.llPostContents.removeView(feedbackLayout)
    }

    /**
     * Null when no image block exists or the position is outside the container's children.
     */
    fun getTargetImage(position: Int): View? {
        return images?.getChildAt(position)
    }

    /**
     * Must be called before the first card post is bound to have any effect on the card.
     */
    fun setDraftLayout(isDraftLayout: Boolean) {
        this.isDraftLayout = isDraftLayout
    }

    /**
     * Binds a post into the views. Each branch sets tvDate only when its date is non-null, so a
     * missing date keeps the previous text.
     */
    fun setData(post: DraftPost) {
        when (post) {
            is ScheduledPost -> {
                // Scheduled posts show the publish time with the scheduled tail text and a skip
                // value of 4.
                post.publishAt?.run {
                    v.tvDate.text = getDisplayDate(this,
                        context.getString(R.string.post_scheduled_time_desc_tail),
                        null,
                        4
                    )
                }
            }

            is PublishedPost -> {
                post.publishedAt?.run {
                    // An exposure end at or before the epoch counts as none, so a single date is
                    // shown instead of a range.
                    val d = post.exposureEndAt?.takeIf {
                        it.time > 0
                    }
                    v.tvDate.text = getDisplayDate(this, null, d)
                }
            }

            else -> {
                post.createdAt?.run {
                    v.tvDate.text = getDisplayDate(this)
                }
            }
        }

        val sActivityTitle = v.activityTitle
        if (!StringUtils.isBlank(post.title)) {
            sActivityTitle.visibility = View.VISIBLE
            sActivityTitle.text = post.title
        } else {
            sActivityTitle.visibility = View.GONE
        }

        val textContent = DecoratorUtils.getDecoratedTextForTextView(post.contents)

        val tvContent = v.tvContent
        if (StringUtils.isBlank(textContent)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = textContent
        }

        // Exactly one media builder runs per bind, chosen by post type; any other type adds no
        // media view.
        when (post.getType()) {
            Post.Type.image -> if (!skipImagesView) {
                // The media list is cast to List<Image> without a check on each element.
                val images = post.media as List<Image>
                createImageLayout(images)
            }

            Post.Type.video -> createVideoLayout(post)
            Post.Type.link  -> createLinkLayout(post)
            Post.Type.card  -> createCardLayout(post)
            Post.Type.coupon -> createCouponLayout(post)
            Post.Type.unknown -> createUnknownLayout()
            else -> {}
        }

        val includeBlind = v.includeBlind
        // Rights-infringement blinds and other blinds differ only in their label and description
        // text. A null blindedAt prints the current time.
        if (post.isBlinded) {
            if (Post.BlindType.t == post.blindType) {
                includeBlind.tvBlind.setText(R.string.label_blind_for_rights_infringement)
                includeBlind.tvBlindDesc.text = Phrase.from(context, R.string.text_blind_desc_for_rights_infringement)
                    .put("date", DateUtil.getPrintableDateForBlind(post.blindedAt ?: Date())).format()
            } else {
                includeBlind.tvBlind.setText(R.string.label_blind)
                includeBlind.tvBlindDesc.text = Phrase.from(context, R.string.text_blind_desc_for_hidden)
                    .put("date", DateUtil.getPrintableDateForBlind(post.blindedAt ?: Date())).format()
            }
            // Each bind resets the banner to collapsed; tapping the banner toggles the description
            // and the arrow's selected state together.
            includeBlind.iconBlindArrow.isSelected = false
            includeBlind.layDesc.visibility = View.GONE
            includeBlind.root.setOnClickListener {
                if (includeBlind.iconBlindArrow.isSelected) {
                    includeBlind.layDesc.visibility = View.GONE
                    includeBlind.iconBlindArrow.isSelected = false
                } else {
                    includeBlind.layDesc.visibility = View.VISIBLE
                    includeBlind.iconBlindArrow.isSelected = true
                }
            }
            includeBlind.root.visibility = View.VISIBLE
        } else {
            includeBlind.root.visibility = View.GONE
        }

        // The no-comment notice appears only for non-commentable posts that are scheduled or not
        // published; published posts always hide it.
        v.includeUncomment.root.visibility = if (post is ScheduledPost || post !is PublishedPost) {
            if (post.commentable) View.GONE else View.VISIBLE
        } else {
            View.GONE
        }

        val noticeHeader = SpannableStringBuilder(context.getString(R.string.notice))
        // The bullet covers only the first character of the notice label, with a 5-unit gap
        // converted by Metrics.toPx.
        noticeHeader.setSpan(BulletSpan(Metrics.toPx(5), ContextCompat.getColor(context, R.color.gray_aaaaaa)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        v.tvNotice.text = noticeHeader

        val tvNotice = v.tvNotice
        tvNotice.visibleOrGone(post.isNotice)
    }

    /**
     * Every call sets the click listener again, replacing the earlier one, even when the pin is
     * hidden.
     */
    fun setPinVisibility(isVisible: Boolean) {
        v.iconPin.visibility = if (isVisible) View.VISIBLE else View.GONE
        v.iconPin.onClick {
            EventBus.getDefault().post(PinIconClickEvent())
        }
    }

    /**
     * Empty marker events posted to EventBus; only ImageClicked carries data.
     */
    class LinkClicked
    class ImageClicked(val id: Long)
    class PinIconClickEvent

    /**
     * With lastDate the result is a range "start ~ end". The start is always formatted with skip
     * 4, ignoring the skip argument, and the tail text is added after it. The end uses the simple
     * time format when both dates fall in the same calendar year. Spaces in the end label become
     * non-breaking so it stays on one line. Without lastDate the start is formatted with the given
     * skip and optional tail.
     */
    fun getDisplayDate(startDate: Date, startDateTailString: String? = null, lastDate: Date? = null, skip: Int = 0): String {
        val time = context.getString(R.string.post_write_schedule_display_kor_time)

        return if (lastDate != null) {

            val main = DateUtil.formatPostDisplayDate(context, startDate.time, 4, time).toString().let {
                if (startDateTailString != null) {
                    "$it $startDateTailString"
                } else {
                    it
                }
            }

            val left = Calendar.getInstance().also {
                it.time = startDate
            }

            val right = Calendar.getInstance().also {
                it.time = lastDate
            }

            val expireLabel = (if (left.get(Calendar.YEAR) == right.get(Calendar.YEAR)) {
                DateUtil.formatPostDisplayDate(context, lastDate.time, 4, context.getString(R.string.post_write_schedule_display_kor_simple_time))
            } else {
                DateUtil.formatPostDisplayDate(context, lastDate.time, 4, time)
            }).toString().replace(" ", "\u00A0")

            "$main ~\u00A0$expireLabel"
        } else {
            val startText = DateUtil.formatPostDisplayDate(context, startDate.time, skip, time).toString()
            if (startDateTailString != null) {
                "$startText $startDateTailString"
            } else {
                startText
            }
        }
    }

    companion object {
        /**
         * Largest height-to-width ratio (compared by integer division) that checkImageSizeMax lets
         * through for images within both bounds.
         */
        const val POST_IMAGE_MAX_RATIO = 5
    }
}
