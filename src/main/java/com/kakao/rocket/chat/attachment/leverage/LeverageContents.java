/*
 * Abstract base for attachment contents such as FeedContents, sharing DataValidCheck validation
 * and Java serialization.
 */
package com.kakao.rocket.chat.attachment.leverage;

import com.kakao.rocket.chat.attachment.DataValidCheck;

import java.io.Serializable;

public abstract class LeverageContents extends DataValidCheck implements Serializable {
    private static final long serialVersionUID = 8068197735521517949L;
}
