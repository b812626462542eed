/*
 * Models an item holding a link, a title/description and a thumbnail read by Gson.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LItem extends DataValidCheck implements Serializable {
    /**
     * Validation is empty, so no field is required and nested objects such as the thumbnail are
     * not checked, even though LThumbnail has its own URL rule.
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
    @SerializedName("TH")
    private LThumbnail thumbnail;

    public LLink getLink() {
        return link;
    }

    public LThumbnail getThumbnail() {
        return thumbnail;
    }

    public LTitleDescription getTitleDescription() {
        return titleDescription;
    }

    private static final long serialVersionUID = 3610261687373324595L;
}
