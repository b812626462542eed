/*
 * Gives the base logger the app's internal files directory, a ten-file limit and a name built once
 * at construction, so each instance appends to a single SDK_-prefixed .txt file.
 */
package com.kakao.kampplayer.logger.file

import android.annotation.SuppressLint
import android.content.Context
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class SdkFileWriter(private val context: Context) : BaseTextFileLogger() {

    @SuppressLint("ConstantLocale")
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss", Locale.getDefault())
    override val filename = Filename("SDK_", "", LocalDateTime.now().format(dateFormatter), ".txt")
    override val maxFileCount = 10

    override suspend fun getDirectory(): File = context.filesDir
}
