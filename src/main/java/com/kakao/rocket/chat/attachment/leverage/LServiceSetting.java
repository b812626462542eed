/*
 * Holds a link and an "SR" display type read by Gson, with no getters and no validation rules.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LServiceSetting extends DataValidCheck implements Serializable {
    /**
     * Empty, so this type never reports exceptions.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {

    }

    @Expose
    @SerializedName("L")
    private LLink link;

    @Expose
    @SerializedName("SR")
    private String displayType;

    private static final long serialVersionUID = 3838549973121954881L;
}
