/*
 * Holds the targets for one link action under short Gson keys: PC and mobile web links, several
 * custom scheme and market link strings, and action settings. Nothing here chooses among them.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LLink extends DataValidCheck implements Serializable {
    /**
     * No field is required, so a link with every target null still passes validation, and anyone
     * reading the getters must handle null.
     */
    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {

    }

    @Expose
    @SerializedName("LPC")
    private String pcWebLink;

    @Expose
    @SerializedName("LCP")
    private String pcCustomScheme;

    @Expose
    @SerializedName("LMO")
    private String mobileWebLink;

    @Expose
    @SerializedName("LCA")
    private String andCustomScheme;

    @Expose
    @SerializedName("LA")
    private String andMarketLink;

    @Expose
    @SerializedName("LCI")
    private String ioCustomScheme;

    @Expose
    @SerializedName("LI")
    private String ioMarketLink;

    @Expose
    @SerializedName("LCM")
    private String macCustomScheme;

    /**
     * LAA, LAD and LAT are parsed but have no getter in this class.
     */
    @Expose
    @SerializedName("LAA")
    private boolean actionAuth;

    @Expose
    @SerializedName("LAD")
    private String dialogMessage;

    @Expose
    @SerializedName("LAT")
    private String actionType;

    /**
     * Only three of the targets are exposed through getters.
     */
    public String getAndCustomScheme() {
        return andCustomScheme;
    }

    public String getAndMarketLink() {
        return andMarketLink;
    }

    public String getMobileWebLink() {
        return mobileWebLink;
    }

    private static final long serialVersionUID = -943646075590947151L;
}
