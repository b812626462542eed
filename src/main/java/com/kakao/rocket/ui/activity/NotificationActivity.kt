/*
 * Shows the user's notifications in a list with pull-to-refresh, and opens the screen a tapped
 * notification points to. onCreate cancels the posted system notification, sets up the list and
 * swipe container, starts collecting the view model's notification and refreshing flows, and then
 * asks the view model to load. Each emitted list resets the Action unread count to zero, clears
 * the stored notification list and switches between the list and the empty-state text. Taps go to
 * onItemClick, which parses the item's scheme into a Landing and then starts an intent or shows an
 * error dialog.
 */
package com.kakao.rocket.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.databinding.NotificationActionLayoutBinding
import com.kakao.rocket.di.ViewModelFactory
import com.kakao.rocket.extension.Views
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.log.ExceptionLogger
import com.kakao.rocket.log.NonCrashLogException
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Notification
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.scheme.landing.Landing
import com.kakao.rocket.tracker.NotificationBackClickEvent
import com.kakao.rocket.tracker.NotificationPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.layout.NotificationActionAdapter
import com.kakao.rocket.util.DialogUtils
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.viewmodel.NotificationViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

class NotificationActivity : PlusFriendBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is first read in onCreate, so viewModelFactory must already be injected by
     * then.
     */
    override val VM: NotificationViewModel by viewModels { viewModelFactory }

    private val binding: NotificationActionLayoutBinding by lazy {
        NotificationActionLayoutBinding.inflate(layoutInflater)
    }

    /**
     * This is read when the activity is constructed, so the application instance and its component
     * must already exist.
     */
    private val unreadCountManager: UnreadCountManager =
        GlobalApplication.getInstance().appComponent.unreadCountManager()

    private val adapter = NotificationActionAdapter(this) {
        onItemClick(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The cancel ID is the hash of the app title string, so it only matches a notification
        // posted under that same ID. Any failure is swallowed so that screen setup still runs.
        try { // clear previous notification.
            val m = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            m.cancel(getString(R.string.app_title).hashCode())
        } catch (ignore: Exception) {
        }

        initView(binding)
        observeViewModel()

        // The load is requested only after the collectors are registered.
        VM.getNotifications()
    }

    private fun initView(binding: NotificationActionLayoutBinding) = binding.apply {
        rvNotification.isNestedScrollingEnabled = false
        rvNotification.setHasFixedSize(true)
        rvNotification.layoutManager = LinearLayoutManager(this@NotificationActivity)
        rvNotification.addItemDecoration(DividerItemDecoration())
        rvNotification.adapter = adapter

        // The gesture only asks the view model to refresh. The spinner is turned off through the
        // isRefreshing flow, not here.
        swipeContainer.setOnRefreshListener { VM.pullToRefresh() }
    }

    private fun observeViewModel() {
        with(VM) {
            repeatOnStarted {
                // Each flow is collected in its own coroutine so that one collection cannot hold
                // up the other.
                launch {
                    notifications.collectLatest {
                        // Every emission, including an empty list, marks action notifications as
                        // read before rendering.
                        unreadCountManager.setCount(UnreadCountManager.Type.Action, 0)
                        PreferenceAccessor.userSettingPreference.clearNotificationList()
                        updateNotifications(binding, it)
                    }
                }
                launch {
                    isRefreshing.collectLatest {
                        binding.swipeContainer.isRefreshing = it
                    }
                }
            }
        }
    }

    private fun updateNotifications(
        binding: NotificationActionLayoutBinding,
        list: List<Notification>?,
    ) = with(binding) {
        // A null list hides both views, an empty list shows only the empty-state text, and a
        // non-empty list replaces the adapter data.
        if (list != null) {
            if (list.isNotEmpty()) {
                adapter.setNotificationList(list)
                adapter.notifyDataSetChanged()
                Views.visible(rvNotification)
                Views.invisible(tvNoNotification)
            } else {
                Views.invisible(rvNotification)
                Views.visible(tvNoNotification)
            }
        } else {
            Views.invisible(rvNotification)
            Views.invisible(tvNoNotification)
        }
    }

    fun onItemClick(notification: Notification) {
        try {
            var schemeUri: Uri? = null
            var landing: Landing? = null
            // A null or empty scheme leaves landing null, which ends in the unknown-target dialog.
            if (!TextUtils.isEmpty(notification.scheme)) {
                schemeUri = Uri.parse(notification.scheme)

                val from = schemeUri.getQueryParameter(StringKeySet.from)
                // A non-empty "from" query value is saved before the scheme is parsed.
                if (from != null && from.isNotEmpty()) {
                    PreferenceAccessor.userSettingPreference.setNotificationFrom(from)
                }
                landing = PfScheme.parse(schemeUri)
            }

            if (landing == null || landing is Landing.Error) {
                DialogUtils.showDialog(this, R.string.unknown_target_page)
            } else {
                // A landing for a profile other than the current one goes to MainActivity with the
                // parsed landing.
                if (landing.profileId != ProfileManager.currentProfileId) {
                    startActivity(MainActivity.getIntent(this, landing))
                    return
                }

                // For the current profile, chat room and main tab targets go to MainActivity with
                // the raw URI instead.
                if (landing is Landing.ChatRoom || landing is Landing.MainTab) {
                    startActivity(MainActivity.getIntent(this, schemeUri))
                    return
                }

                val intent = landing.landingIntent
                // Other landings start their own intent with the extra added. A null intent does
                // nothing.
                if (null != intent) {
                    intent.putExtra("extra_is_catch_exception", true)
                    startActivity(intent)
                }
            }
        } catch (e: UnsupportedOperationException) {
            ExceptionLogger.logException(
                NonCrashLogException(
                    "notification landing failed: " + notification.scheme, e
                )
            )
            DialogUtils.showDialog(
                this@NotificationActivity,
                R.string.error_message_for_unknown_server_code,
            )
        }
    }

    /**
     * This is an inner class so that it can read the activity's resources when it is created.
     */
    inner class DividerItemDecoration : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable

        init {
            mDivider = resources.getDrawable(R.drawable.divider_setting, null)
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each divider starts below the child's bottom margin. For example, bottom 200,
                // margin 8 and intrinsic height 1 give a divider from 208 to 209, spanning the
                // padded width.
                val top = child.bottom + params.bottomMargin
                val bottom = top + mDivider.intrinsicHeight
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button is only tracked here. super still handles the navigation.
            android.R.id.home -> Tracker.track(NotificationBackClickEvent)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The page view is tracked on every start, so returning to the screen counts again.
        Tracker.track(NotificationPage)
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, NotificationActivity::class.java)
        }
    }
}
