/*
 * Holds a Gson-mapped attachment whose "P" key gives the leverage info and whose "C" key is kept
 * as a raw JsonElement. The typed LeverageContents is filled in separately through
 * setLeverageContents. Validation gathers problems from both parts into one list rather than
 * stopping at the first.
 */
package com.kakao.rocket.chat.attachment;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.leverage.LeverageContents;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;

import java.util.List;

public class LeverageAttachment extends Attachment {
    @Expose
    @SerializedName("P")
    private LeverageInfo leverageInfo;

    @Expose
    @SerializedName("C")
    private JsonElement jsonContents;

    /**
     * Not marked for Gson, so it stays null after parsing until setLeverageContents is called.
     */
    private LeverageContents leverageContents;

    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        LeverageInfo leverageInfo = getLeverageInfo();
        if(leverageInfo == null) {
            exceptionList.add(new DataInvalidException(getClass(), "leverageInfo is Null"));
        } else {
            exceptionList.addAll(leverageInfo.getExceptionList());
        }
        LeverageContents leverageContents = getLeverageContents();
        if(leverageContents == null) {
            exceptionList.add(new DataInvalidException(getClass(), "leverageContents is Null"));
        } else {
            exceptionList.addAll(leverageContents.getExceptionList());
        }
    }

    public JsonElement getJsonContents() {
        return jsonContents;
    }

    public LeverageContents getLeverageContents() {
        return leverageContents;
    }

    public LeverageInfo getLeverageInfo() {
        return leverageInfo;
    }

    /**
     * Must be called before validation, or the contents check reports it as null.
     */
    public void setLeverageContents(LeverageContents leverageContents) {
        this.leverageContents = leverageContents;
    }
    private static final long serialVersionUID = -6127006306358003128L;
}
