/*
 * Carries one flag read from the "KAR" key of a thumbnail's extra data, with no validation rules.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LExtra extends DataValidCheck implements Serializable {

    /**
     * Left empty, so this type never adds exceptions.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {

    }

    @SerializedName("KAR")
    @Expose
    private boolean alimTalk;
    private static final long serialVersionUID = 8525536256462758322L;
}
