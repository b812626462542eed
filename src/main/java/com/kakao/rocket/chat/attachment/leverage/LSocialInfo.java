/*
 * Holds five counters read from short Gson keys for likes, comments, shares, views and
 * subscriptions.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LSocialInfo extends DataValidCheck implements Serializable {

    /**
     * No checks are made: a missing key leaves its counter at 0, and negative values are accepted.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {

    }

    /**
     * None of these counters has a getter in this class.
     */
    @Expose
    @SerializedName("LK")
    private int likeCnt;

    @Expose
    @SerializedName("CM")
    private int commentCnt;

    @Expose
    @SerializedName("SH")
    private int shareCnt;

    @Expose
    @SerializedName("VC")
    private int viewCnt;

    @Expose
    @SerializedName("SB")
    private int subscribeCnt;
    private static final long serialVersionUID = -7533269718617146951L;
}
