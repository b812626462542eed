/*
 * Exception type that carries a message and can also wrap the throwable that caused the failure.
 */
package com.kakao.rocket.ui.picker.resourcerepository

class ResourceRepositoryException : Exception {
    constructor(detailMessage: String) : super(detailMessage)
    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
}
