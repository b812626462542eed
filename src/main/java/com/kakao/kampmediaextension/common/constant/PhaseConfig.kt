/*
 * Holds the edge and log host names for the active phase. init must run before EDGE_HOST or
 * LOG_HOST are read, since both start out empty.
 */
package com.kakao.kampmediaextension.common.constant

object PhaseConfig {
    private const val MSG_PHASE_UNSET_EXCEPTION = "Deploy phase must be set before."
    var EDGE_HOST = ""

    var LOG_HOST = ""

    fun init(phase: DeployPhase?) {
        EDGE_HOST = initEdgeApiBase(phase)
        LOG_HOST = initLogApiBase(phase)
    }

    fun initEdgeApiBase(phase: DeployPhase?): String {
        // A null phase falls back to DeployPhase.current(), which is Real.
        return when (phase ?: DeployPhase.current()) {
            DeployPhase.Alpha -> "dev-edge.devel.example"

            DeployPhase.Sandbox -> "sbox-edge.devel.example"

            DeployPhase.Cbt -> "cbt-edge.example"

            DeployPhase.Real -> "edge.example"
        }
    }

    fun initLogApiBase(phase: DeployPhase?): String {
        return when (phase ?: DeployPhase.current()) {
            // Alpha and Cbt share one log host, while each phase has its own edge host.
            DeployPhase.Alpha, DeployPhase.Cbt -> "collect-log.devel.example"

            DeployPhase.Sandbox -> "sbox-collect-log.devel.example"

            DeployPhase.Real -> "collect-log.example"
        }
    }
}
