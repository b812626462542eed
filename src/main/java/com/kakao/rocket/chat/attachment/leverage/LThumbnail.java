/*
 * Describes an image or video thumbnail read by Gson: its URL, size, play time, live flag, crop
 * mode and extra data. Validation only demands a non-empty URL.
 */
package com.kakao.rocket.chat.attachment.leverage;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LThumbnail extends DataValidCheck implements Serializable {
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        if(TextUtils.isEmpty(thumbnailUrl)) {
            exceptionList.add(new DataInvalidException(getClass(), "THU is empty"));
        }
    }

    @Expose
    @SerializedName("THU")
    private String thumbnailUrl;

    @Expose
    @SerializedName("W")
    private int width;

    @Expose
    @SerializedName("H")
    private int height;

    @Expose
    @SerializedName("PT")
    private int playTime;

    @Expose
    @SerializedName("LI")
    private boolean live = false;

    /**
     * Package-private, unlike the other fields, and read through isCenterCrop.
     */
    @Expose
    @SerializedName("SC")
    int imageCrop;

    /**
     * The extra data is not validated here.
     */
    @Expose
    @SerializedName("EX")
    private LExtra extra;

    public int getHeight() {
        return height;
    }

    public int getPlayTime() {
        return playTime;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Only 0 means center crop, and a missing SC key leaves 0, so center crop is the default; any
     * other value, such as 1, returns false.
     */
    public boolean isCenterCrop() {
        return (imageCrop == 0);
    }

    public boolean isLive() {
        return live;
    }

    private static final long serialVersionUID = 7835073039106988955L;
}
