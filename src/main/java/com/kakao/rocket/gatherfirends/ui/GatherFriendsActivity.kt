/*
 * Shows a profile's QR code and its shareable identifiers and links, and lets the user copy each
 * one or save the QR area as an image. The profile id comes from the launching intent built by
 * getIntent, or falls back to the current profile. onCreate passes that id to the view model;
 * initView sets row visibility and titles; observeViewModel fills in the QR, colors, texts and the
 * optional place link as values arrive; setOnClickListeners wires copy and save. Saving runs
 * captureQRInfo, then saveBitmap behind checkSavePermission, which writes a file and passes its
 * path to MediaUtils.insertImage. The background color taken from the profile also decides the
 * text color and the fill of the captured image.
 */
package com.kakao.rocket.gatherfirends.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import androidx.activity.viewModels
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.extension.getBackgroundColor
import com.kakao.rocket.databinding.ActivityGatherFriendsBinding
import com.kakao.rocket.databinding.GatherFriendLinkItemBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.GatherFriendBackClickEvent
import com.kakao.rocket.tracker.GatherFriendImageSaveClickEvent
import com.kakao.rocket.tracker.GatherFriendSearchIdCopyEvent
import com.kakao.rocket.tracker.GatherFriendChannelUrlCopyEvent
import com.kakao.rocket.tracker.GatherFriendChatUrlCopyEvent
import com.kakao.rocket.tracker.GatherFriendAddFriendUrlCopyEvent
import com.kakao.rocket.tracker.GatherFriendKakaoMapPlaceUrlCopyEvent
import com.kakao.rocket.tracker.GatherFriendPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.utils.ImageUtils
import com.kakao.rocket.util.FileUtils
import com.kakao.rocket.util.MediaUtils
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.ProfileThemeHelper
import com.kakao.rocket.util.QRCodeUtils
import com.kakao.rocket.util.Repository
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.util.toast
import com.kakao.rocket.widget.CenterImageSpan
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

/**
 *  내 프로필 알리기 전용 페이지
 */
@AndroidEntryPoint
class GatherFriendsActivity : Hilt_GatherFriendsActivity() {

    override val viewModel: GatherFriendViewModel by viewModels()

    private val binding: ActivityGatherFriendsBinding by lazy {
        ActivityGatherFriendsBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily so the intent is available. When the intent has no profile_id extra, the current
     * profile's id is used, the same default that getIntent applies.
     */
    private val profileId: Long by lazy {
        intent.getLongExtra(StringKeySet.profile_id, ProfileManager.currentProfileId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackPageOnStartToResume {
            Tracker.trackWithProfileId(
                page = GatherFriendPage,
                profileId = profileId,
            )
        }

        // Content must be set before initView, observeViewModel and setOnClickListeners touch
        // binding views. The load is requested with the same profileId that is used for page
        // tracking.
        setContentView(binding.root)
        viewModel.loadInitInfo(profileId)

        initView()
        observeViewModel()
        setOnClickListeners()
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the toolbar home/up item is tracked. The call still falls through to super, so
            // default navigation is kept.
            Tracker.track(GatherFriendBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * QR 요소들로 이루어진 레이아웃을 비트맵으로 만들기
     */
    private fun captureQRInfo(): Bitmap {
        // The margin is 78 dp converted with the system display density. For example, a density of
        // 3.0 gives 234f.
        val margin = (78f * Resources.getSystem().displayMetrics.density)
        val clQrCaptureContainer = binding.clQrCaptureContainer
        val outputWidth = clQrCaptureContainer.width
        // The bitmap is two margins taller than the container. With a density of 3.0, an 800×1000
        // container yields an 800×1468 bitmap. margin.toInt() truncates, so a fractional margin
        // loses less than a pixel per band.
        val outputHeight = clQrCaptureContainer.height + margin.toInt() * 2
        val outPutBitmap = Bitmap.createBitmap(
            outputWidth,
            outputHeight,
            Bitmap.Config.ARGB_8888
        )

        val toDraw = Paint().apply {
            val backgroundColor = binding.clProfile.getBackgroundColor()
            color = backgroundColor
        }

        val canvas = Canvas(outPutBitmap)
        // Fills the whole bitmap, margin bands included, with the profile panel's current
        // background color, which observeViewModel sets from the profile.
        canvas.drawRect(
            0f,
            0f,
            clQrCaptureContainer.width.toFloat(),
            outputHeight.toFloat(),
            toDraw
        )
        // Shifts drawing down by the margin so the container sits between equal top and bottom
        // bands of fill color.
        canvas.translate(0f, margin)
        clQrCaptureContainer?.draw(canvas)

        return outPutBitmap
    }

    /**
     * Runs action only when the save permission is already granted. Otherwise it requests the
     * permission with request code 101, and action is not run in this call.
     */
    private fun checkSavePermission(action: () -> Unit) =
        if (PermissionUtils.hasPermissionsForSaveMedia(this))
            action()
        else
            PermissionUtils.requestPermissionsForSaveMedia(
                this,
                R.string.permission_req_save,
                101
            )

    @SuppressLint("ServiceCast")
    private fun copyString(view: GatherFriendLinkItemBinding) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("copiedText", view.tvSubDescription.text)
        clipboard.setPrimaryClip(clip)

        // The toast is shown only up to API 32, because from API 33 the platform shows its own
        // clipboard confirmation. The searchable id row gets its own message; every other row gets
        // the link message.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            when (view) {
                binding.searchableId -> toast(R.string.gather_fried_copy_searchable_id_toast_message)
                else -> toast(R.string.gather_fried_copy_link_toast_message)
            }

        }
    }

    private fun initView() {
        // The profile panel, the channel rows and their dividers are shown only when
        // hasChannelWithRole is true. The place URL row is not touched here; the confirm-id
        // collector toggles it.
        val hasBizRole = BizSpaceManager.hasChannelWithRole()
        binding.clProfile.visibleOrGone(hasBizRole)
        binding.searchableId.root.visibleOrGone(hasBizRole)
        binding.channelUrl.root.visibleOrGone(hasBizRole)
        binding.chattingUrl.root.visibleOrGone(hasBizRole)
        binding.addFriendUrl.root.visibleOrGone(hasBizRole)

        binding.dividerSearchableId.visibleOrGone(hasBizRole)
        binding.dividerChannelUrl.visibleOrGone(hasBizRole)
        binding.dividerChattingUrl.visibleOrGone(hasBizRole)
        binding.dividerAddFriendUrl.visibleOrGone(hasBizRole)

        binding.searchableId.tvTitle.text = getString(R.string.gather_friend_searchable_id)
        binding.channelUrl.tvTitle.text = getString(R.string.gather_friend_channel_url)
        binding.chattingUrl.tvTitle.text = getString(R.string.gather_friend_chatting_url)
        binding.addFriendUrl.tvTitle.text = getString(R.string.gather_friend_add_friend_url)
        binding.addKakaoMapPlaceUrl.tvTitle.text =
            getString(R.string.gather_friend_add_kakao_map_url)
    }

    /**
     * Returns true when the approximate brightness is above 0.65. setProfileTextColor uses this to
     * choose dark text on bright backgrounds.
     */
    private fun isBrightnessWidthColor(color: Int): Boolean {
        val approximateBrightnessOfColor =
            ImageUtils.getApproximateBrightnessOfColor(color)
        return approximateBrightnessOfColor > 0.65
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                // Each profile emission rebuilds the QR image, colors, link texts and name.
                viewModel.collectProfile { profile ->
                    if (Strings.isNotBlankOrNull(profile.permalink)) {
                        val qrString = QRCodeUtils.toBitmap(
                            this@GatherFriendsActivity,
                            profile.permalink ?: return@collectProfile
                        )
                        binding.ivQr.setImageBitmap(qrString)
                    }

                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse. A null color falls back to DEFAULT_COLOR. Both views get the same
                    // color, so the captured image matches the panel.
                    binding.clProfile.setBackgroundColor(Color.parseColor(profile.backgroundColor ?: DEFAULT_COLOR))
                    binding.clQrCaptureContainer.setBackgroundColor(Color.parseColor(profile.backgroundColor ?: DEFAULT_COLOR))

                    binding.searchableId.tvSubDescription.text = "@${profile.searchId}"
                    binding.channelUrl.tvSubDescription.text = profile.permalink
                    // The chat and add-friend links are the permalink plus a suffix. For example,
                    // permalink p gives p/chat and p/friend.
                    binding.chattingUrl.tvSubDescription.text = "${profile.permalink}/chat"
                    binding.addFriendUrl.tvSubDescription.text = "${profile.permalink}/friend"

                    setProfileName(profile.name, profile.verificationType != null, profile.backgroundColor)
                    // Must follow the setBackgroundColor calls above, because it reads clProfile's
                    // background color back.
                    setProfileTextColor()
                }
            }

            launch {
                viewModel.collectConfirmId { confirmedLocationPlaceId ->
                    binding.addKakaoMapPlaceUrl.root.visibleOrGone(confirmedLocationPlaceId != null)
                    confirmedLocationPlaceId?.let {
                        binding.addKakaoMapPlaceUrl.tvSubDescription.text =
                            "${PhaseConfig.KAKAO_MAP_PLACE_URL}/${it}"
                    }
                }
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap) =
        checkSavePermission {
            // The file goes under the app-specific external Pictures directory with a generated
            // jpg name.
            val fileName = Repository.getFileNameInPhoto("jpg")
            val file = FileUtils.bitmapToFile(
                bitmap,
                "${getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/$fileName"
            )

            // A failure toast is shown and insertion is skipped when FileUtils.isFileExist reports
            // that the file is absent.
            if (!FileUtils.isFileExist(file)) {
                toast(R.string.preview_download_failed)
                return@checkSavePermission
            }

            // The result is observed on the main thread so the toasts run there. A null result
            // from insertImage also produces the failure toast.
            file?.absolutePath?.let { absolutePath ->
                MediaUtils.insertImage(absolutePath)
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        ApiSingle.result(
                            onSuccess = { toast(R.string.gather_fried_save_image_toast_message) },
                            onError = { toast(R.string.preview_download_failed) }
                        ),
                    )
                    ?: toast(R.string.preview_download_failed)
            }
        }

    private fun setOnClickListeners() {
        binding.btnSaveImage.setOnGentleClickListener {
            // The capture is posted to the QR view's queue, so it runs on the UI thread after
            // pending layout. The click event is tracked right away, before the capture runs.
            binding.ivQr.post {
                saveBitmap(
                    captureQRInfo()
                )
            }
            Tracker.track(
                GatherFriendImageSaveClickEvent(
                    id = profileId
                )
            )
        }

        // One handler pattern serves all five rows. Each row copies its own tvSubDescription text,
        // and the when matches the row's binding to choose the tracking event.
        listOf(
            binding.searchableId,
            binding.channelUrl,
            binding.chattingUrl,
            binding.addFriendUrl,
            binding.addKakaoMapPlaceUrl
        ).forEach { view ->
            view.btnCopy.setOnGentleClickListener {
                copyString(view)

                when (view) {
                    binding.searchableId -> Tracker.track(GatherFriendSearchIdCopyEvent(id = profileId))
                    binding.channelUrl -> Tracker.track(GatherFriendChannelUrlCopyEvent(id = profileId))
                    binding.chattingUrl -> Tracker.track(GatherFriendChatUrlCopyEvent(id = profileId))
                    binding.addFriendUrl -> Tracker.track(GatherFriendAddFriendUrlCopyEvent(id = profileId))
                    binding.addKakaoMapPlaceUrl -> Tracker.track(GatherFriendKakaoMapPlaceUrlCopyEvent(id = profileId))
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setProfileName(name: String, isBadgeVisible: Boolean, backgroundColor: String?) {
        if (isBadgeVisible.not()) {
            binding.tvProfileName.text = name
            return
        }

        // If the badge drawable cannot be loaded, the method returns and tvProfileName keeps its
        // previous text.
        val badgeDrawable = getDrawable(ProfileThemeHelper.getBgColorType(backgroundColor).badgeRes) ?: return
        badgeDrawable.setBounds(0, 0, badgeDrawable.intrinsicWidth, badgeDrawable.intrinsicHeight)

        // Two spaces are appended and the badge replaces the second one. For name abc the string
        // is "abc  " (length 5), and the span covers index 4 to 5, leaving index 3 as a gap.
        SpannableString("$name  ").run {
            setSpan(CenterImageSpan(badgeDrawable, Metrics.toPx(2.5f)), name.length + 1, name.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvProfileName.text = this
        }
    }

    @SuppressLint("ResourceType")
    private fun setProfileTextColor() {
        // Uses dark text on bright panel colors and white text otherwise, applied to both texts
        // that sit over the panel.
        val textColor = getColor(
            if (isBrightnessWidthColor(binding.clProfile.getBackgroundColor())) R.color.dayonly_gray900s else R.color.dayonly_white002s,
        )

        binding.tvProfileName.setTextColor(textColor)
        binding.tvQrDescription.setTextColor(textColor)

    }

    companion object {

        private const val DEFAULT_COLOR = "#F5F5F5"

        /**
         * Builds the launch intent. Omitting profileId targets the current profile.
         */
        fun getIntent(context: Context, profileId: Long = ProfileManager.currentProfileId): Intent {
            return Intent(context, GatherFriendsActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
            }
        }
    }
}
