/*
 * Holds a "T" title and a "D" description read by Gson.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LTitleDescription extends DataValidCheck implements Serializable {

    /**
     * No checks are made, so both strings may be null; LProfile.getTitle passes such a null title
     * on unchanged.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
    }

    @Expose
    @SerializedName("T")
    private String title;

    @Expose
    @SerializedName("D")
    private String description;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    private static final long serialVersionUID = -8595145725727400992L;
}
