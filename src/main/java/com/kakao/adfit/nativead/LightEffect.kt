package com.kakao.adfit.nativead

/**
 * 이미지 위에 그라디언트 광선 이펙트를 적용하기 위한 설정 정보 객체입니다.
 *
 * 이 클래스는 광선 효과에 사용할 색상, 위치, 투명도(Alpha), 그리고 애니메이션 진행 방향 및 각도를 설정하기 위해 사용합니다.
 */
class LightEffect(
    /**
     * 광선이 좌/우/상/하 중 어느 방향으로 이동할지 결정하는 애니메이션 진행 방향입니다.
     */
    val direction: LightDirection = LightDirection.LeftToRight,
    /**
     * 광선 텍스처 그라디언트를 구성하는 색상 목록입니다.
     * [positions] 배열과 크기가 일치해야 합니다.
     */
    val colors: IntArray,
    /**
     * 그라디언트 관문의 시작점(0.0)부터 끝점(1.0)까지 각 색상의 상대적 위치를 나타내는 오프셋 배열입니다.
     * [colors] 배열과 크기가 일치해야 합니다. (예: `floatArrayOf(0.0f, 0.5f, 1.0f)`)
     */
    val positions: FloatArray,
    /**
     * 캔버스 축 대비 광선이 기울어진 각도(degree)입니다.
     */
    val angle: Float,
    /**
     * 광 이펙트 레이어의 전체 투명도(Alpha) 값입니다.
     */
    val alpha: Int = 255,
) {
    /**
     * 광선이 화면을 가로질러 이동할 방향을 지정합니다.
     */
    enum class LightDirection {
        LeftToRight, // 좌 → 우
        TopToBottom, // 상 → 하
        RightToLeft, // 우 → 좌
        BottomToTop, // 하 → 상
    }

    /**
     * [LightEffect] 객체를 생성할 때 [colors]와 [positions] 배열의 유효성을 검증합니다.
     */
    init {
        // Checked once at construction. Empty or mismatched arrays throw IllegalArgumentException,
        // because the gradient needs exactly one position per color.
        if (colors.isEmpty()) {
            throw IllegalArgumentException("\"colors\" array cannot be empty.")
        }
        if (positions.isEmpty()) {
            throw IllegalArgumentException("\"positions\" array cannot be empty.")
        }
        // For example, three colors need three positions, such as 0, 0.5 and 1.
        if (colors.size != positions.size) {
            throw IllegalArgumentException(
                "\"colors\" (size: ${colors.size}) and \"positions\" (size: ${positions.size}) arrays must have the same number of elements."
            )
        }
    }
}
