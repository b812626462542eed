/*
 * Pairs a thumbnail with a link and checks that the thumbnail is present and has a URL.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LThumbnailItem extends DataValidCheck implements Serializable {
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        LThumbnail thumbnail = getThumbnail();
        if(thumbnail == null) {
            exceptionList.add(new DataInvalidException(getClass(), "TH is null"));
        } else {
            exceptionList.addAll(thumbnail.getExceptionList());
        }
    }

    @Expose
    @SerializedName("L")
    private LLink link;

    @Expose
    @SerializedName("TH")
    private LThumbnail thumbnail;

    public LLink getLink() {
        return link;
    }

    public LThumbnail getThumbnail() {
        return thumbnail;
    }
    private static final long serialVersionUID = -1745533338482859623L;
}
