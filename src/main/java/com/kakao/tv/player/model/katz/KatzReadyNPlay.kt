/*
 * Holds the fields of a ready response (link id, meta URL, uuid, pit, pct, tid, canAutoplay)
 * together with the playback fields it hands to the KatzPlay superclass. Moshi maps it from JSON,
 * and it is written to and read from an Android Parcel by hand. writeToParcel and
 * Creator.createFromParcel share one positional format: every field is written and read in the
 * same order. Each nullable field is preceded by an int flag, 0 for null and 1 for present, and is
 * followed by its payload only when present. Any change to one side must be mirrored on the other,
 * or every later field is read from the wrong offset.
 */
package com.kakao.tv.player.model.katz

import android.os.Parcel
import android.os.Parcelable
import com.kakao.tv.player.model.KampLocation
import com.kakao.tv.player.model.VideoLocation
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pit
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.kakao.tv.player.model.toros.FeedbackData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class KatzReadyNPlay(

  val linkId: String,
  val metaUrl: String?,
  val uuid: String,
  val pit: Pit?,
  val pct: Pct?,
  val tid: String,
  val canAutoplay: Boolean?,

  // [KatzPlay]
  override val qoe: Qoe?,
  override val videoLocation: VideoLocation?,
  override val kampLocation: KampLocation?,
  override val vmapReq: Map<String, Any>?,
  override val pvt: Pvt?,
  override val feedBackData: FeedbackData?,
  override val seekingDisabled: Boolean?,
  override val seekUrl: String?,
  override val skipOnErrorOfAdApi: Boolean?,
  override val skipOnErrorOfAdContents: Boolean?,
  @Json(name = "resumeOffset") override val resumeOffsetSec: Long?,
  override val actionReq: KatzActionRequest?,
  override val finishActionReq: KatzActionRequest?,
  override val intro: String?,
  override val purchase: PurchaseData?

) : KatzPlay(videoLocation, kampLocation, vmapReq, pvt, qoe, feedBackData, seekingDisabled, seekUrl, skipOnErrorOfAdApi, skipOnErrorOfAdContents, resumeOffsetSec, actionReq, finishActionReq, intro, purchase), Parcelable {

  /**
   * A value of 0 declares that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents() = 0

  /**
   * Writes in exactly the order createFromParcel reads. Example: canAutoplay = false writes ints 1
   * then 0, and canAutoplay = null writes the single int 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(linkId)
    writeString(metaUrl)
    writeString(uuid)
    if (pit == null) {
      writeInt(0)
    } else {
      writeInt(1)
      pit.writeToParcel(dest, flags)
    }
    // pct and videoLocation go through writeParcelable, which records the class name itself and
    // handles null, so no flag precedes them and the reader must use readParcelable.
    writeParcelable(pct, flags)
    writeString(tid)
    if (canAutoplay == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (canAutoplay) 1 else 0)
    }
    if (qoe == null) {
      writeInt(0)
    } else {
      writeInt(1)
      qoe.writeToParcel(dest, flags)
    }
    writeParcelable(videoLocation, flags)
    if (kampLocation == null) {
      writeInt(0)
    } else {
      writeInt(1)
      kampLocation.writeToParcel(dest, flags)
    }
    // The map is written as its size followed by key/value pairs; writeValue accepts only types
    // Parcel knows how to write and throws for others.
    if (vmapReq == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(vmapReq.size)
      for ((key, value) in vmapReq) {
        writeString(key)
        writeValue(value)
      }
    }
    if (pvt == null) {
      writeInt(0)
    } else {
      writeInt(1)
      pvt.writeToParcel(dest, flags)
    }
    if (feedBackData == null) {
      writeInt(0)
    } else {
      writeInt(1)
      feedBackData.writeToParcel(dest, flags)
    }
    if (seekingDisabled == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (seekingDisabled) 1 else 0)
    }
    writeString(seekUrl)
    if (skipOnErrorOfAdApi == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (skipOnErrorOfAdApi) 1 else 0)
    }
    if (skipOnErrorOfAdContents == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (skipOnErrorOfAdContents) 1 else 0)
    }
    // Example: 30 seconds writes int 1 and then long 30; null writes only int 0.
    if (resumeOffsetSec == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeLong(resumeOffsetSec)
    }
    if (actionReq == null) {
      writeInt(0)
    } else {
      writeInt(1)
      actionReq.writeToParcel(dest, flags)
    }
    if (finishActionReq == null) {
      writeInt(0)
    } else {
      writeInt(1)
      finishActionReq.writeToParcel(dest, flags)
    }
    writeString(intro)
    if (purchase == null) {
      writeInt(0)
    } else {
      writeInt(1)
      purchase.writeToParcel(dest, flags)
    }
  }

  /**
   * Rebuilds a KatzReadyNPlay by reading the fields in the order writeToParcel wrote them.
   */
  class Creator : Parcelable.Creator<KatzReadyNPlay> {
    override fun createFromParcel(source: Parcel): KatzReadyNPlay {
      // linkId, uuid and tid are non-null properties, so a null string in the parcel throws here.
      val cLinkId = source.readString()!!
      val cMetaUrl = source.readString()
      val cUuid = source.readString()!!

      val cPit: Pit?
      if (source.readInt() == 0) {
        cPit= null
      } else {
        cPit = Pit.CREATOR.createFromParcel(source)
      }

      // readParcelable uses this class's class loader to resolve the class name that
      // writeParcelable stored.
      val cPct = source.readParcelable<Pct>(KatzReadyNPlay::class.java.classLoader)
      val cTid = source.readString()!!

      val cCanAutoplay: Boolean?
      if (source.readInt() == 0) {
        cCanAutoplay= null
      } else {
        cCanAutoplay = source.readInt() != 0
      }

      val cQoe: Qoe?
      if (source.readInt() == 0) {
        cQoe= null
      } else {
        cQoe = Qoe.CREATOR.createFromParcel(source)
      }

      val cVideoLocation = source.readParcelable<VideoLocation>(KatzReadyNPlay::class.java.classLoader)

      val cKampLocation: KampLocation?
      if (source.readInt() == 0) {
        cKampLocation= null
      } else {
        // Gets the Parcelable.Creator of KampLocation through kotlinx.parcelize.
        cKampLocation = parcelableCreator<KampLocation>().createFromParcel(source)
      }

      val cVmap: Map<String, Any>?
      if (source.readInt() == 0) {
        cVmap= null
      } else {
        // Example: a size of 2 is followed by two string/value pairs, read in their written order
        // into an insertion-ordered map.
        val size = source.readInt()
        // Entries are kept as read, null keys and values included
        val vmap = LinkedHashMap<String?, Any?>(size)
        repeat(size) {
          val k = source.readString()
          val v = source.readValue(KatzReadyNPlay::class.java.classLoader)
          vmap[k] = v
        }
        // The nullable-typed map is presented as Map<String, Any> without any check of its
        // entries.
        @Suppress("UNCHECKED_CAST")
        cVmap = vmap as Map<String, Any>
      }

      val cPvt: Pvt?
      if (source.readInt() == 0) {
        cPvt= null
      } else {
        cPvt = Pvt.CREATOR.createFromParcel(source)
      }

      val cFeedbackData: FeedbackData?
      if (source.readInt() == 0) {
        cFeedbackData= null
      } else {
        cFeedbackData = FeedbackData.CREATOR.createFromParcel(source)
      }

      val cSeekingDesabled: Boolean?
      if (source.readInt() == 0) {
        cSeekingDesabled= null
      } else {
        cSeekingDesabled = source.readInt() != 0
      }

      val cSeekUrl = source.readString()

      val cSkilOnErrorOfAdApi: Boolean?
      if (source.readInt() == 0) {
        cSkilOnErrorOfAdApi= null
      } else {
        cSkilOnErrorOfAdApi = source.readInt() != 0
      }

      val cSkilOnErrorOfAdContents: Boolean?
      if (source.readInt() == 0) {
        cSkilOnErrorOfAdContents= null
      } else {
        cSkilOnErrorOfAdContents = source.readInt() != 0
      }

      val cResumeOffset: Long?
      if (source.readInt() == 0) {
        cResumeOffset= null
      } else {
        // Read as a long because writeToParcel used writeLong.
        cResumeOffset = source.readLong()
      }

      val cActionReq: KatzActionRequest?
      if (source.readInt() == 0) {
        cActionReq= null
      } else {
        cActionReq = parcelableCreator<KatzActionRequest>().createFromParcel(source)
      }

      val cFinishActionReq: KatzActionRequest?
      if (source.readInt() == 0) {
        cFinishActionReq= null
      } else {
        cFinishActionReq = parcelableCreator<KatzActionRequest>().createFromParcel(source)
      }

      val cIntro = source.readString()

      val cPurchase: PurchaseData?
      if (source.readInt() == 0) {
        cPurchase= null
      } else {
        cPurchase = PurchaseData.CREATOR.createFromParcel(source)
      }

      // Arguments are positional and must follow the constructor's parameter order; the superclass
      // receives the playback values through that constructor.
      return KatzReadyNPlay(
        cLinkId,
        cMetaUrl,
        cUuid,
        cPit,
        cPct,
        cTid,
        cCanAutoplay,
        cQoe,
        cVideoLocation,
        cKampLocation,
        cVmap,
        cPvt,
        cFeedbackData,
        cSeekingDesabled,
        cSeekUrl,
        cSkilOnErrorOfAdApi,
        cSkilOnErrorOfAdContents,
        cResumeOffset,
        cActionReq,
        cFinishActionReq,
        cIntro,
        cPurchase
      )
    }

    /**
     * Creates an array of the requested size filled with nulls, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int) = arrayOfNulls<KatzReadyNPlay>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<KatzReadyNPlay> = Creator()
  }
}
