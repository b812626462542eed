/*
 * Models a header with a link, a title/description, a background and a thumbnail, all read by
 * Gson.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LHeader extends DataValidCheck implements Serializable {
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        if(getTitleDescription() == null) {
            exceptionList.add(new DataInvalidException(getClass(), "TD is null"));
        }
    }

    @Expose
    @SerializedName("L")
    private LLink link;

    @Expose
    @SerializedName("TD")
    private LTitleDescription titleDescription;

    @Expose
    @SerializedName("BG")
    private LThumbnail background;

    /**
     * The thumbnail has no getter here, unlike the background.
     */
    @Expose
    @SerializedName("TH")
    private LThumbnail thumbnail;

    public LThumbnail getBackground() {
        return background;
    }

    public LLink getLink() {
        return link;
    }

    public LTitleDescription getTitleDescription() {
        return titleDescription;
    }


    private static final long serialVersionUID = 3192715404263082604L;
}
