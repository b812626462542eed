/*
 * Declares an empty marker interface for ABR event log types.
 */
package com.kakao.kampplayer.logger.abr.snowpeak

interface AbrEventLog
