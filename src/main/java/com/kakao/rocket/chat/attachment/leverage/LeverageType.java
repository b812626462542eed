/*
 * Template kinds a leverage attachment can declare, which Gson matches by name against "TP".
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum  LeverageType {
    @Expose
    @SerializedName("Feed")
    Feed,
    @Expose
    @SerializedName("List")
    List
}
