package com.kakao.tv.player.player.metadata

/**
 * Common type of the listeners for the timed metadata frames of a stream (APIC, text, URL link).
 */
interface IMetadata
