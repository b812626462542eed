/*
 * Validates and exposes a list-style leverage body: a header, one or more items, and optional
 * buttons, all read by Gson from short keys. Its check gathers its own errors and those of nested
 * parts into one list.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;

import java.util.List;

public class ListContents extends LeverageContents {
    private static final long serialVersionUID = -1702234004510873864L;

    @Expose
    @SerializedName("RK")
    private boolean  rankable;
    @Expose
    @SerializedName("HD")
    private LHeader header;

    @Expose
    @SerializedName("ITL")
    private List<LItem> items;

    @Expose
    @SerializedName("BUT")
    private int buttonListType;

    @Expose
    @SerializedName("BUL")
    private List<LButtonItem> buttonItems;

    /**
     * Checks run in this order: header, items, buttons, then button layout. Nested errors come
     * from each child's getExceptionList.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        if (header == null) {
            exceptionList.add(new DataInvalidException(this.getClass(), "HD is null"));
        }
        else {
            exceptionList.addAll(header.getTitleDescription().getExceptionList());
        }

        // A null list and an empty list are reported the same way. Only a non-empty list is walked
        // item by item.
        if (items == null || items.size() == 0) {
            exceptionList.add(new DataInvalidException(this.getClass(), "ITL is empty"));
        }
        else {
            for (LItem item : items) {
                exceptionList.addAll(item.getExceptionList());
            }
        }

        // Buttons are optional, so a null or empty list adds nothing.
        if (buttonItems != null && buttonItems.isEmpty() == false) {
            for (LButtonItem item : buttonItems) {
                exceptionList.addAll(item.getExceptionList());
            }
        }

        // Only 0 passes. Any other value, for example 1, adds one error whatever the buttons hold.
        if (buttonListType != 0) {
            exceptionList.add(new DataInvalidException(this.getClass(), "BUT is not horizontal"));
        }

    }

    public List<LButtonItem> getButtonItems() {
        return buttonItems;
    }

    public int getButtonListType() {
        return buttonListType;
    }

    public LHeader getHeader() {
        return header;
    }

    public List<LItem> getItems() {
        return items;
    }
}
