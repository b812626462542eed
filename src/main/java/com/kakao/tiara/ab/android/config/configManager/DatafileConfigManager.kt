/*
 * Holds the parsed A/B config for one service and deployment. It is seeded at construction from
 * the cached datafile, or from the fallback when no cache exists. Subclasses fetch newer datafiles
 * with downloadConfigFile, save them through datafileCache, and apply them with
 * setConfigFromDatafile, using isInitialized so their startup runs only once.
 */
package com.kakao.tiara.ab.android.config.configManager

import android.content.Context
import com.kakao.tiara.ab.android.common.DatafileCache
import com.kakao.tiara.ab.android.common.DatafileCacheManager
import com.kakao.tiara.ab.android.common.DatafileClient
import com.kakao.tiara.ab.android.common.Log
import com.kakao.tiara.ab.android.config.Deploy
import com.kakao.tiara.ab.config.ConfigManager
import com.kakao.tiara.ab.config.ConfigParser
import com.kakao.tiara.ab.config.TiaraABConfig
import java.util.concurrent.atomic.AtomicBoolean

private const val FORMAT_CONFIG_FILE_NAME = "tiara-ab-%s-%s.json"
private const val FORMAT_CONFIG_URL = "%s%s.json"

abstract class DatafileConfigManager (
    context: Context,
    serviceId: String,
    deploy: Deploy,
    datafileFallback: String?
): ConfigManager {

    /**
     * For example, serviceId "news" with SANDBOX gives tiara-ab-news-SANDBOX.json.
     */
    protected val fileName = FORMAT_CONFIG_FILE_NAME.format(serviceId, deploy.name)
    /**
     * The Deploy base URLs already end with a slash, so this only appends serviceId and ".json".
     */
    protected val url = FORMAT_CONFIG_URL.format(deploy.url, serviceId)
    protected val datafileCache: DatafileCache = DatafileCacheManager.getDatafileCache(context, fileName)

    private var currentConfig: TiaraABConfig? = null
    private val isInitialized = AtomicBoolean(false)
    private val datafileClient = DatafileClient(context)

    init {
        // An existing cache file takes precedence over the fallback datafile
        val datafile = if (datafileCache.isExist()) datafileCache.datafile else datafileFallback
        // If neither the cache nor the fallback exists, currentConfig stays null until a later
        // datafile parses.
        datafile?.let {
            setConfigFromDatafile(it)
        }
    }

    protected fun downloadConfigFile(): String? {
        return datafileClient.downloadDatafile(url)
    }

    protected fun isInitialized(): Boolean {
        // This returns the old value and sets the flag to true, so only the first caller ever sees
        // false.
        return isInitialized.getAndSet(true)
    }

    companion object: Log

    override fun getConfig(): TiaraABConfig? {
        return currentConfig
    }

    protected fun setConfigFromDatafile(datafile: String): Boolean {
        // A datafile that fails to parse returns false and keeps the previous config.
        val config = ConfigParser.parse(datafile)
            ?: return false
        currentConfig = config
        return true
    }

}
