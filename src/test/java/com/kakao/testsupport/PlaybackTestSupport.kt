package com.kakao.testsupport

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.nio.ByteBuffer
import java.nio.ByteOrder

// Helpers the playback tests share: the device on Wi-Fi, a view search and test media.

/** Every network of the device has internet over Wi-Fi (the player plays on Wi-Fi only by default). */
internal fun onWifi() {
    val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    cm.allNetworks.forEach { shadowOf(cm).setNetworkCapabilities(it, caps) }
}

internal fun <T : View> findView(root: View, type: Class<T>): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) {
        for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
    }
    return null
}

/** A mono 16-bit 8 kHz PCM WAV of silence. */
internal fun wav(durationMs: Int): ByteArray {
    val sampleRate = 8000
    val dataSize = sampleRate * durationMs / 1000 * 2
    return ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(sampleRate)
        putInt(sampleRate * 2); putShort(2); putShort(16)
        put("data".toByteArray()); putInt(dataSize)
    }.array()
}

/**
 * A mono 8 kHz A-law WAV of silence. The host has no A-law decoder, so the player renders no track and plays the clip
 * on the test's clock; a PCM WAV's audio goes to the host's AudioTrack, which takes it at once as played, so a clip
 * whose data arrives after it starts may run through in an instant.
 */
internal fun alawWav(durationMs: Int): ByteArray {
    val dataSize = 8000 * durationMs / 1000
    return ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
        put("fmt ".toByteArray()); putInt(16); putShort(6); putShort(1); putInt(8000)
        putInt(8000); putShort(1); putShort(8)
        put("data".toByteArray()); putInt(dataSize)
        while (hasRemaining()) put(0xD5.toByte())
    }.array()
}
