/*
 * Deletes a profile once a launched screen returns with a token. onCreate stores the profile id.
 * In onActivityResult, a RESULT_OK result builds a delete request from the stored email, the
 * returned token and fixed agreement and reason values. It then calls validation followed by
 * deletion. On success it shows a dialog whose confirm clears the current profile and returns to
 * MainActivity.
 */
package com.kakao.rocket.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCompletable
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.ProfileDeleteRequest
import com.kakao.rocket.ui.layout.DeleteLayout
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import kotlinx.coroutines.rx2.rxCompletable

class DeleteActivity : BaseActivity<DeleteLayout>() {
    /**
     * A missing extra leaves this at 0; it is not checked here.
     */
    var profileId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; only the result code decides.
        if (Activity.RESULT_OK == resultCode) {
            // Null when the result carries no data.
            val token = data?.getStringExtra("token")

            val profileDeleteRequest = ProfileDeleteRequest().apply {
                email = accountPreference.getMeEmail()
                this.token = token
                agreement = true
                reasonCode = 6
            }

            // andThen starts deletion only after validation completes, so a validation error skips
            // deletion. rxCompletable wraps the coroutine delete call.
            rocketApi.validateDeletingByCompletable(profileId)
                    .andThen(rxCompletable { rocketApi.deleteProfile(profileId, profileDeleteRequest) })
                    .compose(RxLifecycleAndroid.bindActivity<Any>(activityEventSubject))
                    .compose(layout.bindCompletable())
                    .subscribe(ApiCompletable.result {
                        // Shown only after both calls succeed; the false argument is passed to
                        // showDialog.
                        layout.showDialog(R.string.profile_delete_popup, {
                            // Setting -1 clears the current profile selection before navigating.
                            ProfileManager.currentProfileId = -1
                            startActivity(Intent(this@DeleteActivity, MainActivity::class.java).also {
                                // CLEAR_TOP removes the activities above an existing MainActivity.
                                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            })
                        }, false)
                    })
        }
    }

    companion object {
        fun getIntent(context: Context, profileId: Long): Intent =
            Intent(context, DeleteActivity::class.java).putExtra(StringKeySet.profile_id, profileId)
    }
}
