/*
 * Models a button whose "T" title must be non-empty; validation adds one exception when the title
 * is null or "".
 */
package com.kakao.rocket.chat.attachment.leverage;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LButton extends DataValidCheck implements Serializable {
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        if(TextUtils.isEmpty(title)) {
            exceptionList.add(new DataInvalidException(getClass(), "T is empty"));
        }
    }

    @SerializedName("T")
    @Expose
    private String title;


    /**
     * The SR display type is parsed but has no getter and is not validated.
     */
    @SerializedName("SR")
    @Expose
    private String displayType;

    public String getTitle() {
        return title;
    }

    private static final long serialVersionUID = -3004146801835835079L;
}
