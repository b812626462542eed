package com.kakao.talk.video

import android.media.MediaCodecInfo
import android.media.MediaFormat
import com.kakao.talk.video.internal.codec.encoder.IEncoder
import com.kakao.talk.video.internal.codec.util.CodecBuilder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class VideoEncoderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Robolectric's codecs copy input to output; enough to run the encoder and muxer. */
    private val copy = ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input: ByteBuffer, output: ByteBuffer ->
        output.put(input)
    }

    @After
    fun tearDown() {
        ShadowMediaCodec.clearCodecs()
    }

    @Test
    fun encoderWritesAClip() {
        ShadowMediaCodec.addEncoder("video/avc", copy)
        val avc = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, "video/avc")
            setString("bitrate-modes", "VBR")
        }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("video/avc").setIsEncoder(true).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                    .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                        profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                        level = MediaCodecInfo.CodecProfileLevel.AVCLevel31
                    })).build()
            ).build()
        )
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", copy)
        val out = folder.newFile("clip.mp4")

        val encoder = CodecBuilder.createEncoder()
        assertTrue(encoder.init(out.path))
        encoder.createVideoEncoder(64, 64, 30, 1_000_000, 1,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible,
            IEncoder.BitrateMode.BITRATE_MODE_VBR, IEncoder.ComplexityLevel.COMPLEXITY_LEVEL_DEFAULT)
        encoder.createAudioEncoder(44_100, 64_000, 1)
        assertTrue(encoder.start())

        val frame = ByteArray(64 * 64 * 3 / 2) { 16 }
        val sound = ByteArray(2048)
        for (i in 0 until 10) {
            encoder.writeVideo(frame, frame.size, i * 33_333L)
            encoder.writeAudio(sound, sound.size, i * 23_219L)
        }
        assertTrue(encoder.endOfVideo())
        assertTrue(encoder.endOfAudio())
        assertTrue(out.length() > 0)
    }
}

@RunWith(RobolectricTestRunner::class)
class VideoMakerRulesTest {
    @Test(expected = IllegalStateException::class)
    fun makerWithoutClipsDoesNotStart() {
        VideoMaker("/tmp/never.mp4").startEncoding()
    }

    @Test
    fun monoBecomesStereoAndVolumeClips() {
        val mono = byteArrayOf(0x01, 0x02, 0x03, 0x04)
        val stereo = ByteArray(8)
        com.kakao.talk.video.internal.resample.AudioMixer.monoToStereo(mono, stereo)
        org.junit.Assert.assertArrayEquals(byteArrayOf(1, 2, 1, 2, 3, 4, 3, 4), stereo)

        // 20000 * 2 overflows 16 bits and is clipped to 32767; -100 * 2 is -200.
        val pcm = java.nio.ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .putShort(20000).putShort(-100).array()
        com.kakao.talk.video.internal.resample.AudioMixer.changeVolume(pcm, 2f)
        val out = java.nio.ByteBuffer.wrap(pcm).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        org.junit.Assert.assertEquals(32767, out.short.toInt())
        org.junit.Assert.assertEquals(-200, out.short.toInt())
    }

    @Test
    fun resamplingFollowsTheRateRatio() {
        val resampler = com.kakao.talk.video.internal.resample.Resampler()
        val second = ByteArray(44_100 * 2)
        var total = 0
        // Ten 0.1 s buffers at 44.1 kHz give one second, about 48,000 samples at 48 kHz.
        for (i in 0 until 10) {
            total += resampler.reSample(second.copyOf(4_410 * 2), 16, 44_100, 48_000).size / 2
        }
        org.junit.Assert.assertTrue(total in 47_990..48_010)
    }
}
