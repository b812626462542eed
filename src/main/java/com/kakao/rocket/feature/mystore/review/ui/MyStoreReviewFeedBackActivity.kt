/*
 * An Android screen where a store profile turns a review-feedback setting on or off and returns
 * the final value to the caller. The launch intent carries a profile id and the current "Y"/"N"
 * value, and the companion reads both to build the view model through the factory given to
 * plusViewModels. Flipping the switch sends "Y" or "N" to the view model. The activity watches its
 * reviewFeedback flow: a blank value reverts the switch, and any non-blank value posts an update
 * event and finishes with that value as the result. onCreate sets the content view before
 * setupViews and observeViewModel use the binding.
 */
package com.kakao.rocket.feature.mystore.review.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.core.BusinessEvent
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.ActivityMyStoreReviewFeedbackBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.MyStoreReviewFeedBackBackClickEvent
import com.kakao.rocket.tracker.MyStoreReviewFeedBackKakaoMapReviewToggleClickEvent
import com.kakao.rocket.tracker.MyStoreReviewFeedBackPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setHighlightColor
import com.kakao.rocket.util.setLink
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.base.plusViewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyStoreReviewFeedBackActivity : Hilt_MyStoreReviewFeedBackActivity() {

    companion object {
        /**
         * Builds the launch intent. feedBack may be null, and then the switch starts unchecked
         * because only "Y" in any case counts as on.
         */
        fun getIntent(context: Context, profileId: Long, feedBack: String?): Intent {
            return Intent(context, MyStoreReviewFeedBackActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("feedBack", feedBack)
        }

        /**
         * Reads the extras back under the same keys that getIntent writes. A missing profile id
         * becomes 0L.
         */
        private fun toViewModel(intent: Intent, factory: MyStoreReviewFeedBackViewModel.Factory): MyStoreReviewFeedBackViewModel {
            return factory.create(
                profileId = intent.getLongExtra(StringKeySet.profile_id, 0L),
                feedback = intent.getStringExtra("feedBack")
            )
        }
    }

    /**
     * The view model is created on first access, and the intent is read at that moment.
     */
    override val viewModel: MyStoreReviewFeedBackViewModel by plusViewModels(
        creationCallback = { factory: MyStoreReviewFeedBackViewModel.Factory ->
            toViewModel(intent, factory)
        }
    )

    /**
     * Inflated once and shared by setupViews and the flow collector, so both work on the same view
     * tree.
     */
    private val binding: ActivityMyStoreReviewFeedbackBinding by lazy {
        ActivityMyStoreReviewFeedbackBinding.inflate(layoutInflater)
    }

    /**
     * Compares against "Y" ignoring case: "y" and "Y" give true, while "N", null or anything else
     * gives false.
     */
    private fun convertStringToBoolean(value: String?): Boolean {
        return Strings.equalsIgnoreCase("Y", value)
    }

    /**
     * Sets RESULT_OK with the value under "feedBack", the same key getIntent uses, then closes the
     * screen.
     */
    private fun finish(feedback: String) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("feedBack", feedback)
        })

        finish()
    }

    private fun observeViewModel() {
        repeatOnStarted {
            launch {
                // collectLatest drops work on an older value when a newer one arrives, and
                // repeatOnStarted restarts collection each time the screen starts again.
                viewModel.reviewFeedback.collectLatest {
                    when {
                        // A null value is ignored.
                        it == null -> {
                        }
                        // A blank value puts the switch back through revertCheckedState.
                        it.isBlank() -> {
                            binding.layFeedback.revertCheckedState()
                        }
                        else -> {
                            // Posts the update event before finishing, so bus listeners hear of
                            // the change, then returns the value, for example "N", to the caller.
                            EventBusManager.post(BusinessEvent.Update)
                            finish(it)
                        }
                    }
                }
            }
        }
    }

    private fun setupViews(binding: ActivityMyStoreReviewFeedbackBinding) {
        // with returns Unit here, which matches the function's Unit return type.
        return with(binding) {
            tvFeedbackDesc1.setHighlightColor(
                fullStr = getString(R.string.mystore_review_feedback_setting_desc1),
                pointStr = getString(R.string.mystore_review_feedback_setting_desc1_point),
                pointColor = R.color.dayonly_gray800s
            )
            tvFeedbackDesc2.setHighlightColor(
                fullStr = getString(R.string.mystore_review_feedback_setting_desc2),
                pointStr = getString(R.string.mystore_review_feedback_setting_desc2_point),
                pointColor = R.color.dayonly_gray800s
            )

            // Colours the point substring blue and makes it a link that opens the policy page in
            // the in-app web view, titled with that same substring.
            tvFeedbackPolicyDesc2.setLink(
                fullStr = getString(R.string.mystore_review_feedback_policy_desc2),
                pointStr = getString(R.string.mystore_review_feedback_policy_desc2_point),
                pointColor = R.color.dayonly_blue500s
            ) {
                startActivity(PlusFriendWebViewActivity.newIntent(
                        this@MyStoreReviewFeedBackActivity,
                        "http://www.vendor.example/policy/right",
                        title = getString(R.string.mystore_review_feedback_policy_desc2_point)
                ))
            }

            tvFeedbackPolicyDesc3.setLink(
                fullStr = getString(R.string.mystore_review_feedback_policy_desc3),
                pointStr = getString(R.string.mystore_review_feedback_policy_desc3_point),
                pointColor = R.color.dayonly_blue500s
            ) {
                startActivity(PlusFriendWebViewActivity.newIntent(
                        this@MyStoreReviewFeedBackActivity,
                        "https://cs.vendor.example/requests?category=63&locale=ko&node=18266&service=41",
                        title = getString(R.string.mystore_review_feedback_policy_desc3_point)
                ))
            }

            // Each check change sends "Y" when on and "N" when off to the view model. Toggle
            // clicks are only tracked.
            layFeedback.setOnCheckedChangeListener(object : FeedBackSettingLayout.OnCheckedChangeListener {
                override fun onCheckedChanged(isChecked: Boolean) {
                    viewModel.modifyFeedBack(
                            if (isChecked) "Y" else "N")
                }

                override fun onToggleClicked() {
                    Tracker.track(MyStoreReviewFeedBackKakaoMapReviewToggleClickEvent)
                }
            })

            // The initial state comes from the value passed at launch, so "y" shows the switch on
            // and null shows it off.
            layFeedback.setChecked(convertStringToBoolean(viewModel.feedback))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records the page view through the helper whenever the screen moves from started to
        // resumed.
        trackPageOnStartToResume {
            Tracker.trackWithProfileId(MyStoreReviewFeedBackPage)
        }

        setContentView(binding.root)
        setupViews(binding)
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar up button is tracked. The superclass still handles every item and
        // supplies the return value.
        if (item.itemId == android.R.id.home) {
            Tracker.track(MyStoreReviewFeedBackBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }
}
