package com.kakao.tiara.ab.config

import com.kakao.tiara.ab.notification.NotificationCenter
import com.kakao.tiara.ab.notification.UpdateConfigNotification
import com.kakao.tiara.ab.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.jvm.Volatile

/**
 * PollingConfigManager 클래스는 설정을 주기적으로 폴링하여 최신 상태를 유지하는 역할을 합니다.
 *
 * @param periodMilliseconds 설정을 폴링하는 주기를 밀리초 단위로 지정합니다. 0 이하이면 DEFAULT_PERIOD를 사용합니다.
 */
abstract class PollingConfigManager(periodMilliseconds: Long) : ConfigManager, AutoCloseable {

    /** 설정을 폴링하는 주기를 밀리초 단위로 지정합니다. */
    private val periodMilliseconds = if (periodMilliseconds <= 0L) DEFAULT_PERIOD else periodMilliseconds

    /** 현재 설정을 저장하는 변수입니다. */
    @Volatile
    private var currentConfig: TiaraABConfig? = null

    /** 현재 폴링이 시작되었는지 여부를 나타냅니다. */
    @Volatile
    var started: Boolean = false
        private set

    /** 알림 센터 인스턴스로, 설정 변경 알림을 관리합니다. */
    val notificationCenter = NotificationCenter()

    /** 설정 업데이트 알림 객체입니다. */
    private val updateConfigNotification = UpdateConfigNotification()

    /** 설정을 폴링하기 위한 스케줄러 서비스입니다. */
    private val scheduledExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        val thread = Executors.defaultThreadFactory().newThread(runnable)
        // A daemon thread means an unclosed manager does not keep the JVM from exiting.
        thread.isDaemon = true
        thread
    }

    /** 폴링에 대한 참조를 나타내는 ScheduledFuture 객체입니다. */
    private var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * 폴링 작업을 수행하는 함수입니다.
     *
     * 주기적으로 poll() 메서드를 호출하여 설정을 업데이트하고,
     * 업데이트된 데이터 파일을 로깅합니다.
     */
    private val pollingJob = {
        try {
            val datafile = poll()

            if (datafile != null) {
                setConfig(datafile)
                // Listeners are notified on every non-null poll, even when setConfig kept the old
                // config because the revision is unchanged.
                notificationCenter.notify(updateConfigNotification)
                logger.debug("polling success datafile : $datafile")
            }
        } catch (e: Exception) {
            // Swallowing the exception keeps polling alive, because scheduleAtFixedRate suppresses
            // all later runs once a run throws.
            logger.error("Unexpected exception at poll()")
        }
    }

    /** Config 값을 반환합니다. */
    override fun getConfig(): TiaraABConfig? = currentConfig

    /**
     * 현재 폴링 작업을 종료하고 스케줄링 서비스를 종료합니다.
     * 에러 발생 시 로깅합니다.
     */
    @Synchronized
    override fun close() {
        // Stop runs first so the future is cancelled. After shutdownNow, start refuses to run, so
        // a closed manager cannot be restarted.
        stop()
        try {
            scheduledExecutorService.shutdownNow()
        } catch (e: Exception) {
            logger.error("Unexpected exception in close PollingConfigManager - $e")
        }
    }

    /**
     * 설정을 폴링하는 추상 메서드입니다.
     *
     * @return 폴링된 설정 객체를 반환합니다. 설정이 없으면 null을 반환합니다.
     */
    protected abstract fun poll(): TiaraABConfig?

    /**
     * 현재 설정을 업데이트하는 메서드입니다.
     *
     * 제공된 설정의 리비전이 현재 설정의 리비전과 다를 경우에만 업데이트가 수행됩니다.
     *
     * @param config 업데이트할 설정 객체를 전달합니다.
     */
    protected fun setConfig(config: TiaraABConfig) {
        // A config whose revision equals the stored one is dropped, so the first object with that
        // revision is kept.
        if (currentConfig?.revision == config.revision) return
        currentConfig = config
    }

    /**
     * 폴링 작업을 시작하는 메서드입니다.
     *
     * 이미 폴링이 실행 중인 경우 오류 로그를 출력하고 종료합니다.
     * 스케줄링 서비스가 종료된 경우에도 오류 로그를 출력합니다.
     */
    @Synchronized
    fun start() {
        if (started) {
            logger.error("failed to start, already started")
            return
        }

        if (scheduledExecutorService.isShutdown) {
            logger.error("failed to start, already in shutdown")
            return
        }

        // An initial delay of 0 polls at once. A poll running past the period delays the next one,
        // and runs never overlap.
        scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(pollingJob, 0, periodMilliseconds, TimeUnit.MILLISECONDS)

        started = true
    }

    /**
     * 현재 폴링 작업을 중지하는 메서드입니다.
     *
     * 폴링이 실행 중이지 않거나 스케줄링 서비스가 종료된 경우 오류 로그를 출력합니다.
     * 폴링 작업을 정지합니다.
     */
    @Synchronized
    fun stop() {
        if (!started) {
            logger.error("failed to stop, already stopped")
            return
        }

        if (scheduledExecutorService.isShutdown) {
            logger.error("failed to stop, already in shutdown")
            return
        }

        // Passing true interrupts a poll that is in progress.
        scheduledFuture?.cancel(true)

        started = false
    }

    companion object : Log {
        /** 기본 폴링 주기를 밀리초 단위로 지정합니다. */
        private const val DEFAULT_PERIOD = 10000L
    }
}
