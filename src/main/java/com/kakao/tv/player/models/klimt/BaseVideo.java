package com.kakao.tv.player.models.klimt;

import androidx.annotation.Keep;

import com.kakao.tv.player.models.enums.VideoType;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.model.stat.Pvt;
import com.kakao.tv.player.model.stat.Qoe;

import java.util.HashMap;
import java.util.Map;

@Keep
public interface BaseVideo {
    String getTitle();

    String getThumbnailUrl();

    String getCoverThumbnailUrl();

    String getVideoUrl();

    String getSeekUrl();

    Pct getPct();

    Channel getChannel();

    VideoType getVideoType();

    Qoe getQoe();

    Pvt getPvt();

    RawData getRawData();

    long getChannelId();

    String getUuid();

    String getTid();

    void setPlayingInfo(PlayingInfo info);

    PlayingInfo getPlayingInfo();

    long getLinkId();

    /**
     * Headers given here are expected to show up in the map returned by getHttpHeaders.
     */
    void addHttpHeaders(Map<String, String> headers);

    /**
     * Returns a HashMap, so implementations must supply that concrete type.
     */
    HashMap<String, String> getHttpHeaders();

    boolean getCanMulticam();
}
