package com.kakao.testsupport

import android.os.FileObserver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * FileObserver for every test (robolectric.properties): it watches nothing. Robolectric's own takes an inotify instance
 * (the user may hold 128) and never gives it back, and every app start of the JVM makes one (the A/B SDK's cache
 * observer), so late in a run there are none left. Tests hand an observer its events themselves.
 */
@Implements(FileObserver::class)
class UnwatchedFileObserver {
    @Implementation
    protected fun __constructor__(path: String, mask: Int) {}

    @Implementation
    protected fun __constructor__(files: List<File>, mask: Int) {}

    @Implementation
    protected fun startWatching() {}

    @Implementation
    protected fun stopWatching() {}
}
