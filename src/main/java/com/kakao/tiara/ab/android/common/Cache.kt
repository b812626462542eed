/*
 * Stores and reads strings as private files in internal app storage, logging failures and
 * reporting them as false or null instead of throwing.
 */
package com.kakao.tiara.ab.android.common

import android.content.Context

internal class Cache(private val context: Context) {

    internal fun save(fileName: String, data: String) : Boolean {
        try {
            // MODE_PRIVATE overwrites any earlier content of the file instead of appending.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { output ->
                output.write(data.toByteArray())
                logger.debug("save cache - $fileName - $data")
            }
        } catch (e: Exception) {
            logger.error("failed to save cache", e)
            return false
        }
        return true
    }

    internal fun load(fileName :String) : String?{
        try {
            // A missing file makes openFileInput throw, so load returns null through the catch.
            context.openFileInput(fileName).use { stream ->
                return stream?.bufferedReader()?.readText()
            }
        } catch (e: Exception) {
            logger.error("failed to load cache", e)
            return null
        }
    }

    internal fun isExist(fileName: String) = context.fileList()?.contains(fileName) ?: false

    internal fun delete(fileName: String) = context.deleteFile(fileName)

    companion object: Log
}
