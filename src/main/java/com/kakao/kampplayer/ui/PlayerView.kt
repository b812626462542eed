/*
 * Hosts a video surface, a subtitle view and a shutter inside an aspect-ratio frame, and binds
 * them to a KampPlayer. Construction reads the resize mode and surface type from XML, inflates the
 * layout, creates a SurfaceView or TextureView and places it in the content frame. Assigning
 * player detaches the previous player from the surface and listener, resets subtitles and shutter,
 * then attaches the new one. ComponentListener then updates the aspect ratio on size changes,
 * hides the shutter on the first rendered frame and forwards subtitle cues.
 */
package com.kakao.kampplayer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import com.kakao.kampplayer.R
import com.kakao.kampplayer.player.KampPlayer
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.player.event.PlayerEvent
import com.kakao.kampplayer.player.event.SubtitleEvent
import com.kakao.kampplayer.player.event.VideoEvent
import com.kakao.kampplayer.player.text.Cue
import com.kakao.tv.tool.util.L

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {
  private val componentListener = ComponentListener()
  private val contentFrame: AspectRatioFrameLayout
  private val surfaceView: View?
  val subtitleView: SubtitleView?
  private val shutterView: View?

  var player: KampPlayer? = null
    set(player) {
      // Assigning the player already held does nothing, so the listener is never registered twice
      // for one player.
      if (field != player) {
        field?.removeListener(componentListener)
        if (surfaceView is SurfaceView)
          field?.setSurfaceView(null)
        else if (surfaceView is TextureView)
          field?.setTextureView(null)
        // The surface view is taken out of the frame and put back between the detach and attach
        // steps, so it leaves the window once during every swap.
        removeSurfaceView()
        subtitleView?.setCues(null)
        // The shutter covers the surface again until the new player reports its first rendered
        // frame, which hides it in ComponentListener.
        closeShutter()
        if (surfaceView is SurfaceView)
          player?.setSurfaceView(surfaceView)
        else if (surfaceView is TextureView)
          player?.setTextureView(surfaceView)
        addSurfaceView()
        updateAspectRatio()
        (player as? Player)?.takeIf {
          it.isCommandAvailable(Player.COMMAND_GET_TEXT)
        }?.let {
          subtitleView?.setCues(it.currentCues.cues)
        }
        player?.addListener(componentListener)
        // The backing field is written last, so the detach branch above still sees the previous
        // player.
        field = player
      }
    }

  init {
    var surfaceType = SURFACE_TYPE_SURFACE_VIEW
    var resizeMode = 0
    if (attrs != null) {
      // Without attributes the defaults hold: fit resize mode and a SurfaceView; recycle runs in
      // finally so the TypedArray is released even if a read throws.
      context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerView, defStyleAttr, 0).apply {
        try {
          resizeMode = getInt(R.styleable.PlayerView_resize_mode, RESIZE_MODE_FIT)
          surfaceType = getInt(R.styleable.PlayerView_surface_type, SURFACE_TYPE_SURFACE_VIEW)
        } finally {
          recycle()
        }
      }
    }
    LayoutInflater.from(context).inflate(R.layout.player_view, this)
    descendantFocusability = FOCUS_AFTER_DESCENDANTS
    findViewById<AspectRatioFrameLayout>(R.id.content_view).apply {
      setResizeMode(resizeMode)
    }.also {
      contentFrame = it
    }
    // Any other surface type, including SURFACE_TYPE_NONE, leaves surfaceView null; the player
    // then gets no surface and the surface getters return null.
    surfaceView = when (surfaceType) {
      SURFACE_TYPE_SURFACE_VIEW -> {
        SurfaceView(context).also {
          if (Util.SDK_INT >= 34)
            Api34.setSurfaceLifecycleToFollowsAttachment(it)
        }
      }

      SURFACE_TYPE_TEXTURE_VIEW -> TextureView(context)
      else -> null
    }
    addSurfaceView()
    findViewById<SubtitleView>(R.id.subtitle_view).apply {
      setUserDefaultStyle()
      setUserDefaultTextSize()
    }.also {
      subtitleView = it
    }
    findViewById<View>(R.id.shutter_view).apply {
      visibility = VISIBLE
    }.also {
      shutterView = it
    }
    player?.addListener(componentListener)
  }

  private fun addSurfaceView() {
    surfaceView?.let {
      try {
        it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        it.isClickable = false
        // Index 0 puts the surface beneath every other child of the content frame; failures such
        // as adding a view that still has a parent are only logged.
        contentFrame.addView(it, 0)
      } catch (e: Exception) {
        L.e(e)
      }
    }
  }

  private fun removeSurfaceView() {
    surfaceView?.let {
      try {
        contentFrame.removeView(it)
      } catch (e: Exception) {
        L.e(e)
      }
    }
  }

  private fun closeShutter() {
    shutterView?.visibility = VISIBLE
  }

  /**
   * A value of -1 means leave that margin unchanged, so a margin can never be set to -1; the
   * view's params must be MarginLayoutParams or the cast throws.
   */
  private fun setMargins(
    view: View?,
    left: Int = -1,
    top: Int = -1,
    right: Int = -1,
    bottom: Int = -1,
  ) {
    view?.run {
      (layoutParams as ViewGroup.MarginLayoutParams).apply {
        if (left != -1) {
          leftMargin = left
        }
        if (top != -1) {
          topMargin = top
        }
        if (right != -1) {
          rightMargin = right
        }
        if (bottom != -1) {
          bottomMargin = bottom
        }
      }.also {
        layoutParams = it
      }
    }
  }

  private inner class ComponentListener : KampPlayer.Listener {
    override fun onPlayerEvent(event: PlayerEvent) {
      when (event) {
        is VideoEvent.VideoSizeChanged -> {
          player?.let {
            // Size changes while idle or with an unknown size are ignored, keeping the previous
            // ratio.
            if (it.state() != Player.STATE_IDLE && it.videoSize() != VideoSize.UNKNOWN) {
              updateAspectRatio()
            }
          }
        }

        is VideoEvent.VideoRenderedFirstFrame -> {
          shutterView?.visibility = GONE
        }

        is SubtitleEvent.CuesUpdated -> {
          subtitleView?.setCues(event.cues.toMedia3Cues())
        }

        else -> {}
      }
    }
  }

  /**
   * right has no default, so callers must always pass it even when only another margin changes.
   */
  fun setSubtitleMargin(
    left: Int = -1,
    top: Int = -1,
    right: Int,
    bottom: Int = -1,
  ) {
    setMargins(
      view = subtitleView,
      left = left,
      top = top,
      right = right,
      bottom = bottom,
    )
  }

  val surfaceHolder: SurfaceHolder?
    get() = (surfaceView as? SurfaceView)?.holder

  val surfaceWidth: Int?
    get() = surfaceView?.width

  val surfaceHeight: Int?
    get() = surfaceView?.height

  private var onChangedSurfaceSize: ((surfaceWidth: Int, surfaceHeight: Int) -> Unit)? = null

  private var onChangedViewSize: ((width: Int, height: Int) -> Unit)? = null

  fun onChangedSurfaceSize(changed: (surfaceWidth: Int, surfaceHeight: Int) -> Unit) {
    onChangedSurfaceSize = changed
  }

  fun onChangedViewSize(changed: (width: Int, height: Int) -> Unit) {
    onChangedViewSize = changed
  }

  override fun onLayout(
    changed: Boolean,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
  ) {
    super.onLayout(changed, left, top, right, bottom)
    // Both callbacks fire only when this view's bounds changed; with no surface view the surface
    // size is reported as 0 x 0.
    if (changed) {
      onChangedSurfaceSize?.invoke(surfaceView?.width ?: 0, surfaceView?.height ?: 0)
      onChangedViewSize?.invoke(right - left, bottom - top)
    }
  }

  fun setResizeMode(mode: Int) {
    contentFrame.setResizeMode(mode)
  }

  fun setAspectRatio(widthHeightRatio: Float) {
    contentFrame.setAspectRatio(widthHeightRatio)
  }

  private fun List<Cue>.toMedia3Cues() = this.map { it.toMedia3Cue() }

  private fun updateAspectRatio() {
    val videoSize = player?.videoSize() ?: return
    // For example, 1440 x 1080 with a pixel ratio of 4/3 gives 1920 / 1080 ≈ 1.78; a zero width or
    // height yields 0f instead of dividing by zero.
    val aspectRatio = if (((videoSize.height == 0) || (videoSize.width == 0))) 0f else videoSize.width *
      videoSize.pixelWidthHeightRatio / videoSize.height

    contentFrame.setAspectRatio(aspectRatio)
  }

  @Keep
  companion object {
    private const val SURFACE_TYPE_NONE = 0
    private const val SURFACE_TYPE_SURFACE_VIEW = 1
    private const val SURFACE_TYPE_TEXTURE_VIEW = 2

    /**
     * These values are passed straight to AspectRatioFrameLayout and are the same integers read
     * from the resize_mode attribute.
     */
    const val RESIZE_MODE_FIT = 0
    const val RESIZE_MODE_FIXED_WIDTH = 1
    const val RESIZE_MODE_FIXED_HEIGHT = 2
    const val RESIZE_MODE_FILL = 3
    const val RESIZE_MODE_ZOOM = 4

    /**
     * The API 34 call sits in its own object and is reached only behind the SDK_INT check in init.
     */
    private object Api34 {
      fun setSurfaceLifecycleToFollowsAttachment(surfaceView: SurfaceView) {
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT)
      }
    }
  }
}
