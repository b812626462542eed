/*
 * A CancellationException subtype that callers can tell apart by its type.
 */
package com.kakao.rocket.message

import java.util.concurrent.CancellationException

class IgnorableCancellationException : CancellationException()
