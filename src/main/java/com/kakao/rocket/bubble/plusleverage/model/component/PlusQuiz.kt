/*
 * Describes a quiz component read by kotlinx.serialization under short keys, with a header, date,
 * text, thumbnails, an option layout, options and two button lists. Each list property passes its
 * raw backing data through PlusLeverageUtils on first read and caches the result in a private
 * field, so later reads return that copy. isValid forces the button lists to be validated, then
 * accepts the quiz only when the header, date and layout pass their checks and there are 2 to 6
 * options.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.bubble.plusleverage.utils.PlusLeverageUtils
import com.kakao.rocket.bubble.plusleverage.view.component.PlusOptionItemLayout
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class PlusQuiz(
    @SerialName("QHD")
    val quizHeader: PlusHeader? = null,
    @SerialName("THC")
    val thumbnailCount: Int = 0,
    @Transient
    val thumbnailListParam: List<PlusThumbnailListItem>? = null,
    @SerialName("OPTIONLAYOUT")
    val optionLayout: String? = null,
    @Transient
    val optionListParam: List<PlusOption>? = null,
    @SerialName("DATE")
    val date: PlusDate? = null,
    @SerialName("TI")
    val textItem: PlusTextItem? = null,
    @Transient
    val buttonListParam: List<PlusButtonListItem>? = null,
    @Transient
    val afterButtonListParam: List<PlusButtonListItem>? = null,
) : PlusItemValidatable {

    /**
     * Caches for the getters below. Null means not yet computed, so a validation that yields null
     * is run again on every read.
     */
    private var validThumbnailList: List<PlusThumbnailListItem>? = null
    private var validOptionList: List<PlusOption>? = null
    private var validButtonList: List<PlusButtonListItem>? = null
    private var validAfterButtonList: List<PlusButtonListItem>? = null

    // raw data is kept in the backing fields; the getters return the validated copy, computed once
    @SerialName("THL")
    val thumbnailList: List<PlusThumbnailListItem>? = thumbnailListParam
        get() {
            if (validThumbnailList == null) {
                validThumbnailList = PlusLeverageUtils.validateList(field)
            }
            return validThumbnailList
        }

    @SerialName("OPTIONLIST")
    val optionList: List<PlusOption>? = optionListParam
        get() {
            if (validOptionList == null) {
                // Options go through strictValidateList, while the other three lists use
                // validateList.
                validOptionList = PlusLeverageUtils.strictValidateList(field)
            }
            return validOptionList
        }

    @SerialName("BUL")
    val buttonList: List<PlusButtonListItem>? = buttonListParam
        get() {
            if (validButtonList == null) {
                validButtonList = PlusLeverageUtils.validateList(field)
            }
            return validButtonList
        }

    @SerialName("AFTERBUL")
    val afterButtonList: List<PlusButtonListItem>? = afterButtonListParam
        get() {
            if (validAfterButtonList == null) {
                validAfterButtonList = PlusLeverageUtils.validateList(field)
            }
            return validAfterButtonList
        }

    override val isValid: Boolean
        get() {
        // Reading these two getters only fills their caches; the values are discarded and do not
        // affect the result.
        buttonList
        afterButtonList
        // For example, 7 options, 1 option or a null option list make the quiz invalid even when
        // the header, date and layout are valid.
        return quizHeader?.isValid() == true &&
                date?.isValid == true &&
                PlusOptionItemLayout.OptionLayout.isValid(optionLayout) &&
                optionList != null &&
                (optionList!!.size in 2..6)
    }
}
