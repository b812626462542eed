/*
 * Sends errors, breadcrumbs and the user id to Sentry from one shared coroutine scope on the IO
 * dispatcher, so callers never block. The SupervisorJob keeps one failed launch from cancelling
 * later ones, and the handler logs that failure instead of crashing. initializedMatrix must run
 * first to set up the SDK, and isInitialized reports whether it is enabled. Each other method
 * launches its own coroutine, so the order of delivery between calls is not guaranteed.
 */
package com.kakao.rocket.util

import android.app.Application
import android.util.Log
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.User
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object CrashReporter : CoroutineScope {
  private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
    Log.e("Error", "", throwable)
  }

  override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob() + exceptionHandler

  /**
   * A breadcrumb is added only when both name and category are non-null. It runs in the same
   * coroutine as the capture, so it is recorded before the event.
   */
  fun report(throwable: Throwable, name: String? = null, category: String? = null) {
    launch {
      name?.let { breadcrumbName ->
        category?.let { breadcrumbCategory ->
          Sentry.addBreadcrumb(breadcrumbName, breadcrumbCategory)
        }
      }
      Sentry.captureException(throwable)
    }
  }


  fun report(e: Exception) {
    launch {
      Sentry.captureException(e)
    }
  }

  fun initializedMatrix(application: Application) {
    SentryAndroid.init(application) { options ->
      options.dsn =
        "https://SENTRY_PUBLIC_KEY@crash-collector.example/SENTRY_PROJECT_ID"
      options.setBeforeSend { event, _ ->
        event
      }
    }
  }

  fun isInitialized() = Sentry.isEnabled()

  fun recordTrail(name: String) {
    launch { Sentry.addBreadcrumb(name) }
  }

  fun updateMatrixCustomFields(application: Application, user: User?) {
    launch {
      application.packageManager.getInstallerPackageName("com.kakao.yellowid")
        .let {
          mutableMapOf<String, String>().apply {
            put(StringKeySet.install_pkg, it ?: "UNKNOWN")
          }
        }
        .let {
          val sentryUser = io.sentry.protocol.User().apply {
            user?.let { this.id = "${it.id}" }
          }
          sentryUser
        }.also {
          Sentry.setUser(it)
        }

    }
  }
}
