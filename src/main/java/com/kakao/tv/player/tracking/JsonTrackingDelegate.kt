package com.kakao.tv.player.tracking

class JsonTrackingDelegate internal constructor(private val eventTracker: EventTracker) {
    companion object {
        private const val PARAM_AST = "ast"
    }

    /**
     * 전달된 추적 파라미터를 '/'로 결합하여 클릭 이벤트로 전송.
     * null이거나 빈 파라미터는 자동 필터링됩니다.
     */
    fun send(
        literal1: String,
        literal2: String? = null,
        literal3: String? = null,
    ) {
        // send("a", null, "b") gives ast=a/b. When every part is empty, onClick still fires, but
        // without ast.
        val params = listOfNotNull(literal1, literal2, literal3)
            .filter { it.isNotEmpty() }
            .joinToString("/")

        eventTracker.onClick(*listOfNotNull(
            params.takeIf { it.isNotEmpty() }?.let { PARAM_AST to it }
        ).toTypedArray())
    }
}
