/*
 * Shows a newly created profile's image, name and uuid, and offers two follow-up flows in a web
 * view: creating a wallet and applying for a business channel. The profile is read from the
 * arguments in onCreate. The view is then built, and the view model's wallet and
 * business-verification state are observed to switch between action buttons and status text. Each
 * web flow is launched through an activity-result launcher whose callback asks the view model to
 * reload business info for the profile id, so the observers refresh the screen when the user comes
 * back. profile must be set before initView, the click handlers or any launcher callback run.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ProfileCreatedLayoutBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.BusinessInfo
import com.kakao.rocket.model.Profile
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.activity.ManagementActivity
import com.kakao.rocket.ui.activity.StoreManagementWebViewActivity
import com.kakao.rocket.v3.ui.activity.Condition
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.ProfileCreatedViewModel
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ProfileCreatedFragment : PlusFriendBaseFragment() {

    private lateinit var viewBinding: ProfileCreatedLayoutBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily so that the injected viewModelFactory is already set when VM is first read.
     */
    override val VM: ProfileCreatedViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ProfileCreatedViewModel::class.java) }
    private lateinit var profile: Profile

    /**
     * Launchers are registered as property initializers because registration has to happen before
     * the fragment starts. This one posts the wallet update event and refetches whatever result
     * code comes back.
     */
    private val createWalletRegisterActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        EventBus.getDefault().post(ManagementActivity.WalletUpdateEvent())
        VM.getBusinessInfo(profile.id)
    }

    /**
     * Only RESULT_OK posts BusinessInfoRegister and refetches. A cancelled return leaves the
     * screen unchanged.
     */
    private val businessInfoRegisterActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(ManagementActivity.BusinessInfoRegister())
            VM.getBusinessInfo(profile.id)
        }
    }
    /**
     * Refetches on any result code but posts no event.
     */
    private val businessChannelRegisterActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        VM.getBusinessInfo(profile.id)
    }

    /**
     * Maps each verification status to a styled string. ApplyReVerification passes its dueDate as
     * a format argument, and any unlisted status falls back to the waiting text.
     */
    private fun getStatusString(status: BusinessInfo.ManageItemStatus): Spanned {

        return when (status) {
            is BusinessInfo.ManageItemStatus.WaitingForVerification -> {
                Html.fromHtml(getString(R.string.profile_created_made_biz_channel_state_wait), Html.FROM_HTML_MODE_LEGACY)
            }
            is BusinessInfo.ManageItemStatus.VerificationDone -> {
                Html.fromHtml(getString(R.string.profile_created_made_biz_channel_state_done), Html.FROM_HTML_MODE_LEGACY)
            }
            is BusinessInfo.ManageItemStatus.ApplyReVerification -> {
                Html.fromHtml(getString(R.string.profile_created_made_biz_channel_state_reapply, status.dueDate), Html.FROM_HTML_MODE_LEGACY)
            }
            is BusinessInfo.ManageItemStatus.SubmitPartnerInfo -> {
                Html.fromHtml(getString(R.string.profile_created_made_biz_channel_state_submit), Html.FROM_HTML_MODE_LEGACY)
            }
            is BusinessInfo.ManageItemStatus.VerificationRejected -> {
                Html.fromHtml(getString(R.string.profile_created_made_biz_channel_state_reject), Html.FROM_HTML_MODE_LEGACY)
            }
            else -> Html.fromHtml(getString(R.string.profile_created_made_biz_channel_state_wait), Html.FROM_HTML_MODE_LEGACY)
        }


    }

    private fun goToMakeBizChannelPage() {
        // Returns silently when encodedId is null or the fragment is detached, so the button does
        // nothing.
        val pfId = profile.encodedId ?: return
        val context = context ?: return

        // Reads the current status. SubmitPartnerInfo opens the business info registration screen
        // instead of the verification page.
        if (VM.onBizVerifiedStatus.value() is BusinessInfo.ManageItemStatus.SubmitPartnerInfo) {
            businessInfoRegisterActivityForResult.launch(StoreManagementWebViewActivity.newIntentForBusinessInfoRegister(context, pfId))
        } else {
            // The encoded id fills the path, so an id of abc gives
            // /m/abc/verifications?referer=channel_app.
            val url = String.format("https://partner-center.example/m/%s/verifications?referer=channel_app", pfId)
            // Finish the web view once it navigates to a "pfcenter" scheme URL whose host starts with "close"
            val defaultConditions = Conditions(
                Condition(
                    { scheme, returnUrl, _, _ ->
                        returnUrl.lowercase().startsWith("close") && scheme?.lowercase()?.startsWith("pfcenter") == true
                    },
                    WebViewNavEvent.Finish
                )
            )
            val title = getString(R.string.label_business_info_apply_for_business_channel)
            val intent = PlusFriendWebViewActivity.newIntent(context, url, defaultConditions, "", title, true)
            businessChannelRegisterActivityForResult.launch(intent)
        }
    }

    private fun goToMakeWalletPage() {
        val pfId = profile.encodedId ?: return
        val context = context ?: return

        // Same pattern as the verification page; an id of abc gives
        // /m/abc/wallets?referer=channel_app.
        val url = String.format("https://partner-center.example/m/%s/wallets?referer=channel_app", pfId)
        // Finish the web view once it navigates to a "pfcenter" scheme URL whose host starts with "close"
        val defaultConditions = Conditions(
            Condition(
                { scheme, returnUrl, _, _ ->
                    returnUrl.lowercase().startsWith("close") && scheme?.lowercase()?.startsWith("pfcenter") == true
                },
                WebViewNavEvent.Finish
            )
        )
        val title = getString(R.string.label_create_new_wallet)
        val intent = PlusFriendWebViewActivity.newIntent(context, url, defaultConditions, "", title, true)
        createWalletRegisterActivityForResult.launch(intent)
    }

    private fun initView() {
        // When there is no usable image url, the bundled default profile image is loaded instead.
        val url = profile.profileImage?.properImageUrl
        if (url != null) {
            Glide.with(this)
                .load(url)
                .dontAnimate()
                .into(viewBinding.thumbnail)
        } else {
            Glide.with(this)
                .load(R.drawable.img_basic_profileimage)
                .dontAnimate()
                .into(viewBinding.thumbnail)
        }
        // Spaces become no-break spaces so the name is not wrapped between words.
        viewBinding.profileName.text = profile.name.replace(" ", "\u00A0")

        // The uuid view is hidden when the uuid is null or empty, and its text is set to an empty
        // string for null.
        viewBinding.profileUuid.visibleOrGone(!profile.uuid.isNullOrEmpty())
        viewBinding.profileUuid.text = profile.uuid ?: ""
    }

    private fun observeViewModel() {

        VM.onHasWallet.invoke(this) {
            // The wallet button and the made-wallet text are shown mutually exclusively.
            viewBinding.tvMakeWalletBtn.visibility = if (it) View.GONE else View.VISIBLE
            viewBinding.tvMadeWalletText.visibility = if (it) View.VISIBLE else View.GONE
        }

        VM.onBizVerifiedStatus.invoke(this) {
            // These five statuses mean the business info was fetched and has a state that
            // getStatusString can display.
            val successToGetBusinessInfo = it is BusinessInfo.ManageItemStatus.WaitingForVerification
                    || it is BusinessInfo.ManageItemStatus.VerificationDone
                    || it is BusinessInfo.ManageItemStatus.ApplyReVerification
                    || it is BusinessInfo.ManageItemStatus.SubmitPartnerInfo
                    || it is BusinessInfo.ManageItemStatus.VerificationRejected

            // ErrorItem and ApplyForVerification bring the button back. Any other status leaves
            // both views as they were.
            if (successToGetBusinessInfo) {
                viewBinding.tvMakeBizChannelBtn.visibility = View.GONE
                viewBinding.tvMadeBizChannelText.text = getStatusString(it)
                viewBinding.tvMadeBizChannelText.visibility = View.VISIBLE

            } else if (it is BusinessInfo.ManageItemStatus.ErrorItem || it is BusinessInfo.ManageItemStatus.ApplyForVerification) {
                viewBinding.tvMakeBizChannelBtn.visibility = View.VISIBLE
                viewBinding.tvMadeBizChannelText.visibility = View.GONE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the argument is missing, profile stays uninitialized and onCreateView finishes
            // the activity.
            profile = it.getParcelable<Profile>(StringKeySet.profile) ?: return@let
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A saved profile means the fragment is being recreated. Instead of redisplaying this
        // screen, it opens MainActivity on the dashboard tab for that profile and finishes the
        // current activity, ignoring any exception.
        savedInstanceState?.getParcelable<Profile>(StringKeySet.profile)?.let {
            profile = it
            try {
                activity?.let {
                    val uri = Landing.createUri(profile.id, MainTabFragment.TabType.DashBoard)
                    startActivity(MainActivity.getIntent(it, uri))
                }
                activity?.finish()
            } catch (ignored: Exception) {
            }

        }
        // Without a profile there is nothing to show. Returning null gives no view, so
        // onViewCreated is not called and the code that reads profile and viewBinding never runs.
        if (!this::profile.isInitialized) {
            activity?.finish()
            return null
        }


        viewBinding = ProfileCreatedLayoutBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the profile is what lets onCreateView detect a recreation.
        outState.putParcelable(StringKeySet.profile, profile)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs first because the observers and click handlers rely on viewBinding and profile
        // being ready.
        initView()
        observeViewModel()

        viewBinding.tvGoProfile.onClick {
            // The go-to-profile action simply leaves through the activity's back handling.
            activity?.onBackPressed()
        }

        viewBinding.tvMakeWalletBtn.onClick {
            goToMakeWalletPage()
        }

        viewBinding.tvMakeBizChannelBtn.onClick {
            goToMakeBizChannelPage()

        }

    }
}
