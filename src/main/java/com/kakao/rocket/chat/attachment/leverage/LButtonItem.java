/*
 * Pairs a button with its link and checks that both are present, also pulling in the button's own
 * title check.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LButtonItem extends DataValidCheck implements Serializable {
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        LButton button = getButton();
        if(button == null) {
            exceptionList.add(new DataInvalidException(getClass(), "BU is null"));
        } else {
            exceptionList.addAll(button.getExceptionList());
        }
        if(getLink() == null) {
            exceptionList.add(new DataInvalidException(getClass(), "L is null"));
        }
    }

    @Expose
    @SerializedName("BU")
    private LButton button;

    @Expose
    @SerializedName("L")
    private LLink link;

    public LButton getButton() {
        return button;
    }

    public LLink getLink() {
        return link;
    }
    private static final long serialVersionUID = 3177866021611135670L;
}
