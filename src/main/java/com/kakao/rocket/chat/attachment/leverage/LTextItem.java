/*
 * Models a text item with a link, a title/description and a flag read from the "FT" key.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LTextItem extends DataValidCheck implements Serializable {
    /**
     * Empty, so neither the link nor the title description is required.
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

    /**
     * Starts false, which holds when FT is absent from the JSON; this class offers no getter for
     * it.
     */
    @Expose
    @SerializedName("FT")
    private boolean limitText = false;

    public LLink getLink() {
        return link;
    }

    public LTitleDescription getTitleDescription() {
        return titleDescription;
    }

    private static final long serialVersionUID = -8673490361886926430L;
}
