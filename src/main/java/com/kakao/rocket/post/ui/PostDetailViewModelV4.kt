/*
 * Shows one published post by loading it through the repository and turning each result into
 * screen state, toasts, alerts, errors or a finish signal. The post passed in, if any, is shown at
 * once, then a fresh load runs. Delete and pin actions act on the post in the current state, and
 * each success posts a PostDataChangedEvent on the default EventBus so other screens can update.
 * In every action, a 404 means the post is gone: a removal event is sent, then an alert appears
 * whose action closes the screen.
 */
package com.kakao.rocket.post.ui

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.event.PostDataChangedEvent
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v4.Error
import com.kakao.rocket.v4.UiStateViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PostDetailViewModelV4 @AssistedInject constructor(
  @Assisted val profileId: Long,
  @Assisted val postId: Int,
  @Assisted private val initialPost: PublishedPost?,
  private val repository: RocketRepository,
) : UiStateViewModel<PostDetailState>(PostDetailState(post = initialPost)) {
  
  val postDetailState get() = previousData
  
  /**
   * The passed-in post is shown before the request returns. loadPost still runs, so the server
   * copy replaces it.
   */
  init {
    initialPost?.let { post ->
      setSuccess(PostDetailState(post = post, isPinned = post.pinned))
    }
    loadPost()
  }

  /**
   * With no post loaded, a bare PublishedPost carrying only postId is sent, so listeners still get
   * the id of the removed post.
   */
  private fun sendPostRemovedEvent() {
    EventBus.getDefault().post(
      PostDataChangedEvent(
        previousData.post ?: PublishedPost().apply { id = postId },
        PostDataChangedEvent.Type.post_removed,
        PostDataChangedEvent.Kind.Published,
        TAG,
      )
    )
  }

  fun deletePost() {
    // Does nothing until a post is in state.
    val post = previousData.post ?: return
    launch {
      repository.deletePost(profileId, post.id)
        .onSuccess {
          toastMessageId.emit(R.string.msg_delete_post_success)
          EventBus.getDefault().post(
            PostDataChangedEvent(
              post,
              PostDataChangedEvent.Type.post_removed,
              PostDataChangedEvent.Kind.Published,
              TAG,
            )
          )
          // The removal event is posted before the finish signal, so other screens hear of the
          // delete even as this one closes.
          finishView.emit(Unit)
        }
        .onFailure { error ->
          if (error.httpErrorCode == 404) {
            sendPostRemovedEvent()
            alertMessageForAction.emit(
              GlobalApplication.getInstance()
                .getString(R.string.comment_post_not_exist) to {
                // The alert action is a plain lambda, so emitting the suspend signal needs a
                // launch in viewModelScope.
                viewModelScope.launch { finishView.emit(Unit) }
              }
            )
          } else {
            this@PostDetailViewModelV4.error.emit(error)
          }
        }
    }
  }

  fun loadPost() {
    // No request is made while profileId is -1 or postId is 0.
    if (profileId == -1L || postId == 0) return
    launchWithStateLoading(showProgressDialog = true) {
      repository.getPost(profileId, postId, null, null)
        .onSuccess { post ->
          setSuccess(PostDetailState(post, post.pinned))
        }
        .onFailure { error ->
          when {
            error.httpErrorCode == 404 -> {
              sendPostRemovedEvent()
              alertMessageForAction.emit(
                GlobalApplication.getInstance()
                  .getString(R.string.comment_post_not_exist) to {
                  viewModelScope.launch { finishView.emit(Unit) }
                }
              )
            }

            // Only this exact pair, status 400 with code -2083, gets the altered error; any other
            // 400 goes to the else branch.
            error.httpErrorCode == 400 && error.code == -2083 -> {
              this@PostDetailViewModelV4.error.emit(
                error.finishViewOnError().disableCancelable()
              )
            }

            else -> {
              this@PostDetailViewModelV4.error.emit(error)
            }
          }
        }
    }
  }

  /**
   * Same request as loadPost but without a progress dialog; by default, network failures are still
   * emitted but marked to show no alert.
   */
  fun refreshPost(silent: Boolean = true) {
    if (profileId == -1L || postId == 0) return
    launchWithStateLoading(showProgressDialog = false) {
      repository.getPost(profileId, postId, null, null)
        .onSuccess { post ->
          setSuccess(PostDetailState(post, post.pinned))
        }
        .onFailure { error ->
          if (error.httpErrorCode == 404) {
            sendPostRemovedEvent()
            alertMessageForAction.emit(
              GlobalApplication.getInstance()
                .getString(R.string.comment_post_not_exist) to {
                viewModelScope.launch { finishView.emit(Unit) }
              }
            )
          } else {
            // With silent true and a NETWORK error, the error is marked by ignoreErrorAlert and
            // then emitted; with silent false, it is emitted unmarked.
            if (silent && error.kind == Error.Kind.NETWORK) {
              error.ignoreErrorAlert()
            }
            this@PostDetailViewModelV4.error.emit(error)
          }
        }
    }
  }

  fun togglePin() {
    val post = previousData.post ?: return
    // The target comes from the state at call time: a post with pinned true leads to unpinPost,
    // and pinned false leads to pinPost.
    val doPin = !post.pinned
    launch {
      (if (doPin) {
        // The author's profile id from the post is used here, not the profileId this model was
        // built with.
        repository.pinPost(post.authorProfileId, post.id)
      } else {
        repository.unpinPost(post.authorProfileId, post.id)
      }).onSuccess {
        // Both the post's pinned field and the isPinned flag are set, so they agree after the
        // toggle.
        updateState { state ->
          state.post?.pinned = doPin
          state.copy(isPinned = doPin)
        }
        EventBus.getDefault().post(
          PostDataChangedEvent(
            post,
            if (doPin) PostDataChangedEvent.Type.post_pinned else PostDataChangedEvent.Type.post_unpinned,
            PostDataChangedEvent.Kind.Published,
            TAG,
          )
        )
      }.onFailure { error ->
        if (error.httpErrorCode == 404) {
          sendPostRemovedEvent()
          alertMessageForAction.emit(
            GlobalApplication.getInstance()
              .getString(R.string.comment_post_not_exist) to {
              viewModelScope.launch { finishView.emit(Unit) }
            }
          )
        } else {
          this@PostDetailViewModelV4.error.emit(error)
        }
      }
    }
  }
  
  /**
   * The channel home link for sharing: scheme, host and the first path segment of the post's
   * permalink. Null while no post with a permalink has loaded.
   */
  fun buildHomePermalink(): String? {
    val permalink = previousData.post?.permalink ?: return null
    val uri = Uri.parse(permalink)
    val home = uri.pathSegments.firstOrNull() ?: return null
    return "${uri.scheme}://${uri.host}/$home"
  }

  companion object {
    /**
     * Passed as the source in every event this model posts.
     */
    private val TAG = PostDetailViewModelV4::class.java.simpleName
  }
  
  @AssistedFactory
  interface Factory {
    /**
     * The caller supplies these three values at runtime, and the repository is injected.
     */
    fun create(
      profileId: Long,
      postId: Int,
      initialPost: PublishedPost?,
    ): PostDetailViewModelV4
  }
}
