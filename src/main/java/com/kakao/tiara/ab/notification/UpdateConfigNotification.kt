package com.kakao.tiara.ab.notification

/**
 * Sent through NotificationCenter whenever a config manager has taken a new datafile.
 */
class UpdateConfigNotification
