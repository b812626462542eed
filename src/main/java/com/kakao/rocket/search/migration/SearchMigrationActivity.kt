/*
 * Runs the search-data migration screen: onCreate checks storage and asks the view model to start
 * the work, then observeViewModel follows two streams. One is the WorkManager info list, which
 * drives progress, a ten-second watchdog timer and the error dialog. The other is the view model's
 * UI events, which switch the texts, the button and the cancel dialog. VM.isWorking is the shared
 * flag. updateUi, onMigrationError and MigrationStatus events write it, and the back-press
 * callback, the confirm button and onDestroy read it. An EventBus stop event from the worker feeds
 * back in as a MigrationStatus(false) event.
 */
package com.kakao.rocket.search.migration

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.SearchMigrationLayoutBinding
import com.kakao.rocket.db.plusfriend.migration.PlusFriendMigrationHelper
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel.UiEvent.ConfirmButtonClick
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel.UiEvent.MigrationCompleted
import com.kakao.rocket.v3.ui.viewmodel.SearchMigrationViewModel.UiEvent.MigrationStatus
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class SearchMigrationActivity : Hilt_SearchMigrationActivity(), EventBusManager.OnBusEventListener {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SearchMigrationActivity::class.java)
        }
    }

    private val binding by lazy {
        SearchMigrationLayoutBinding.inflate(layoutInflater)
    }

    /**
     * The Ref starts empty, so the delegate builds and caches the view model on the first read of
     * VM.
     */
    override val VM: SearchMigrationViewModel by SearchMigrationViewModelDelegate<PlusViewModelReceiver, SearchMigrationViewModel>(
        Ref.ObjectRef(),
        this,
        null,
        null
    )

    /**
     * The callback starts disabled. While enabled it swallows back presses, and
     * updateBackPressedCallback keeps it enabled exactly while VM.isWorking is true.
     */
    private val searchMigrationBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // no-op
        }
    }

    private var migrationTimer: Timer? = null

    private var cancelDialog: RocketDialog? = null

    private fun initView() {
        binding.confirmButton.setOnClickListener {
            // The current flag travels with the event, so the handler chooses between the cancel
            // dialog and finishing based on the state at click time.
            VM.emit(ConfirmButtonClick(VM.isWorking))
        }
    }

    private fun observeViewModel() {
        repeatOnCreated {
            launch {
                VM.migrationWorkInfo.collectLatest {
                    if (it.isEmpty()) {
                        return@collectLatest
                    }
                    // Only the first WorkInfo of the list is considered.
                    val workInfo = it[0]
                    when (workInfo.state) {
                        // An ENQUEUED work arms a ten-second watchdog. If no other state arrives
                        // in time, the timer shows the error dialog.
                        WorkInfo.State.ENQUEUED -> {
                            startTimer()
                        }
                        WorkInfo.State.FAILED -> {
                            stopTimer()
                            onMigrationError()
                            // A failed work skips updateUi, so the progress stays at its last
                            // value.
                            return@collectLatest
                        }
                        else -> {
                            stopTimer()
                        }
                    }
                    // Progress is read from the "Progress" key and falls back to 0 when the worker
                    // has not reported any.
                    val percent = workInfo.progress.getInt("Progress", 0)
                    Logger.dt("ChatLogMigration", "state : ${workInfo.state} / percent : $percent%")
                    updateUi(percent, workInfo.state)
                }
            }

            launch {
                VM.observeUiEvent {
                    when (it) {
                        is MigrationStatus -> {
                            VM.isWorking = it.isWorking
                            updateBackPressedCallback()
                            updateText(it.isWorking)
                            updateButton(!it.isWorking)
                        }

                        is ConfirmButtonClick -> {
                            if (it.isWorking) {
                                val message = getString(R.string.alert_message_for_cancel_migration)
                                // The dialog is kept in a field so MigrationCompleted can dismiss
                                // it if the work ends while the dialog is open.
                                cancelDialog = RocketDialogUtils.showTwoButtonDialog(
                                    this@SearchMigrationActivity,
                                    message,
                                    ok = {
                                        if (VM.isWorking) {
                                            ChatLogSearchMigrationHelper.cancelMigration()
                                            VM.emit(MigrationStatus(false))
                                            finish()
                                        }
                                    },
                                    cancelable = true
                                )
                            } else {
                                finish()
                            }
                        }

                        MigrationCompleted -> {
                            updateText(false)
                            updateButton(true)
                            // The field is cleared only when the dialog was still showing.
                            cancelDialog?.let { dialog ->
                                if (dialog.isShowing()) {
                                    dialog.dismiss()
                                    cancelDialog = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleScope.launch {
            // After a configuration change, the screen is forced to the completed state at 100%
            // when no migration is needed any more.
            if (ChatLogSearchMigrationHelper.isNeedMigration()) {
                return@launch
            }
            VM.emit(MigrationCompleted)
            updateUi(100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(
            this,
            searchMigrationBackPressedCallback
        )
        setContentView(binding.root)
        initView()
        observeViewModel()
        // Observers are already attached at this point, but with too little storage the work is
        // never started and only the error dialog appears.
        if (!PlusFriendMigrationHelper.hasEnoughStorageForMigration()) {
            onMigrationError()
            return
        }
        VM.startMigration()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
        // Leaving the screen while the work still runs cancels the migration.
        if (VM.isWorking) {
            ChatLogSearchMigrationHelper.cancelMigration()
        }
    }

    private fun onMigrationError() {
        // Clearing the flag first re-enables normal back handling. The dialog can't be cancelled,
        // so OK, which finishes the activity, is the only way out. The same storage message is
        // used for failures and for timer expiry.
        VM.isWorking = false
        updateBackPressedCallback()
        val message = getString(
            R.string.alert_message_for_search_migration_has_not_enough_stoarge
        )
        RocketDialogUtils.showDialog(
            this,
            message,
            ok = { finish() },
            okTextRes = R.string.ok,
            cancelable = false
        )
    }

    private fun startTimer() {
        // Any earlier timer is cancelled, so repeated ENQUEUED updates restart the countdown
        // instead of stacking timers.
        migrationTimer?.cancel()
        migrationTimer = Timer()
        migrationTimer?.schedule(object : TimerTask() {
            override fun run() {
                Logger.dt("ChatLogMigration", "[timer] run")
                // TimerTask runs on the Timer's own thread, so the dialog work is posted to the
                // main looper.
                Handler(Looper.getMainLooper()).post { onMigrationError() }
            }
        }, 10 * 1000)
    }

    private fun stopTimer() {
        Logger.dt("ChatLogMigration", "[timer] stop")
        migrationTimer?.cancel()
        migrationTimer = null
    }

    /**
     * With ThreadMode.MAIN, EventBus delivers this event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatLogSearchMigrationWorker.MigrationStopped) {
        VM.emit(MigrationStatus(false))
    }

    private fun updateProgress(value: Int) {
        binding.progressText.text = getString(R.string.text_for_progress, value)
        // The percentage maps linearly to degrees: 25 gives 90 and 100 gives 360.
        binding.progressbar.setAngle(value / 100f * 360)
    }

    private fun updateText(isWorking: Boolean) {
        if (isWorking) {
            binding.title.text = getString(R.string.title_for_work_migration)
            binding.description.text = getString(R.string.message_for_work_migration)
        } else {
            binding.title.text = getString(R.string.title_for_finish_migration)
            binding.description.text = getString(R.string.message_for_finish_migration)
        }
    }

    private fun updateButton(isComplete: Boolean) {
        if (isComplete) {
            binding.confirmButton.text = getString(R.string.alert_dialog_positive)
            binding.confirmButton.background =
                ContextCompat.getDrawable(this, R.drawable.shape_cmn_btn_kakao)
        } else {
            binding.confirmButton.text = getString(R.string.alert_dialog_negative)
            binding.confirmButton.background =
                ContextCompat.getDrawable(this, R.drawable.shape_btn_bubble)
        }
    }

    private fun updateUi(percent: Int, workState: WorkInfo.State? = null) {
        updateProgress(percent)
        // The screen counts as working only while RUNNING below 100. RUNNING at 100, ENQUEUED, or
        // a null state (the onConfigurationChanged call) all give false. For example, RUNNING at
        // 40 gives true.
        val isWorking = (workState == WorkInfo.State.RUNNING && percent != 100)
        VM.isWorking = isWorking
        updateBackPressedCallback()

        // Reaching 100 sends the completed event whatever the work state is.
        if (percent == 100) {
            VM.emit(MigrationCompleted)
        }
    }

    private fun updateBackPressedCallback() {
        searchMigrationBackPressedCallback.isEnabled = VM.isWorking
    }
}
