/*
 * Shows the user's uploaded videos in Compose and returns the chosen public video to the caller as
 * an activity result. onCreate starts page tracking, collects the view model's UI state with
 * lifecycle awareness, and triggers the first fetch. A full-screen network error appears only when
 * an error arrives with no previously loaded items; otherwise UiStateContent renders the list,
 * which pages through loadMore. Clicking a private item shows a toast and keeps the screen open.
 */
package com.kakao.rocket.video.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue

import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.UploadedVideoBackClickEvent
import com.kakao.rocket.tracker.UploadedVideoItemClickEvent
import com.kakao.rocket.tracker.UploadedVideoPage
import com.kakao.rocket.ui.activity.UploadedVideoItem
import com.kakao.rocket.ui.activity.UploadedVideoNetworkErrorScreen
import com.kakao.rocket.ui.activity.UploadedVideoScreen
import com.kakao.rocket.ui.model.UiState
import com.kakao.rocket.ui.util.UiStateContent
import com.kakao.rocket.v4.collectAsStateWithLifecycle
import com.kakao.rocket.video.model.UploadedVideoState

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class UploadedVideoActivity : Hilt_UploadedVideoActivity() {

    /**
     * The empty Ref.ObjectRef means the view model is created and registered with the activity on
     * the first access of viewModel.
     */
    override val viewModel: UploadedVideoViewModel by PlusViewModelsDelegate(Ref.ObjectRef(), activity = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            with(Tracker) { UploadedVideoPage.trackWithProfileId() }
        }

        setContent {
            val uiState by viewModel.collectAsStateWithLifecycle()
            // Keyed on Unit, this effect calls fetch once when the content first enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetch()
            }
            RocketTheme {
                val errorState = uiState as? UiState.Error<UploadedVideoState>
                // An error that arrives after items were already loaded falls through to the list
                // branch, so the existing results stay visible instead of being replaced by the
                // error screen.
                if (errorState != null && errorState.previousData.items.isEmpty()) {
                    UploadedVideoNetworkErrorScreen(
                        onBackClick = {
                            with(Tracker) { UploadedVideoBackClickEvent().track() }
                            finish()
                        },
                        onRetry = {
                            viewModel.fetch()
                        },
                    )
                } else {
                    UiStateContent(
                        uiState = uiState
                    ) { state ->
                        UploadedVideoScreen(
                            onBackClick = {
                                with(Tracker) { UploadedVideoBackClickEvent().track() }
                                finish()
                            },
                            items = state.items,
                            onVideoItemClick = {
                                with(Tracker) { UploadedVideoItemClickEvent().track() }
                                onVideoItemClick(it)
                            },
                            onLoadMore = { viewModel.loadMore() }
                        )
                    }
                }
            }
        }
    }

    private fun onVideoItemClick(item: UploadedVideoItem) {
        if (item.isPrivate) {
            showPrivateVideoNotice()
        } else {
            // The result intent has no target component; readers find the six fields by these
            // string keys, so renaming a key breaks whoever reads the result.
            Intent().also { intent ->
                intent.putExtra("extra_uploaded_video_id", item.id)
                intent.putExtra("extra_uploaded_video_vid", item.vid)
                intent.putExtra("extra_uploaded_video_title", item.title)
                intent.putExtra("extra_uploaded_video_thumbnail", item.thumbnailUri)
                intent.putExtra("extra_uploaded_video_preview", item.previewUrl)
                intent.putExtra("extra_uploaded_video_duration_sec", item.durationSec)

                // setResult is called before finish so that the result is delivered with
                // RESULT_OK.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun showPrivateVideoNotice() {
        Toast.makeText(this, R.string.uploaded_video_private_notice, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Builds an explicit intent for this screen; launch it for a result to receive the
         * selected video's extras.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, UploadedVideoActivity::class.java)
        }
    }
}
