/*
 * Downloads the datafile on the network dispatcher once per instance and saves it to the cache.
 * The async path always applies the download and then calls back. The sync path returns at once
 * and applies the download only when asked to. Otherwise the saved copy is read by the next
 * manager built for the same file.
 */
package com.kakao.tiara.ab.android.config.configManager

import android.content.Context
import com.kakao.tiara.ab.android.common.DatafileClient
import com.kakao.tiara.ab.android.config.Deploy
import com.kakao.tiara.ab.config.ConfigManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnceDownloadConfigManager(
    context: Context,
    serviceId: String,
    deploy: Deploy,
    datafileFallback: String?
): DatafileConfigManager(context, serviceId, deploy, datafileFallback) {

    fun asyncInitialize(asyncCallback: (configManager: ConfigManager) -> Unit) {
        // Repeat calls skip the download but still call back, handing over whatever config is
        // current.
        if (isInitialized() == true) {
            asyncCallback.invoke(this)
            return
        }

        GlobalScope.launch(DatafileClient.networkDispatcher) {
            downloadConfigFile()?.let { datafile ->
                datafileCache.save(datafile)
                setConfigFromDatafile(datafile)
            }
            // This runs whether or not the download succeeded, so the callback may see only the
            // cached or fallback config.
            asyncCallback.invoke(this@OnceDownloadConfigManager)
        }
    }

    fun syncInitialize(isUpdateDatafileImmediately: Boolean) {
        if (isInitialized() == true) {
            return
        }

        GlobalScope.launch(DatafileClient.networkDispatcher) {
            downloadConfigFile()?.let { datafile ->
                datafileCache.save(datafile)

                // When this is false, the new file affects only a manager constructed later, which
                // reads it from the cache.
                if (isUpdateDatafileImmediately) {
                    setConfigFromDatafile(datafile)
                }
            }
        }
    }

}
