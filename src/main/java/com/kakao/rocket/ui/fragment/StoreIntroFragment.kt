/*
 * Shows the store intro screen with three buttons: a guide page opened in an external viewer, a
 * support page opened in the in-app web view, and store linking. Only master users can launch the
 * linking screen. Other users get an alert dialog instead. When the linking screen returns
 * RESULT_OK, the host activity is closed. The view model comes from the activity, so profileId and
 * isMaster are read from state shared with that activity.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.kakao.rocket.R
import com.kakao.rocket.databinding.StoreIntroLayoutBinding
import com.kakao.rocket.ui.activity.StoreLinkActivity
import com.kakao.rocket.ui.activity.StoreManagementWebViewActivity
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.v3.ui.fragment.PlusFriendBaseFragment
import com.kakao.rocket.v3.ui.viewmodel.MyStoreViewModel

class StoreIntroFragment : PlusFriendBaseFragment() {
    /**
     * Activity-scoped, so this fragment reads the same MyStoreViewModel instance as its host
     * activity.
     */
    override val VM: MyStoreViewModel by activityViewModels()
    private lateinit var VB: StoreIntroLayoutBinding

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is started. Only an OK result is acted on; cancel or any other code leaves the
     * screen open.
     */
    private val linkStoreResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A successful link ends the whole host activity, not just this fragment. The safe
            // call skips this if the fragment is already detached.
            activity?.finish()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root is not attached here; the fragment manager
        // adds the returned view itself.
        VB = StoreIntroLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAction()
    }

    fun bindAction() {
        // With no context the listeners are never bound, and the buttons do nothing.
        context ?: return

        with(VB) {
            guideButton.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop-guide.example/m/userguide?t_src=channel&t_ch=ma_center&t_obj=ma_mystore_userguide"))) }

            qnaButton.setOnClickListener { startActivity(StoreManagementWebViewActivity.newIntent(requireContext(), "https://support.example/helps?service=190", getString(R.string.customer_center_help))) }

            linkStoreButton.setOnClickListener {
                // The same isMaster value is also passed to the linking screen's intent.
                if (VM.isMaster) {
                    linkStoreResult.launch(StoreLinkActivity.getIntent(requireContext(), VM.profileId, VM.isMaster))
                } else {
                    DialogUtils.showDialog(requireContext(), getString(R.string.store_link_master_permission_alert))
                }
            }
        }
    }
}
