/*
 * Creates TiaraAB instances from a TiaraABFactoryConfig, either blocking (sync) or by handing the
 * result to a TiaraABStartListener (async). Each entry point picks PollingWorkConfigManager when
 * isOnPolling is set and OnceDownloadConfigManager otherwise, and that manager is then wrapped in
 * a TiaraAB with the config's notification center and error handler. When isRunning is false,
 * every path returns a TiaraAB built on DummyConfigManager instead. On the polling paths,
 * stopUpdate is called on the new manager before the dummy is returned.
 */
package com.kakao.tiara.ab.android

import android.content.Context

import com.kakao.tiara.ab.TiaraAB
import com.kakao.tiara.ab.android.common.Log
import com.kakao.tiara.ab.android.config.configManager.OnceDownloadConfigManager
import com.kakao.tiara.ab.android.config.configManager.PollingWorkConfigManager

class TiaraABFactory {
    companion object : Log {

        fun syncGetNewInstance(context: Context, config: TiaraABFactoryConfig): TiaraAB {
            return if (config.isOnPolling) {
                syncGetNewInstanceWithPolling(context, config)
            } else {
                syncGetNewInstanceWithoutPolling(context, config)
            }
        }

        fun asyncGetNewInstance(context: Context, config: TiaraABFactoryConfig, startListener: TiaraABStartListener) {
            if (config.isOnPolling) {
                asyncGetNewInstanceWithPolling(context, config, startListener)
            } else {
                asyncGetNewInstanceWithoutPolling(context, config, startListener)

            }
        }

        /**
         * The polling manager is built before the isRunning check so that stopUpdate(context) can
         * be called on it even when the config is disabled.
         */
        private fun syncGetNewInstanceWithPolling(context: Context, config: TiaraABFactoryConfig): TiaraAB {
            val configManager = PollingWorkConfigManager(
                    context,
                    config.serviceId,
                    config.deploy,
                    config.datafileFallback,
                    config.notificationCenter
            )

            if (!config.isRunning) {
                configManager.stopUpdate(context)
                return createDummyInstance()
            }

            // Initialization runs with the configured interval and immediate-update flag, and the
            // TiaraAB is wrapped around the manager only after this call returns.
            configManager.syncInitialize(
                    context,
                    config.pollingIntervalMilliseconds,
                    config.isUpdateConfigImmediately
            )
            return TiaraAB(configManager, config.notificationCenter, config.errorHandler)
        }

        /**
         * Unlike the polling path, a disabled config here returns early without constructing any
         * config manager.
         */
        private fun syncGetNewInstanceWithoutPolling(context: Context, config: TiaraABFactoryConfig): TiaraAB {
            if (!config.isRunning) {
                return createDummyInstance()
            }

            val configManager = OnceDownloadConfigManager(
                    context,
                    config.serviceId,
                    config.deploy,
                    config.datafileFallback
            )

            configManager.syncInitialize(config.isUpdateConfigImmediately)
            return TiaraAB(configManager, config.notificationCenter, config.errorHandler)
        }

        /**
         * Only a config manager is passed here, so the config's notification center and error
         * handler are not given to the dummy instance.
         */
        private fun createDummyInstance(): TiaraAB = TiaraAB(DummyConfigManager())

        private fun asyncGetNewInstanceWithPolling(context: Context,
                                                   config: TiaraABFactoryConfig,
                                                   startListener: TiaraABStartListener) {
            val configManager = PollingWorkConfigManager(
                    context,
                    config.serviceId,
                    config.deploy,
                    config.datafileFallback,
                    config.notificationCenter
            )

            if (!config.isRunning) {
                configManager.stopUpdate(context)

                // The listener is called directly on the caller's thread, so an async caller can
                // get the dummy before asyncGetNewInstance returns.
                startListener.onStart(createDummyInstance())
                return
            }

            configManager.asyncInitialize(
                    context,
                    config.pollingIntervalMilliseconds,
                    config.isUpdateConfigImmediately
            ) {
                // The TiaraAB wraps the manager passed into the callback (it), not the local
                // configManager variable.
                val tiara = TiaraAB(it, config.notificationCenter, config.errorHandler)
                startListener.onStart(tiara)
            }
        }

        private fun asyncGetNewInstanceWithoutPolling(context: Context,
                                                      config: TiaraABFactoryConfig,
                                                      startListener: TiaraABStartListener) {

            if (!config.isRunning) {
                startListener.onStart(createDummyInstance())
                return
            }

            val configManager = OnceDownloadConfigManager(
                    context,
                    config.serviceId,
                    config.deploy,
                    config.datafileFallback
            )

            // Here asyncInitialize takes only the callback, with no context, interval or
            // immediate-update flag.
            configManager.asyncInitialize {
                val tiara = TiaraAB(it, config.notificationCenter, config.errorHandler)
                startListener.onStart(tiara)
            }
        }
    }
}
