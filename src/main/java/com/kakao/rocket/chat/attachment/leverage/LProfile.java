/*
 * Models a profile with a link, a title/description, a background and a thumbnail, and offers
 * shortcut getters that reach into the nested objects.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LProfile extends DataValidCheck implements Serializable {
    /**
     * Empty, so no part of a profile is required.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {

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

    @Expose
    @SerializedName("TH")
    private LThumbnail thumbnail;

    public LLink getLink() {
        return link;
    }

    /**
     * Returns null when the TH object is absent; otherwise it returns the nested URL, which may
     * itself be null.
     */
    public String getThumbnailUrl() {
        if(thumbnail != null) {
            return thumbnail.getThumbnailUrl();
        }
        return null;
    }

    /**
     * Passes null through the same way as getThumbnailUrl, but for the TD title.
     */
    public String getTitle() {
        if(titleDescription != null) {
            return titleDescription.getTitle();
        }
        return null;
    }

    private static final long serialVersionUID = 8716579668336484641L;
}
