/*
 * Plain holder for one media file's properties, filled field by field by MediaInfoRetriever.
 * toString always prints a general section, then a video section only when hasVideo is set and an
 * audio section only when hasAudio is set.
 */
package com.kakao.talk.video;

public class MediaInfo {
    /**
     * Microseconds: the retriever multiplies the millisecond duration metadata by 1000, so 2500 ms
     * becomes 2500000.
     */
    public long durationUS;
    public int width;
    public int height;
    public String videoCodec;
    public String videoCodecProfile;
    public int videoBitRate;
    public int rotation;
    public String audioCodec;
    public int sampleRate;
    public int channelCount;
    public int audioBitRate;
    /**
     * Each retriever method sets only one of these two flags, so toString shows at most one of the
     * two stream sections for its results.
     */
    public boolean hasVideo = false;
    public boolean hasAudio = false;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("General Info\n");
        sb.append("Duration : " + durationUS + "\n\n");

        if (hasVideo) {
            sb.append("Video Info\n");
            sb.append("Size : " + width + "x" + height + "\n");
            sb.append("Codec : " + videoCodec + "\n");
            sb.append("Profile : " + videoCodecProfile + "\n");
            sb.append("Bit Rate : " + videoBitRate + "\n");
            sb.append("Rotation : " + rotation + "\n\n");
        }

        if (hasAudio) {
            sb.append("Audio Info\n");
            sb.append("Codec : " + audioCodec + "\n");
            sb.append("Sample Rate : " + sampleRate + "\n");
            sb.append("Channel Count : " + channelCount + "\n");
            sb.append("Bit Rate : " + audioBitRate + "\n");
        }

        return sb.toString();
    }
}
