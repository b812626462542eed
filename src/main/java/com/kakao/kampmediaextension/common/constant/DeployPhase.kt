/*
 * Deploy phases keyed by a code, with a lookup that ignores case and falls back to Real.
 */
package com.kakao.kampmediaextension.common.constant

enum class DeployPhase(val code: String) {
    Alpha("alpha"), Sandbox("sandbox"), Cbt("cbt"), Real("real");

    companion object {
        fun convert(code: String): DeployPhase {
            return entries.find { it.code.equals(code, ignoreCase = true) }?: Real

        }

        fun current(): DeployPhase {
            // Because of this, current always yields Real.
            return convert("real")
        }
    }
}
