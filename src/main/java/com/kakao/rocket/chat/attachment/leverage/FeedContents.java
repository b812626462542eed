/*
 * Models a feed-style contents block that Gson maps from short keys, and validates it by walking
 * its thumbnail and button lists. Each list item reports its own exceptions, which are appended in
 * list order, thumbnails before buttons. The social info, text item and profile are read as they
 * are and are not checked.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;

import java.util.List;

public class FeedContents extends LeverageContents {
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        // A null or empty list is allowed and adds nothing.
        if(thumbnailItems != null && !thumbnailItems.isEmpty()) {
            for(LThumbnailItem thumbnailItem : thumbnailItems) {
                exceptionList.addAll(thumbnailItem.getExceptionList());
            }
        }
        if(buttonItems != null && !buttonItems.isEmpty()) {
            for(LButtonItem buttonItem : buttonItems) {
                exceptionList.addAll(buttonItem.getExceptionList());
            }
        }
        // 0 is the horizontal button list type
        if(buttonListType != 0) {
            exceptionList.add(new DataInvalidException(getClass(), "BUT is not horizontal"));
        }
    }

    @SerializedName("SO")
    @Expose
    private LSocialInfo socialInfo;

    @SerializedName("TI")
    @Expose
    private LTextItem textItem;

    @SerializedName("THL")
    @Expose
    private List<LThumbnailItem> thumbnailItems;

    /**
     * THC is stored apart from the thumbnail list and is not compared with the list's size.
     */
    @SerializedName("THC")
    @Expose
    private int thumbCount;

    @SerializedName("BUL")
    @Expose
    private List<LButtonItem> buttonItems;

    @SerializedName("BUT")
    @Expose
    private int buttonListType;

    @SerializedName("PR")
    @Expose
    private LProfile profile;

    public List<LButtonItem> getButtonItems() {
        return buttonItems;
    }

    public int getButtonListType() {
        return buttonListType;
    }

    public LProfile getProfile() {
        return profile;
    }

    public LTextItem getTextItem() {
        return textItem;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public List<LThumbnailItem> getThumbnailItems() {
        return thumbnailItems;
    }
    private static final long serialVersionUID = 8090726501864335489L;
}
