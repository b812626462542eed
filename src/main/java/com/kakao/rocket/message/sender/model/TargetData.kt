/*
 * Holds a message's audience targeting in one of two modes: counting, which uses age, country,
 * gender and OS filters plus excluded groups, or group, which uses included and excluded target
 * groups. The Message constructor reads a message's option and target groups into these fields. It
 * picks counting whenever any attribute filter survives and group when only groups exist.
 * setTypeDataToSendMessage writes the state back onto an outgoing Message and clears the fields of
 * the mode not in use. The remaining public methods are read-only checks on that state.
 */
package com.kakao.rocket.message.sender.model

import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageOption
import com.kakao.rocket.message.MessageTargetGroup
import com.kakao.rocket.message.TargetCountry
import com.kakao.rocket.model.TargetGroup
import org.apache.commons.lang3.StringUtils

class TargetData : Cloneable {
    var selectedAge: Int = 0
    var groupType: GroupType = GroupType.all
    var selectedTargetGroups: ArrayList<TargetGroup> = ArrayList()
    var excludeSelectedTargetGroups = ArrayList<TargetGroup>()
    var overlapTargetGroups = ArrayList<TargetGroup>()
    var selectedAgeList: ArrayList<Int> = ArrayList()
    var selectedCountryList: ArrayList<String> = ArrayList()
    var authenticatedAgeFlag: Boolean = false
    var totalCount: Int = 0
    var hasOldAgeInfo: Boolean = false
    var selectedGender: Int = 0
    var selectedOs: Int = 0
    var type: Type? = null

    constructor()

    /**
     * A null message leaves every field at its default, so type stays null and groupType stays
     * all.
     */
    constructor(message: Message?) {
        if (message != null) {

            // Set by any surviving age, country, gender or nonzero OS filter; it decides between
            // counting and group mode below.
            var contians_expanble_target = false

            message.messageOption?.let {

                authenticatedAgeFlag = it.adultFlag

                totalCount = it.totalCount

                try {
                    if (it.targetAge != null && it.targetAge!!.isNotEmpty()) {
                        val targetAgeString: String? = it.targetAge
                        // A value such as "a, b" splits into two tokens, and each is trimmed
                        // before lookup.
                        val targetAgeStringTokenizer = ArrayList(targetAgeString.orEmpty().split(","))

                        this.selectedAgeList = ArrayList()
                        targetAgeStringTokenizer.forEach {
                            val type = AgeBand.fromAtMessage(it.trim())
                            // A zero mapping marks a token that has no known band, so it is
                            // skipped rather than added.
                            if (type.valueForS2graph != 0) {
                                selectedAgeList.add(type.valueForS2graph)
                            }
                        }

                        // With three tokens of which only two map, 3 > 2 holds, so the whole list
                        // is cleared and hasOldAgeInfo is set. An ad age target clears the list
                        // the same way.
                        if (it.hasAdAgeTarget == true
                                || targetAgeStringTokenizer.size > selectedAgeList.size) {

                            // Some age values could not be mapped, so the age selection is dropped
                            hasOldAgeInfo = true
                            selectedAgeList.clear()
                        }

                        // A cleared list does not count, so rejected ages alone cannot force
                        // counting mode.
                        contians_expanble_target = selectedAgeList.isNotEmpty()
                    }

                    if (it.targetCountry != null && !it.targetCountry!!.isEmpty) {
                        contians_expanble_target = true
                        selectedCountryList = ArrayList()
                        it.targetCountry?.country?.let { countryLocaleList ->
                            selectedCountryList.addAll(countryLocaleList)
                        }
                    }

                    if (StringUtils.isNotBlank(it.targetGender)) {
                        // Matching ignores case: "m" gives 1 and "f" gives 2. Any other non-blank
                        // value gives 0, which does not mark a filter.
                        selectedGender = if ("M".equals(it.targetGender, true)) {
                            1
                        } else if ("F".equals(it.targetGender, true)) {
                            2
                        } else {
                            0
                        }
                        if (selectedGender != 0) {
                            contians_expanble_target = true
                        }
                    }
                    // Any non-null deviceId is copied, including 0, but only a nonzero value
                    // counts as a filter.
                    it.deviceId?.let {
                        selectedOs = it
                        if (selectedOs != 0) {
                            contians_expanble_target = true
                        }
                    }

                    if (contians_expanble_target) {
                        // Counting mode keeps only the excluded groups; included groups are
                        // dropped here and cleared again below.
                        if (message.targetGroups?.isNotEmpty() == true) {
                            excludeSelectedTargetGroups = ArrayList()
                            message.targetGroups?.forEach {
                                if (it.isExclude) {
                                    excludeSelectedTargetGroups.add(it.targetGroup)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception clears only the age list. Filters found before the failure
                    // still set the flag and keep their values.
                    selectedAgeList.clear()
                }
            }

            // Counting mode always uses groupType all, with no included groups.
            if (contians_expanble_target) {
                type = Type.counting
                groupType = GroupType.all
                selectedTargetGroups.clear()
            } else {
                // With no filters and no groups, type stays null and the message is treated as
                // untargeted.
                if (message.targetGroups?.isNotEmpty() == true) {
                    type = Type.group
                    selectedTargetGroups = ArrayList()
                    excludeSelectedTargetGroups = ArrayList()
                    message.targetGroups?.forEach {
                        if (it.isExclude) {
                            excludeSelectedTargetGroups.add(it.targetGroup)
                        } else {
                            selectedTargetGroups.add(it.targetGroup)
                        }
                    }

                    // Only an explicit true gives nin; false or null gives in.
                    groupType = if (message.targetExcludeFlag == true) {
                        GroupType.nin
                    } else {
                        GroupType.`in`
                    }
                } else {
                    groupType = GroupType.all
                }
            }
        }
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the same list instances as this
     * object.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()

    /**
     * Only nin maps to an exclude flag of true; all and in both send false.
     */
    private fun checkTargetExcludeFlag(): Boolean {
        return when (groupType) {
            GroupType.all, GroupType.`in` -> false
            GroupType.nin -> true
        }
    }

    /**
     * Joins the selected ages into one comma-separated string, each mapped back through AgeBand.
     * Two entries give "x,y", and an empty list gives "".
     */
    private fun makeTargetAgeForMessage(): String {
        val tagetAgeString = StringBuffer()
        val selectionSize = selectedAgeList.size
        for (i in 0..selectionSize - 1) {
            if (i != 0) {
                tagetAgeString.append(",")
            }
            tagetAgeString.append(AgeBand.fromAtS2Graph(selectedAgeList.get(i)).valueForMessage)
        }
        return tagetAgeString.toString()
    }

    /**
     * Overwrites msg.targetGroups with the excluded groups, each flagged as exclude. It must run
     * after pushDataForCountingType, which nulls that field.
     */
    private fun pushDataExcludeGroupForCountingType(msg: Message) {
        val messageTargetGroups = ArrayList<MessageTargetGroup>()
        excludeSelectedTargetGroups.forEach {
            messageTargetGroups.add(it.getMessageTargetGroup(true))
        }
        msg.targetGroups = messageTargetGroups
    }

    /**
     * Does nothing to the option when it is null; setTypeDataToSendMessage creates it beforehand.
     * A gender outside 0 to 2 leaves targetGender unchanged.
     */
    private fun pushDataForCountingType(msg: Message) {
        msg.messageOption?.let {
            if (selectedCountryList.isNotEmpty()) {
                var targetCountry = TargetCountry()
                targetCountry.country = ArrayList()

                selectedCountryList.forEach {
                    (targetCountry.country as MutableList<String>).add(it)
                }

                it.targetCountry = targetCountry
            } else {
                it.targetCountry = null
            }

            it.deviceId = selectedOs
            when (selectedGender) {
                0 -> it.targetGender = null
                1 -> it.targetGender = "M"
                2 -> it.targetGender = "F"
            }

            if (selectedAgeList.isNotEmpty()) {
                it.targetAge = makeTargetAgeForMessage()
            } else {
                it.targetAge = null
            }
        }

        msg.targetGroups = null
    }

    /**
     * Writes included groups before excluded ones. Sending null instead of an empty list marks no
     * group targeting. The option's attribute filters are then cleared so a group message carries
     * none.
     */
    private fun pushDataForGroupType(msg: Message) {
        msg.targetExcludeFlag = checkTargetExcludeFlag()
        if (selectedTargetGroups.isNotEmpty() || excludeSelectedTargetGroups.isNotEmpty()) {
            val messageTargetGroups = ArrayList<MessageTargetGroup>()
            selectedTargetGroups.forEach {
                messageTargetGroups.add(it.getMessageTargetGroup(false))
            }
            excludeSelectedTargetGroups.forEach {
                messageTargetGroups.add(it.getMessageTargetGroup(true))
            }
            msg.targetGroups = messageTargetGroups
        } else {
            msg.targetGroups = null
        }

        msg.messageOption?.let {
            it.deviceId = 0
            it.targetGender = null
            it.targetAge = null
            it.targetCountry = null
        }
    }

    private fun pushDataForAdultFlag(msg: Message) {
        msg.messageOption?.adultFlag = authenticatedAgeFlag
    }

    fun isCountryDataEmpty(): Boolean {
        return selectedCountryList.size <= 0
    }

    /**
     * Creates a MessageOption if none exists, so the later writes of count, adult flag and filters
     * always have a target.
     */
    fun setTypeDataToSendMessage(messageForSend: Message) {
        messageForSend.messageOption?.let { /* do nothing */ } ?: run {
            messageForSend.messageOption = MessageOption()
        }
        messageForSend.messageOption?.let {
            it.totalCount = totalCount
        }

        pushDataForAdultFlag(messageForSend)

        // A null type clears every targeting field and all groups, but the count and adult flag
        // written above are kept.
        when (type) {
            null -> {
                messageForSend.messageOption?.let {
                    it.deviceId = 0
                    it.targetGender = null
                    it.targetAge = null
                    it.targetCountry = null
                }
                messageForSend.targetGroups = null
            }
            Type.group -> pushDataForGroupType(messageForSend)
            Type.counting -> {
                pushDataForCountingType(messageForSend)
                // Order matters: the counting step sets targetGroups to null, and this call then
                // refills it with excluded groups only.
                pushDataExcludeGroupForCountingType(messageForSend)
            }
        }
    }

    /**
     * Allowed when untargeted, when there is exactly one included group and no exclusions in
     * either mode, or in group mode with only exclusions numbering 1 to 50. For example, 51
     * exclusions returns false.
     */
    fun availableLongTermMessage(): Boolean {
        if (type == null) return true

        if (selectedTargetGroups.size == 1 && excludeSelectedTargetGroups.isEmpty()) return true

        if (type == Type.group && selectedTargetGroups.isEmpty()) { // only exclude type targetings
            return excludeSelectedTargetGroups.size in 1..50
        }

        return false
    }

    /**
     * In counting mode only age or gender makes a message expensive, so a country- or OS-only
     * filter returns false. A null type always returns false.
     */
    fun isExpensive(): Boolean {
        when (type) {
            TargetData.Type.group -> {
                return selectedTargetGroups.size > 0 || excludeSelectedTargetGroups.size > 0
            }
            TargetData.Type.counting -> {
                return selectedAgeList.size > 0 || selectedGender > 0
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Ignores type and reads the filter fields directly, including selectedAge, which the
     * constructor never sets.
     */
    fun isS2Targeted(): Boolean {
        return (selectedAge != 0 || selectedAgeList.isNotEmpty() || selectedGender != 0
                    || selectedOs != 0 || !isCountryDataEmpty())
    }

    enum class Type {
        group, counting
    }

    enum class GroupType {
        all, `in`, nin
    }
}
