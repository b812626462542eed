/*
 * Holds one leverage attachment as Gson reads it from JSON, with each field bound to a short key
 * such as TP or SID. It extends DataValidCheck, and its checkToAddException override reports every
 * missing required key into one shared list instead of stopping at the first. Callers can read the
 * template type, the ad and wide flags, and a welcome-message test on the service id. It is
 * Serializable with a fixed version id.
 */
package com.kakao.rocket.chat.attachment.leverage;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.rocket.chat.attachment.DataInvalidException;
import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;
import java.util.List;

public class LeverageInfo extends DataValidCheck implements Serializable {
    /**
     * Java serialization reads existing serialized instances only while this value stays the same;
     * changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 492269839790025310L;

    /**
     * Gson matches "TP" against the constant names in LeverageType. A string that matches neither
     * leaves this null, which is reported as "TP is Unknown".
     */
    @Expose
    @SerializedName("TP")
    private LeverageType templateType;

    @Expose
    @SerializedName("ME")
    private String message;

    @Expose
    @SerializedName("SID")
    private String serviceId;

    @Expose
    @SerializedName("DID")
    private String docId;

    @Expose
    @SerializedName("SDID")
    private String serviceDocId;


    @Expose
    @SerializedName("L")
    private LLink link;

    /**
     * Starts as true. When "FM" is absent from the JSON, Gson leaves the initializer value, so the
     * default is forwardable.
     */
    @Expose
    @SerializedName("FM")
    private boolean fowardable = true;

    /**
     * 인식표시 여부
     */
    @Expose
    @SerializedName("KV")
    private boolean verificationMarkable = false;

    @Expose
    @SerializedName("RF")
    private String referrer;

    @Expose
    @SerializedName("SST")
    private LServiceSetting serviceSetting;

    @Expose
    @SerializedName("SIC")
    private String serviceIcon;

    @Expose
    @SerializedName("SNM")
    private String serviceName;

    @Expose
    @SerializedName("VA")
    private String andTalkSupportVersion;
    @Expose
    @SerializedName("VW")
    private String winTalkSupportVersion;
    @Expose
    @SerializedName("VM")
    private String macTalkSupportVersion;

    @Expose
    @SerializedName("LA")
    private String andMarketLink;
    @Expose
    @SerializedName("LI")
    private String ioMarketLink;
    @Expose
    @SerializedName("VI")
    private String ioTalkSupportVersion;

    /**
     * 와이드 여부
     */
    @Expose
    @SerializedName("BC")
    private boolean isWide = false;

    /**
     * 광고성 여부
     */
    @Expose
    @SerializedName("AD")
    private boolean isAd = false;

    public LeverageType getTemplateType() {
        return templateType;
    }

    public boolean isAd() {
        return isAd;
    }

    /**
     * The substring may appear anywhere. For example, "x_welcome_message_2" gives true. A null id
     * gives false and is never dereferenced.
     */
    public boolean isWelcomeMessage() {
        return serviceId != null && serviceId.contains("_welcome_message");
    }

    public boolean isWide() {
        return isWide;
    }

    @Override
    protected void checkToAddException(List<DataInvalidException> exceptionList) {
        if (templateType == null) {
            exceptionList.add(new DataInvalidException(this.getClass(), "TP is Unknown"));
        }
        if (TextUtils.isEmpty(message)) {
            exceptionList.add(new DataInvalidException(this.getClass(), "ME is Empty"));
        }
        if (TextUtils.isEmpty(serviceId)) {
            exceptionList.add(new DataInvalidException(this.getClass(), "SID is Empty"));
        }
        if (TextUtils.isEmpty(docId)) {
            exceptionList.add(new DataInvalidException(this.getClass(), "DID is Empty"));
        }
    }
}
