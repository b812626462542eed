/*
 * Drives the splash screen. It gets an access token, loads the current user with it, and then
 * routes to sign-up, login, entrustment agreement, a super-admin error, a database migration or
 * the main screen. Each routing decision is written to navigationEvent, a StateFlow that the
 * screen collects, so only the latest event is kept. While a migration runs, the screen passes
 * WorkManager status to observeMigration, which updates progress and then either goes to the main
 * screen or shows an error dialog. init must be called first, since it stores the redirect and
 * starts the login chain.
 */
package com.kakao.rocket.splash

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import com.kakao.rocket.api.ApiException
import com.kakao.rocket.api.RocketApi
import com.kakao.rocket.auth.LoginManager
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.migration.PlusFriendMigrationHelper
import com.kakao.rocket.db.plusfriend.migration.PlusFriendMigrations
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.User
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.search.migration.ChatLogSearchMigrationHelper
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.sdk.auth.model.OAuthToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val rocketApi: RocketApi,
    private val accountPreference: AccountPreference,
    private val pfAppPreference: PfAppPreference
) : BaseViewModel() {

    /**
     * Handed to GoMain once the main screen is reached. It is set to null on a login error, so the
     * redirect is dropped after a failed login.
     */
    var redirectLanding: Uri? = null

    /**
     * Holds the Rx login subscription so that onCleared can dispose of it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts as None, so collectors first receive an event that asks for no navigation.
     */
    private val _navigationEvent = MutableStateFlow<NavigationEvent>(NavigationEvent.None)
    val navigationEvent: StateFlow<NavigationEvent> = _navigationEvent.asStateFlow()

    private val _migrationProgress = MutableStateFlow(0)
    val migrationProgress: StateFlow<Int> = _migrationProgress.asStateFlow()

    private val _isMigrationInProgress = MutableStateFlow(false)
    val isMigrationInProgress: StateFlow<Boolean> = _isMigrationInProgress.asStateFlow()

    sealed class NavigationEvent {
        object None : NavigationEvent()
        object GoLogin : NavigationEvent()
        object GoSignUp : NavigationEvent()
        object GoEntrustmentAgree : NavigationEvent()
        object ShowSuperAdminError : NavigationEvent()
        data class GoMain(val redirectLanding: Uri?) : NavigationEvent()
        // The screen calls onConfirm when the dialog is accepted. This either restarts after
        // clearing the database or retries the migration, depending on needRestart.
        data class ShowMigrationErrorDialog(val needRestart: Boolean, val onConfirm: () -> Unit) : NavigationEvent()
        data class ShowNotEnoughStorageDialog(val onConfirm: () -> Unit) : NavigationEvent()
        object RestartApp : NavigationEvent()
    }

    fun init(redirectUri: Uri?) {
        redirectLanding = redirectUri

        // Any search-database migration flagged on an earlier run is cancelled before login.
        // goMain checks again whether it is needed and sets the flag or the version.
        if (pfAppPreference.isNeedSearchDatabaseMigration) {
            ChatLogSearchMigrationHelper.cancelMigration()
        }

        checkLoginStatus()
    }

    private fun checkLoginStatus() {
        doLoginSubscribe(
            LoginManager.getAccessToken(false).toObservable()
        )
    }

    private fun doLoginSubscribe(oAuthTokenObservable: Observable<OAuthToken>) {
        // flatMapSingle requests the user for each token that is emitted. An error from either the
        // token or the user request ends the chain in handleLoginError. Results are observed on
        // the main thread, so both handlers run there.
        oAuthTokenObservable.flatMapSingle {
            rocketApi.getMeBySingle()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                handleLoginSuccess(user)
            }, { throwable ->
                handleLoginError(throwable)
            })
            .addTo(disposables)
    }

    private fun handleLoginSuccess(user: User) {
        // Super users are stopped here, before the user is saved to preferences.
        if (user.isVerticalSuperUser) {
            _navigationEvent.value = NavigationEvent.ShowSuperAdminError
            return
        }

        accountPreference.setMe(user)

        // This check runs after setMe, so the user is already stored when the agreement screen is
        // shown.
        if (user.needEntrustment) {
            _navigationEvent.value = NavigationEvent.GoEntrustmentAgree
            return
        }

        checkAndStartMigrationOrMain()
    }

    private fun handleLoginError(throwable: Throwable?) {
        throwable?.let { CrashReporter.report(it) }

        // Drops the redirect and clears cached profile and space state, so a later login starts
        // from nothing.
        redirectLanding = null
        ProfileManager.clearChannelDetails()
        BizSpaceManager.clear()

        when {
            // Only HTTP 400 with code -1 leads to sign-up. For example, HTTP 400 with code 0, or a
            // non-HTTP failure, goes to login instead.
            throwable is ApiException &&
                throwable.kind == ApiException.Kind.HTTP &&
                throwable.httpErrorCode == 400 &&
                throwable.code == -1 -> {
                _navigationEvent.value = NavigationEvent.GoSignUp
            }
            else -> {
                _navigationEvent.value = NavigationEvent.GoLogin
            }
        }
    }

    private fun checkAndStartMigrationOrMain() {
        if (PlusFriendMigrations.isNeedPfMigration()) {
            startMigration()
        } else {
            goMain()
        }
    }

    private fun startMigration() {
        // Set before the storage check, so the flag stays true while the storage dialog is shown.
        _isMigrationInProgress.value = true

        if (!PlusFriendMigrationHelper.hasEnoughStorageForMigration()) {
            // The confirm callback runs this whole method again, storage check included, so the
            // dialog keeps returning until there is enough space.
            _navigationEvent.value = NavigationEvent.ShowNotEnoughStorageDialog {
                startMigration()
            }
            return
        }

        PlusFriendMigrationHelper.startMigration()
    }

    fun observeMigration(workInfoList: List<WorkInfo>) {
        // An empty list means there is no work status yet, so nothing changes.
        if (workInfoList.isEmpty()) return

        // Only the first WorkInfo is read. Its "progress" value is taken as 0 when the key is
        // absent.
        val workInfo = workInfoList[0]

        val progress = workInfo.progress.getInt("progress", 0)
        _migrationProgress.value = progress

        // Both SUCCEEDED and FAILED clear the in-progress flag and call finishMigration before
        // moving on. All other states only update progress.
        when (workInfo.state) {
            WorkInfo.State.SUCCEEDED -> {
                _isMigrationInProgress.value = false
                PlusFriendMigrationHelper.finishMigration()
                goMain()
            }
            WorkInfo.State.FAILED -> {
                _isMigrationInProgress.value = false
                PlusFriendMigrationHelper.finishMigration()
                handleMigrationError()
            }
            else -> { /* no-op */ }
        }
    }

    private fun handleMigrationError() {
        // On the restart path the database is cleared in a coroutine, and finally emits RestartApp
        // even if clearing throws. The other path retries the migration directly, without the
        // storage check done in startMigration.
        _navigationEvent.value = if (PlusFriendMigrationHelper.needToRestartApp()) {
            NavigationEvent.ShowMigrationErrorDialog(needRestart = true) {
                // Delete database and restart
                viewModelScope.launch {
                    try {
                        PlusFriendDaoHelper.clearDatabase()
                    } catch (t: Exception) {
                        // no-op
                    } finally {
                        _navigationEvent.value = NavigationEvent.RestartApp
                    }
                }
            }
        } else {
            NavigationEvent.ShowMigrationErrorDialog(needRestart = false) {
                PlusFriendMigrationHelper.startMigration()
            }
        }
    }

    fun cancelMigration() {
        // Cancelling ends in the same error dialog as a failed migration.
        PlusFriendMigrationHelper.cancelMigration()
        handleMigrationError()
    }

    private fun goMain() {
        viewModelScope.launch {
            // Records before navigation whether the search database must migrate, which init reads
            // on the next launch.
            if (ChatLogSearchMigrationHelper.isNeedMigration()) {
                pfAppPreference.setIsNeedSearchDatabaseMigration(true)
            } else {
                pfAppPreference.setSearchDatabaseVersion()
            }

            _navigationEvent.value = NavigationEvent.GoMain(redirectLanding)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes of the login subscription. Coroutines in viewModelScope are cancelled by the
        // framework.
        disposables.clear()
    }
}
