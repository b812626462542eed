package com.kakao.tv.player.models.klimt;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.kakao.tv.player.models.VideoLocation;
import com.kakao.tv.player.model.stat.Pvt;
import com.kakao.tv.player.model.stat.Qoe;

@Keep
public interface RawData {
    /**
     * Gson JsonElement may hold any JSON type, not only an object.
     */
    JsonElement getVmapJsonObject();

    void setVmapJsonObject(JsonElement vmapJsonObject);

    VideoLocation getVideoLocation();

    void setVideoLocation(VideoLocation location);

    String getSeekUrl();

    boolean getSkipOnErrorOfAdApi();
    boolean getSkipOnErrorOfAdContents();

    Qoe getQoe();

    Pvt getPvt();
}
