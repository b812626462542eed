package com.kakao.talk.video

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private fun clip(path: String, durationMs: Long, width: Int, height: Int) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val source = DataSource.toDataSource(context, Uri.parse(path))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height.toString())
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90")
    }

    @Test
    fun playerAddsClipsAndSumsTheirDurations() {
        AndroidContext.setContext(ApplicationProvider.getApplicationContext())
        clip("file:///clips/a.mp4", 2_000, 1920, 1088)
        clip("file:///clips/b.mp4", 3_500, 1280, 720)

        val player = VideoPlayer()
        player.addVideoClip("file:///clips/a.mp4")
        player.addVideoClip("file:///clips/b.mp4")
        assertEquals(5_500_000L, player.totalPlayTimeUS)

        // A reported height of 1088 is read as 1080.
        val info = player.generateMetaInfo("file:///clips/a.mp4", true)
        assertEquals(1080, info.height)
        assertEquals(90, info.rotation)
        assertEquals(2_000_000L, info.durationUS)
    }
}
