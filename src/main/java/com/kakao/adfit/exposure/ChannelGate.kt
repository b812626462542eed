package com.kakao.adfit.exposure

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeout
import java.util.concurrent.atomic.AtomicInteger

/**
 * 채널을 통한 시작 신호와 시작/취소 상태, Job 을 관리하는 클래스입니다.
 * 상태 전이는 CAS(Compare-and-Set) 동작으로 처리합니다.
 */
class ChannelGate {

    private val state = AtomicInteger(STATE_IDLE)
    /**
     * Capacity 1 lets one start signal be buffered before awaitChannel begins receiving.
     */
    private val channel = Channel<Unit>(1)
    private var job: Job? = null

    /**
     * 코루틴 Job 을 설정합니다.
     *
     * state 가 IDLE 이 아닐 때 null 이 아닌 Job 이 전달되면 저장하지 않으며,
     * 이때 state 가 CANCELLED 라면 전달받은 Job 을 취소합니다.
     * null 은 state 와 관계없이 그대로 반영됩니다.
     */
    fun setJob(newJob: Job?) {
        // A Job handed over after cancel is cancelled at once, so it never outlives the gate.
        if (newJob != null && !isIdle()) {
            // IDLE 이 아닌데 Job 을 설정하려는 시도
            if (state.get() == STATE_CANCELLED) newJob.cancel()
        } else {
            // IDLE 이거나 명시적 리셋(null)은 그대로 반영
            job = newJob
        }
    }

    /**
     * 시작을 시도합니다.
     *
     * - state 가 IDLE 일 때만 STATE_STARTED 로 전이합니다.
     * - 성공 시 내부 job 을 null 로 초기화하고 true 를 반환합니다.
     * - 실패 시 false 를 반환합니다.
     *
     * @return 시작 상태 전환 성공 여부
     */
    fun start(): Boolean {
        if (state.compareAndSet(STATE_IDLE, STATE_STARTED)) {
            setJob(null)
            return true
        }
        return false
    }

    /**
     * 지정된 시간 동안 시작 신호를 대기한 후, 시작을 시도합니다.
     *
     * @param invakeAfter 대기할 시간 (밀리초), 기본값은 1000ms (1초)
     * @return awaitChannel 이 true 를 반환하고 state 가 STARTED 로 전이된 경우 true,
     *         그 외에는 false
     */
    suspend fun tryStartAfter(invakeAfter: Long = 1000L): Boolean {
        // start is tried only when awaitChannel returns true.
        return awaitChannel(invakeAfter) && start()
    }

    /**
     * 시작 신호를 대기합니다.
     *
     * - state 가 IDLE 이 아니면 즉시 false 를 반환합니다.
     * - job 이 아직 설정되지 않았다면 지정된 시간 동안 채널 수신을 대기합니다.
     * - 대기 후 state 가 IDLE 이고 job 이 설정되어 있을 때만 true 를 반환합니다.
     *
     * @param invakeAfter 대기할 시간 (밀리초).
     * @return state 가 IDLE 이고 job 이 설정되어 있으면 true, 그렇지 않으면 false.
     */
    suspend fun awaitChannel(invakeAfter: Long): Boolean {
        if (!isIdle()) return false
        // IDLE 이면서 아직 job 이 설정되지 않은 경우에만 채널 수신을 대기
        if (isIdle() && job == null) {
            try {
                // A non-positive timeout expires immediately. The timeout exception is caught
                // below and the result falls through to the final check.
                withTimeout(invakeAfter) { channel.receive() }
                // receive() 성공 여부와 관계없이, 이후 상태/job 확인에서 true/false 결정
            } catch (_: Exception) {
                // 타임아웃 또는 예외는 무시합니다.
            }
        }
        // IDLE 상태이고 job 이 설정된 경우에만 true, STARTED/CANCELLED 상태면 false
        return isIdle() && job != null
    }

    /**
     * 취소를 시도합니다.
     *
     * - state 가 IDLE 일 때만 STATE_CANCELLED 로 전이합니다.
     * - 성공 시 내부 job 을 취소하고 null 로 설정합니다. 이후 setJob 으로 전달되는 Job 은 취소됩니다.
     * - 실패 시 false 를 반환합니다.
     */
    fun cancel(): Boolean {
        if (state.compareAndSet(STATE_IDLE, STATE_CANCELLED)) {
            // The stored Job is cancelled before the reference is cleared.
            job?.cancel()
            setJob(null)
            return true
        }
        return false
    }

    /** 내부 시작 신호 채널을 반환합니다. */
    fun getChannel(): Channel<Unit> = channel

    /** 현재 설정된 Job 을 반환합니다. */
    fun getJob(): Job? = job

    /** state 가 IDLE 상태인지 여부를 반환합니다. */
    fun isIdle(): Boolean = state.get() == STATE_IDLE

    /**
     * State only leaves IDLE and never returns to it. STARTED and CANCELLED are final.
     */
    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_STARTED = 1
        private const val STATE_CANCELLED = 2
    }
}
