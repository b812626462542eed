/*
 * Represents a chat log whose attachment text describes a link, an optional image and an optional
 * product. getLinkAttachment parses that text into a LinkAttachment the first time it is called
 * and returns the cached object afterwards. When parsing yields null, nothing is cached and the
 * next call parses again.
 */
package com.kakao.rocket.db.yellowid.model;

import com.kakao.rocket.constant.StringKeySet;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class YiLinkChatLog extends YiChatLog {
	public static class LinkAttachment {
		public String linkName;
		public String linkUrl;
		public String attachType;
		public String imageUrl;
		public int imageWidth;
		public int imageHeight;
		public String productType;
		public long productId;
		public long messageId;


		/**
		 * Null or empty text returns null without parsing; malformed JSON prints a stack trace and
		 * also returns null.
		 */
		public static LinkAttachment createFromJson(String json) {
			if (StringUtils.isEmpty(json))
				return null;
			try {
				return createFromJson(new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * jsonObj must not be null. Missing keys fall back to the opt defaults, 0 for numbers and
		 * an empty string for text. A string field is left null only when its whole sub-object is
		 * absent.
		 */
		public static LinkAttachment createFromJson(JSONObject jsonObj) {
			LinkAttachment ret = new LinkAttachment();
			ret.messageId = jsonObj.optLong(StringKeySet.messageId);
			ret.attachType = jsonObj.optString(StringKeySet.attachType);
			// getJSONObject throws when a key is missing. A missing image skips only image
			// parsing; link and product are read with optJSONObject. messageId and attachType are
			// set before this point and are kept.
			try {
				parseImage(ret, jsonObj.getJSONObject(StringKeySet.image));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			parseLink(ret, jsonObj.optJSONObject(StringKeySet.link));
			parseProduct(ret, jsonObj.optJSONObject(StringKeySet.product));

			return ret;
		}

		private static void parseImage(LinkAttachment attachment, JSONObject jsonObject) {
			if (jsonObject == null)
				return;

			attachment.imageUrl = jsonObject.optString(StringKeySet.url);
			attachment.imageWidth = jsonObject.optInt(StringKeySet.imageWidth);
			attachment.imageHeight = jsonObject.optInt(StringKeySet.imageHeight);
		}

		private static void parseLink(LinkAttachment attachment, JSONObject jsonObject) {
			if (jsonObject == null)
				return;

			attachment.linkName = jsonObject.optString(StringKeySet.linkName);
			attachment.linkUrl = jsonObject.optString(StringKeySet.linkUrl);
		}

		private static void parseProduct(LinkAttachment attachment, JSONObject jsonObject) {
			if (jsonObject == null)
				return;

			attachment.productId = jsonObject.optLong(StringKeySet.productId);
			attachment.productType = jsonObject.optString(StringKeySet.productType);
		}

	}


	LinkAttachment linkAttachment;

	public YiLinkChatLog() {
		super();
	}

	public LinkAttachment getLinkAttachment() {
		if (linkAttachment == null) {
			linkAttachment = LinkAttachment.createFromJson(getAttachment());
		}
		return linkAttachment;
	}

	@Override
	public void afterSetAttachment() {
		super.afterSetAttachment();
	}

}
