/*
 * Serializable post model that both Kotlin serialization and Java serialization can carry, with
 * dates sent as epoch milliseconds. The post kind is held in the protected field t, which is
 * serialized under the key "type" and reached through getType, setType and the type property.
 * publishTo holds bit flags defined in the companion, which also uses them to pick the upload
 * toast message. Equality and hashing use only id.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R
import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.apache.commons.lang3.StringUtils

@Serializable
open class Post : DashBoardContent, java.io.Serializable
{
	@JvmField
	var id: Int = 0
	@JvmField
	var status: PostStatus? = null
	@JvmField
	var authorProfileId: Long = 0
	@JvmField
	var title: String? = null
	@JvmField
	var contents: List<Decorator>? = null
	@JvmField
	var publishTo: Int = 0
	@JvmField
	@Serializable(JavaDateAsMillisSerializer::class)
	var blindedAt: Date? = null
	@JvmField
	var blindType: BlindType? = null
	@JvmField
	var commentable: Boolean = true
	@JvmField
	var sort: Long = 0
	@JvmField
	var adultOnly: Boolean = false
	@JvmField
	var isPrivate: Boolean = false
	@JvmField
	@Serializable(JavaDateAsMillisSerializer::class)
	var exposureEndAt: Date? = null
	
	constructor(id: Int = 0,
				status: PostStatus? = null,
				authorProfileId: Long = 0L,
				title: String? = null,
				contents: List<Decorator>? = null,
				publishTo: Int = 0,
				blindedAt: Date? = null,
				blindType: BlindType? = null,
				commentable: Boolean = true,
				sort: Long = 0L,
				adultOnly: Boolean = false,
				isPrivate: Boolean = false,
				exposureEndAt: Date? = null)
	{
		this.id = id
		this.status = status
		this.authorProfileId = authorProfileId
		this.title = title
		this.contents = contents
		this.publishTo = publishTo
		this.blindedAt = blindedAt
		this.blindType = blindType
		this.commentable = commentable
		this.sort = sort
		this.adultOnly = adultOnly
		this.isPrivate = isPrivate
		this.exposureEndAt = exposureEndAt
	}
	
	constructor()
	
	// Subclasses may override getType(), but typeDescription reads this field directly.
	@SerialName("type")
	protected var t: Type? = null
	
	open fun getType(): Type?
	{
		return t
	}
	
	fun setType(type: Type?)
	{
		t = type
	}

	/** Property form of getType()/setType(); reads through the overridable getType(). */
	var type: Type?
		@JvmName("typeOf") get() = getType()
		@JvmName("typeTo") set(value) = setType(value)
	
	// Returns the title unless it is null, empty or whitespace; otherwise the first decorator's
	// value, or null when there are none. contents must be non-null when the title is blank.
	fun getPostTitleOrText(): String?
	{
		return if (StringUtils.isNotBlank(title))
		{
			title
		}
		else
		{
			if (contents!!.size > 0)
			{
				contents!![0].value
			}
			else
			{
				null
			}
		}
	}
	
	// The blind time and the blind type must both be set; either one alone counts as not blinded.
	val isBlinded: Boolean
		get() = blindedAt != null && blindType != null
	
	open val typeDescription: String
		get()
		{
			// coupon, unknown and null all fall through to an empty string.
			when (t)
			{
				Type.text -> return "텍스트"
				Type.image -> return "이미지"
				Type.video -> return "비디오"
				Type.link -> return "링크"
				Type.card -> return "카드"
				else ->
				{
				}
			}
			return ""
		}
	
	// --------------------------------------------------------------------
	// Member class definition
	// --------------------------------------------------------------------
	@Serializable
	enum class Type
	{
		// Wire names match the constant names; unknown has no SerialName and keeps its own name.
		@SerialName("text")
		text,

		@SerialName("image")
		image,

		@SerialName("video")
		video,

		@SerialName("link")
		link,

		@SerialName("card")
		card,

		@SerialName("coupon")
		coupon,

		unknown;
	}
	
	
	@Serializable
	enum class BlindType
	{
		// Serialized as the single letters T and C.
		@SerialName("T")
		t,

		@SerialName("C")
		c
	}
	
	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		// The runtime classes must match, so a subclass instance never equals a plain Post with
		// the same id.
		if (other == null || javaClass != other.javaClass) return false
		
		val post = other as Post?
		return id == post!!.id
	}
	
	override fun hashCode(): Int
	{
		return id.hashCode()
	}
	
	companion object
	{
		// --------------------------------------------------------------------
		// Class variables
		// --------------------------------------------------------------------
		const val PUBLISH_TO_TALK: Int = 0x00000001
		const val PUBLISH_TO_STORY: Int = 0x00000002
		const val DUAL_POST_ON_KAKAO_MAP_STORE: Int = 0x00000004
		// Sets all low eight bits, so it includes the talk, story and map store flags.
		const val PUBLISH_TO_ALL: Int = 0x000000FF
		
		private const val serialVersionUID = 8441343873769927352L
		
		@JvmStatic
		fun getPostSuccessToastResId(publishTo: Int): Int
		{
			// For example, publishTo 0x05 (talk plus map store) gives 0x05 and 0x04 = 4, so the
			// map message is chosen; PUBLISH_TO_ALL also chooses it.
			if ((publishTo and DUAL_POST_ON_KAKAO_MAP_STORE) != 0)
			{
				return R.string.msg_uploading_post_success_with_kakao_map
			}
			else
			{
				return R.string.msg_uploading_post_success
			}
		}
	}
}
