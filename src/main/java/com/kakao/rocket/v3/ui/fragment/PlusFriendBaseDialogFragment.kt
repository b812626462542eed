/*
 * Base dialog fragment that places and sizes its window by a gravity setting, and answers API
 * lifecycle callbacks by tracking a fetching flag and toggling a loading indicator through a
 * PlusFriendBaseDelegator. The delegator is built in onAttach from the context, this fragment and
 * the subclass-supplied VM, so every callback that uses it needs the fragment attached first.
 * Pending APIs and redirection-popup cancels are passed on to the host activity when it is a
 * PlusFriendBaseActivity. Three of the settings go into the saved state and are read back in
 * onViewStateRestored, before onStart applies the window layout.
 */
package com.kakao.rocket.v3.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.kakao.rocket.R
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiDeffered
import com.kakao.rocket.v3.domain.repository.PlusFriendApiLifeCycle
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseDelegator
import com.kakao.rocket.v3.ui.viewmodel.PlusFriendBaseViewModel

import dagger.android.support.AndroidSupportInjection

/**
 * displalyWidth is used only for CENTER gravity; for example, a real display width of 1080 px
 * gives (1080 * 0.78).toInt() = 842.
 */
open class PlusFriendBaseDialogFragment (private var useInjector: Boolean = true,
                                         private var gravity: Int = Gravity.CENTER,
                                         private var displalyWidth: Int = (MetricsUtils.getDisplayRealWidth() * 0.78).toInt(),
                                         private var showLoadingOnApiCall: Boolean = true): DialogFragment(), PlusFriendApiLifeCycle {

  /**
   * The indicator is hidden when showLoadingOnApiCall is set or when the call ended in error; with
   * the flag off and no error it is left alone.
   */
  override fun onFinish(error: Boolean) {
    isFetching = false
    if (error || showLoadingOnApiCall)
      plusFriendDelegator.showLoading(false)
  }

  override fun onStarted(error: Boolean) {
    isFetching = true
    if (error || showLoadingOnApiCall)
      plusFriendDelegator.showLoading(true)
  }

  /**
   * Being lateinit, reading this before onAttach assigns it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var plusFriendDelegator: PlusFriendBaseDelegator
  /**
   * Subclasses override this to hand their view model to the delegator; it is read once, in
   * onAttach, after injection, so an injected value is seen.
   */
  protected open val VM: PlusFriendBaseViewModel? = null
  var isFetching: Boolean = false

  override fun onAttach(context: Context) {
    if (useInjector) {
      AndroidSupportInjection.inject(this)
    }
    super.onAttach(context)
    // 붙었을 대 setup
    plusFriendDelegator = PlusFriendBaseDelegator(context, this, VM)
  }

  /**
   * The window gets no title and a transparent background; only BOTTOM gravity gets the slide
   * animation.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.requestWindowFeature(STYLE_NO_TITLE)

    dialog.window?.let {
      it.setBackgroundDrawableResource(android.R.color.transparent)

      if (gravity == Gravity.BOTTOM)
        it.setWindowAnimations(R.style.Dialog_Slide_Animation)
    }
    return dialog
  }

  override fun onError(error: PlusFriendApiResult.Error) {
    plusFriendDelegator.processError(error)
  }

  /**
   * Forwarded to a PlusFriendBaseActivity host, which keeps pending APIs; ignored once detached.
   */
  override fun addPendingApi(apiDeffered: PlusFriendApiDeffered<*>) {
    if (!isAdded) return
    (activity as? PlusFriendBaseActivity)?.addPendingApi(apiDeffered)
  }

  override fun onCancelRedirectionErrorPopup() {
    if (!isAdded) return
    (activity as? PlusFriendBaseActivity)?.onCancelRedirectionErrorPopup()
  }

  /**
   * displalyWidth is not saved, so a recreated instance falls back to its constructor default
   * width.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.run {
      putBoolean("useInjector", useInjector)
      putInt("gravity", gravity)
      putBoolean("showLoadingOnApiCall", showLoadingOnApiCall)
    }
    super.onSaveInstanceState(outState)
  }

  /**
   * The layout is applied here, on the dialog's window: CENTER uses the fixed width, BOTTOM spans
   * the full width, and any other gravity keeps the window's own attributes.
   */
  override fun onStart() {
    super.onStart()

    dialog?.window?.let {
      when (gravity) {
        Gravity.CENTER -> {
          val llParam = it.attributes.apply {
            gravity = Gravity.CENTER
            width = displalyWidth
            height = WindowManager.LayoutParams.WRAP_CONTENT
          }

          it.attributes = llParam
        }
        Gravity.BOTTOM -> {
          val llParam = it.attributes.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
          }
          it.attributes = llParam
        }
      }
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    savedInstanceState?.let {
      useInjector = it.getBoolean("useInjector")
      gravity = it.getInt("gravity")
      showLoadingOnApiCall = it.getBoolean("showLoadingOnApiCall")
    }
  }
}
