/*
 * Holds optional violation fields and picks one by ViolationType, either directly or as the first
 * non-blank field in a list of types ordered by the caller.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class Violation {
    var name: String? = null
    var tel: String? = null
    var searchId: String? = null
    var manager: String? = null
    var statusMessage: String? = null

    /**
     * Maps the type straight to its field, whether blank or null; unknown gives null.
     */
    fun getTypeMessage(type: ViolationType): String? {
        return when (type) {
            ViolationType.typeName -> name
            ViolationType.tel -> tel
            ViolationType.searchId -> searchId
            ViolationType.manager -> manager
            ViolationType.statusMessage -> statusMessage
            ViolationType.unknown -> null
        }
    }

    /**
     * Walks the types in order and returns the first non-blank field, with Korean labels added to
     * name and searchId; e.g. [tel, typeName] with tel blank and name set returns the labelled
     * name.
     */
    fun getTypeMessage(types: Array<ViolationType>): String {
        types.forEach { type ->
            when (type) {
                ViolationType.typeName -> if (!name.isNullOrBlank()) return "이름 : ${name}"
                ViolationType.tel -> if (!tel.isNullOrBlank()) return tel!!
                ViolationType.searchId -> if (!searchId.isNullOrBlank()) return "검색용 아이디: ${searchId}"
                ViolationType.manager -> if (!manager.isNullOrBlank()) return manager!!
                ViolationType.statusMessage -> if (!statusMessage.isNullOrBlank()) return statusMessage!!
                // An unknown entry ends the scan at once, so the types after it are never checked.
                ViolationType.unknown -> return ""
            }
        }
        return ""
    }

    /**
     * Runs the same scan as the array getTypeMessage but returns the matched type instead of its
     * text, so the two should be changed together.
     */
    fun getType(types: Array<ViolationType>): ViolationType {
        types.forEach { type ->
            when (type) {
                ViolationType.typeName -> if (!name.isNullOrBlank()) return ViolationType.typeName
                ViolationType.tel -> if (!tel.isNullOrBlank()) return ViolationType.tel
                ViolationType.searchId -> if (!searchId.isNullOrBlank()) return ViolationType.searchId
                ViolationType.manager -> if (!manager.isNullOrBlank()) return ViolationType.manager
                ViolationType.statusMessage -> if (!statusMessage.isNullOrBlank()) return ViolationType.statusMessage
                ViolationType.unknown -> return ViolationType.unknown
            }
        }
        return ViolationType.unknown
    }
}
