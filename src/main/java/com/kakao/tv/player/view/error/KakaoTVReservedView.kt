/*
 * Shows a countdown or a start-time notice for a reserved live broadcast, and tells a listener
 * when playback should resume or pause. Media data from the view model sets the target timestamp.
 * updateUI turns the time left into a StateMode, updateText draws that state, and a one-second
 * CountDownTimer moves a near start into OVER_TIME. Screen-mode changes re-lay out the close,
 * restore and mini controls and start or stop the timer. A network callback and a delayed handler
 * post call back into onResume, and onPause or detaching from the window releases both together
 * with the view-model observers.
 */
package com.kakao.tv.player.view.error

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.KtvPlayerReservedLayoutBinding
import com.kakao.tv.player.extension.setMargins
import com.kakao.tv.player.listener.OnComponentStateListener
import com.kakao.tv.player.model.enums.KakaoTVEnums.ScreenMode
import com.kakao.tv.player.utils.getDp
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.gone
import com.kakao.tv.player.utils.visible
import com.kakao.tv.player.view.data.KTVMediaData
import com.kakao.tv.player.view.viewmodels.KTVPlayerViewModel
import com.kakao.tv.tool.util.L
import java.text.SimpleDateFormat
import java.util.Locale

class KakaoTVReservedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OnComponentStateListener {

    private lateinit var binding: KtvPlayerReservedLayoutBinding
    /**
     * Main-looper handler used only for the delayed re-check posted in the SHOW_TIME branch;
     * onPause clears every pending post.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val manager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Keeps onResume from registering the same callback twice; onPause resets it after
     * unregistering.
     */
    private var isNetworkCallbackRegistered = false

    private var needShowMiniController = false

    private var playerViewModel: KTVPlayerViewModel? = null
    private var isVisibleCloseButton = false
    private var screenMode = ScreenMode.NORMAL // screenMode 는 기본값이 없으므로 기본값 지정
    private var state = StateMode.IDLE // stateMode 는 기본값이 없으므로 기본값 지정
    /**
     * Target start time in epoch milliseconds; 0 means no usable reserve time and puts the view in
     * IDLE.
     */
    private var timestamp = 0L
    /**
     * Start time already formatted for display in the SHOW_TIME description.
     */
    private var date = ""
    private var timer: CountDownTimer? = null
    /**
     * Guards onStartTimer so that repeated screen-mode or state updates do not stack several
     * timers.
     */
    private var isTimerRunning = false

    private var listener: Listener? = null

    init {
        binding = KtvPlayerReservedLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.ktvButtonClose.clickWithDebounceFirst {
            listener?.onClickClose()
        }

        binding.ktvImageRestore.clickWithDebounceFirst {
            listener?.onRestoreClick()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setNeedShowMiniController(value: Boolean) {
        needShowMiniController = value
        // Mini 일 때는 needShowMiniController 설정값에 따라 표시하거나 안할 수 있도록 하기 위해 갱신을 위해 호출한다.
        onChangeScreenMode(screenMode)
    }

    fun onResumeByRefresh() {
        listener?.onRefresh()
    }

    /**
     * Observers are added with observeForever, so they stay attached until onDetachedFromWindow
     * removes them.
     */
    fun setViewModel(playerViewModel: KTVPlayerViewModel) {
        this.playerViewModel = playerViewModel
        playerViewModel.commonViewModel.screenMode.observeForever(screenModeObserver)
        playerViewModel.commonViewModel.isVisibleCloseButtonForError.observeForever(visibleCloseButtonObserver)
        playerViewModel.mediaData.observeForever(mediaDataObserver)
    }

    private val visibleCloseButtonObserver = Observer<Boolean> {
        onChangedVisibleCloseButton(it)
    }

    private val screenModeObserver = Observer<ScreenMode> {
        onChangeScreenMode(it)
    }

    private val mediaDataObserver = Observer<KTVMediaData> {
        onChangeMediaData(it)
    }

    override fun onChangedVisibleCloseButton(visible: Boolean) {
        isVisibleCloseButton = visible

        binding.ktvButtonClose.apply {
            // Reads as (not MINI and visible) or needShowMiniController, so the mini-controller
            // flag shows the button even when visible is false.
            visibility = if (screenMode != ScreenMode.MINI && visible || needShowMiniController) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun convertDateToLong(date: String?): Long {
        // Null or empty input yields 0, which later selects IDLE and hides the thumbnail.
        if(date.isNullOrEmpty()) return 0L

        val strFormat = "yyyy-MM-dd HH:mm:ss" //date format
        val format = SimpleDateFormat(strFormat, Locale.getDefault())
        // A null parse result also falls back to 0.
        val time = format.parse(date)?.time

        return time ?: 0L
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun onChangeMediaData(mediaData: KTVMediaData) {
        // event time 이 정상적으로 수신되는지에 따라서 timestamp 를 갱신한다
        if(mediaData.reserveTime?.isEmpty() == true) {
            // An empty-string reserve time keeps the previous timestamp and only recomputes the
            // state; a null reserve time takes the else branch and becomes 0.
            updateUI()
        } else {
            timestamp = convertDateToLong(mediaData.reserveTime)

            val strFormat = "MM.dd. aa hh:mm" //date format
            val format = SimpleDateFormat(strFormat, Locale.getDefault())
            // Formats the start time and lowercases the day-period marker, for example "03.15. PM
            // 07:30" becomes "03.15. pm 07:30".
            date = format.format(timestamp)
                .replace("AM","am")
                .replace("PM","pm")

            // 시(hour)의 앞자리가 0 일 경우 0을 제거해준다.
            if (date[10] == '0') {
                // With a two-letter marker, index 10 is the first hour digit, so "03.15. pm 07:30"
                // becomes "03.15. pm 7:30".
                date = date.replaceRange(10, 11, "")
            }

            // Recomputes the state for the new timestamp and makes sure the network callback is
            // registered.
            onResume()
        }

        binding.apply {
            // The thumbnail and its mask show only when a start time exists and the thumbnail is
            // not an empty string.
            if(timestamp == 0L || mediaData.reservedThumbnail?.isEmpty() == true) {
                ktvImageThumbnail.gone()
                ktvImageThumbnailMask.gone()
            } else {
                ktvImageThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                ktvImageThumbnail.loadImage(mediaData.reservedThumbnail)
                ktvImageThumbnail.visible()
                ktvImageThumbnailMask.visible()
            }
        }
    }

    private fun onChangeScreenMode(mode: ScreenMode) {
        screenMode = mode
        when (mode) {
            ScreenMode.NORMAL -> {
                normalize()
            }
            ScreenMode.FULL -> {
                fullscreen()
            }
            ScreenMode.MINI -> {
                minimalize()
            }
        }
    }

    private fun fullscreen() {
        binding.apply {
            this.ktvButtonClose.visible()
            this.ktvTextTitle.visible()
            this.ktvLayoutMiniFinish.gone()
            this.ktvImageRestore.gone()
        }

        updateTextDesc()

        onStartTimer()

        // Landscape gives the close button margins of 41dp and 0, and portrait gives 3dp and 38dp.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.ktvButtonClose.setMargins(context.getDp(41f).toInt(), 0)
        } else {
            binding.ktvButtonClose.setMargins(context.getDp(3f).toInt(), context.getDp(38f).toInt())
        }
    }

    private fun minimalize() {
        binding.apply {
            this.ktvTextDesc.gone()
            this.ktvTextTitle.gone()
            this.ktvLayoutMiniFinish.visible()
            // Mini mode shows the close and restore buttons only when the host asked for the mini
            // controller.
            this.ktvButtonClose.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
            this.ktvImageRestore.visibility = if (needShowMiniController) View.VISIBLE else View.GONE
        }

        // The countdown text is hidden in mini mode, so the timer is stopped. Returning to NORMAL
        // or FULL restarts it through onStartTimer.
        onTimerStop()
    }

    private fun normalize() {
        binding.apply {
            this.ktvButtonClose.visibility = if (isVisibleCloseButton) View.VISIBLE else View.GONE
            this.ktvTextTitle.visible()
        }

        updateTextDesc()

        onStartTimer()

        binding.apply {
            this.ktvLayoutMiniFinish.gone()
            this.ktvImageRestore.gone()
            this.ktvButtonClose.setMargins(context.getDp(3f).toInt(), 0)
        }

    }

    private fun onResume() {
        // Sets the state first. The network callback below only forwards onResume to the listener
        // once a network becomes available.
        updateUI()

        val builder = NetworkRequest.Builder()

        // Connection 관련 리스너
        val request = builder
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // The same callback object is reused across calls, so onPause can unregister exactly the
        // instance that was registered.
        networkCallback = networkCallback ?: object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listener?.onResume()
            }

            override fun onLost(network: Network) {
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
            }
        }
        if (!isNetworkCallbackRegistered) {
            manager.registerNetworkCallback(request, networkCallback!!)
            isNetworkCallbackRegistered = true
        }


    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun onStartTimer() {
        // Runs only in the last ten minutes before the start and only when no timer is already
        // running.
        if(state == StateMode.COUNTING_TIME && !isTimerRunning) {
            // 분 초 시간이 변경 될 때 반영하기 위해 CountDownTimer 사용
            // 초까지 표시되기 때문에 1초씩 갱신
            isTimerRunning = true

            // One extra second lets a tick land after the start moment. For example, 5 minutes
            // left gives 301000 ms of ticks at one-second intervals.
            val remain = timestamp - System.currentTimeMillis() + 1000

            timer = object : CountDownTimer(remain, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val text = remainTime()
                    binding.ktvTextTitle.text = text

                    // Once the start time passes, the view switches to OVER_TIME, redraws the text
                    // and cancels itself. Cancelling skips onFinish, so the running flag is
                    // cleared here.
                    if(System.currentTimeMillis() > timestamp) {
                        state = StateMode.OVER_TIME

                        updateText()

                        cancel()
                        isTimerRunning = false
                    }
                }

                override fun onFinish() {
                    isTimerRunning = false
                }
            }.start()
        }
    }

    private fun onTimerStop() {
        if(isTimerRunning) {
            timer?.cancel()
            isTimerRunning = false
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun remainTime(): String {
        val current = System.currentTimeMillis()
        val diff = timestamp - current

        val strFormat = "mm:ss"
        val format = SimpleDateFormat(strFormat, Locale.getDefault())
        val time = format.format(diff)
        return "00:$time"
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun updateText() {
        when (state) {
            StateMode.COUNTING_TIME -> {
                binding.ktvTextTitle.text = remainTime()
                binding.ktvTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26f)
                binding.ktvTextDesc.text = resources.getText(R.string.kakaotv_reserved_subtitle)
                // Makes sure a countdown is running whenever COUNTING_TIME is drawn; the running
                // flag prevents a second timer.
                onStartTimer()
            }
            StateMode.SHOW_TIME -> {
                binding.ktvTextTitle.text = resources.getText(R.string.kakaotv_reserved_title)
                binding.ktvTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                binding.ktvTextDesc.text = date
            }
            StateMode.OVER_TIME -> {
                binding.ktvTextTitle.text = resources.getText(R.string.kakaotv_reserved_error_message)
                binding.ktvTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                binding.ktvTextDesc.text = ""
            }
            else -> { // IDLE
                binding.ktvTextTitle.text = ""
                binding.ktvTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }

        // In mini mode the description stays hidden, as minimalize set it.
        if (screenMode != ScreenMode.MINI) {
            updateTextDesc()
        }
    }

    private fun updateTextDesc() {
        if(state == StateMode.COUNTING_TIME || state == StateMode.SHOW_TIME) {
            binding.ktvTextDesc.visible()
        } else {
            binding.ktvTextDesc.gone()
        }
    }

    /**
     * Turns the time left into a state and triggers its side effects before the text is drawn.
     */
    private fun updateUI() {
        val current = System.currentTimeMillis()
        val diff = timestamp - current

        state = if (timestamp == 0L) {
            // 예약 생방송 진입했지만 이벤트로 받은 timestamp 가 0 인 경우에 대한 처리
            StateMode.IDLE
        } else {
            // Less than ten minutes left gives COUNTING_TIME, more gives SHOW_TIME, and zero or a
            // past time gives OVER_TIME.
            if (diff in 1..<MILLISECOND_10_MINUTES) {
                StateMode.COUNTING_TIME
            } else if (diff > MILLISECOND_10_MINUTES) {
                StateMode.SHOW_TIME
            } else {
                StateMode.OVER_TIME
            }
        }


        when (state) {
            StateMode.COUNTING_TIME -> {
                onStartTimer()
                listener?.onResume()
            }
            StateMode.SHOW_TIME -> {
                // diff > 10분
                // 시작 10분 전 시점에 onResume 을 다시 호출한다.
                handler.postDelayed({
                    // For example, a start 25 minutes away posts this after 15 minutes. The next
                    // updateUI then lands in COUNTING_TIME.
                    onResume()
                }, diff - MILLISECOND_10_MINUTES)
                listener?.onResume()
            }
            StateMode.OVER_TIME -> {
                listener?.onResume()
            }
            StateMode.IDLE -> {

            }
        }

        updateText()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the current mode so the landscape or portrait close-button margins are
        // recalculated.
        onChangeScreenMode(screenMode)
    }

    fun onPause() {
        // Stops the timer, drops pending delayed posts and unregisters the network callback. Any
        // exception is only logged, so callers never see a failure.
        try {
            listener?.onPause()
            onTimerStop()
            handler.removeCallbacksAndMessages(null)
            if(networkCallback != null) {
                manager.unregisterNetworkCallback(networkCallback!!)
                isNetworkCallbackRegistered = false
            }
        } catch(e: Exception) {
            L.d("KakaoTVReservedView onPause error $e")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playerViewModel?.commonViewModel?.screenMode?.removeObserver(screenModeObserver)
        playerViewModel?.commonViewModel?.isVisibleCloseButtonForError?.removeObserver(visibleCloseButtonObserver)
        playerViewModel?.mediaData?.removeObserver(mediaDataObserver)
        playerViewModel = null
        // Runs after the observers are removed so that no later LiveData update restarts the timer
        // or the network callback.
        onPause()
    }

    /**
     * Chosen by updateUI from the time left until timestamp: under ten minutes, over ten minutes,
     * already past, or no timestamp.
     */
    enum class StateMode {
        COUNTING_TIME,
        SHOW_TIME,
        OVER_TIME,
        IDLE
    }

    interface Listener {
        fun onResume()
        fun onPause()
        fun onRefresh()
        fun onClickClose()
        fun onRestoreClick()
        fun isWebsocketConnection(): Boolean
    }

    companion object {
        /**
         * Ten minutes in milliseconds, the boundary between SHOW_TIME and COUNTING_TIME.
         */
        const val MILLISECOND_10_MINUTES = 600000L
    }
}
