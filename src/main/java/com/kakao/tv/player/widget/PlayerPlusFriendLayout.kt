/*
 * Shows a player overlay with a profile thumbnail, a name, and either an add or a home action, and
 * forwards clicks to one callback. The init block inflates the layout and registers this view as
 * the click listener on itself, both action texts and the close image. setViewModel binds the view
 * model's LiveData to these views. setPlusFriendAddListener supplies the callback; until it is
 * set, clicks do nothing.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.kakao.tv.player.R
import com.kakao.tv.player.view.viewmodels.KTVControllerViewModel
import com.kakao.tv.player.widget.image.KTVImageView
import com.kakao.tv.player.widget.screensize.KTVScreenSizeLayout

/**
 * A non-null resourceId replaces the default layout, so that layout must contain every id looked
 * up in init.
 */
class PlayerPlusFriendLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resourceId: Int? = null
) : KTVScreenSizeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val imageProfileThumb: KTVImageView
    private val textPlusFriendName: TextView
    private val textPlusFriendAdd: TextView
    private val textPlusFriendHome: TextView

    private var listener: PlusFriendLayoutCallback? = null

    override fun fullScreen() {
    }

    override fun normalize() {
    }

    override fun minimalize() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ktv_plus_friend_add -> listener?.onClickAddPlusFriend()
            R.id.ktv_plus_friend_home -> listener?.onClickPlusFriendHome()
            R.id.ktv_image_close -> listener?.onClose()
            else -> {
                // A click on the layout itself also closes it
                when (v) {
                    this -> listener?.onClose()
                }
            }
        }
    }

    init {
        // Inflation must come before the findViewById calls, because those ids exist only in the
        // inflated children.
        View.inflate(context, resourceId ?: R.layout.ktv_player_plus_friend_layout, this)
        setOnClickListener(this)
        imageProfileThumb = findViewById(R.id.ktv_image_profile_thumb)
        textPlusFriendName = findViewById(R.id.ktv_plus_friend_name)
        textPlusFriendAdd = findViewById(R.id.ktv_plus_friend_add)
        textPlusFriendAdd.setOnClickListener(this)
        textPlusFriendHome = findViewById(R.id.ktv_plus_friend_home)
        textPlusFriendHome.setOnClickListener(this)
        findViewById<View>(R.id.ktv_image_close).setOnClickListener(this)
    }

    fun setPlusFriendAddListener(listener: PlusFriendLayoutCallback) {
        this.listener = listener
    }

    /**
     * Observers are bound to the view model's lifecycleOwner, and each call adds a new set, so
     * calling this twice updates the views twice.
     */
    fun setViewModel(viewModel: KTVControllerViewModel) = viewModel.run {
        // Only one action shows at a time: true shows home and hides add, false does the reverse.
        isPlusFriend.observe(lifecycleOwner) { isPlusFriend ->
            textPlusFriendAdd.visibility = if (!isPlusFriend) View.VISIBLE else View.GONE
            textPlusFriendHome.visibility = if (isPlusFriend) View.VISIBLE else View.GONE
        }

        plusFriendName.observe(lifecycleOwner) { name ->
            textPlusFriendName.text = name
            // The name goes into both accessibility descriptions so each action is announced with
            // the friend it refers to.
            textPlusFriendHome.contentDescription = resources.getString(R.string.content_description_plus_friend_home_layout, name)
            textPlusFriendAdd.contentDescription = resources.getString(R.string.content_description_plus_friend_add_layout, name)
        }

        plusFriendThumbnail.observe(lifecycleOwner) { thumbnail ->
            imageProfileThumb.loadImage(thumbnail)
        }

        // Screen mode changes are passed to the inherited onChangedScreenMode.
        commonViewModel.screenMode.observe(lifecycleOwner) { mode ->
            onChangedScreenMode(mode)
        }
    }

    /**
     * onClose fires from the close image or from a tap on the layout background.
     */
    interface PlusFriendLayoutCallback {
        fun onClose()
        fun onClickAddPlusFriend()
        fun onClickPlusFriendHome()
    }
}
