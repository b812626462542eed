package com.kakao.rocket.designsystem.compose.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.transform.Transformation
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * 원격 또는 로컬 리소스에서 이미지를 비동기로 로드하고 표시하는 Rocket의 통합 이미지 컴포넌트.
 * 
 * 이 컴포넌트는 Coil 라이브러리를 기반으로 하여 Jetpack Compose 환경에서 이미지 렌더링을 제공합니다.
 * GIF 애니메이션 재생, 플레이스홀더/에러 이미지 설정, 모양 클리핑(둥근 모서리나 원형 등), 
 * 테두리 표시 등 다양한 이미지 표시 요구사항을 처리할 수 있습니다.
 *
 * @param modifier 이미지 컴포넌트의 크기, 모양, 배경 등을 조정하기 위한 Modifier.
 * @param model 표시할 이미지 모델 (URL, URI, 리소스 ID 등). Coil 라이브러리의 다양한 데이터 타입을 지원합니다.
 * @param placeholder 이미지 로딩 중 및 에러 발생 시 표시할 플레이스홀더 대체 리소스 ID.
 * @param contentDescription 접근성 지원을 위한 이미지 설명 텍스트. 장식용 이미지의 경우 null로 설정할 수 있습니다.
 * @param animated GIF 애니메이션을 지원할지 여부. true인 경우 GifDecoder를 활성화하여 GIF 파일도 애니메이션으로 재생됩니다.
 * @param contentScale 이미지와 대상 컨테이너 간의 크기 조정 방식을 정의하는 ContentScale.
 * @param border 이미지 주변에 그려질 테두리 스타일(두께, 색상).
 * @param shape 이미지 클리핑 및 테두리 모양 (예: 직사각형 모서리 둥근 정도 등).
 * @param transformation Coil 이미지 로딩 시 적용될 변환 옵션 (예: 확대/축소, 회전, 블러 등).
 */
@Composable
fun RocketAsyncImage(
  modifier: Modifier = Modifier,
  model: Any,
  @DrawableRes placeholder: Int? = null,
  contentDescription: String? = null,
  animated: Boolean = true,
  contentScale: ContentScale = ContentScale.Crop,
  border: BorderStroke? = null,
  shape: Shape = RectangleShape,
  transformation: Transformation? = null
) {
  val context = LocalContext.current
  // Crossfade is always on, so a loaded image fades in over the placeholder instead of replacing
  // it at once.
  val imageRequestBuilder = ImageRequest.Builder(context)
    .crossfade(true)
    .data(model)

  // GIF decoding is opted into per request. With animated false, the request keeps the loader's
  // default decoders.
  if (animated) imageRequestBuilder.decoderFactory(GifDecoder.Factory())

  // One drawable covers both states. It shows while loading and stays if the load fails. When
  // null, neither state is set.
  if (placeholder != null) {
    imageRequestBuilder.placeholder(placeholder)
    imageRequestBuilder.error(placeholder)
  }

  // Only a single transformation can be passed in, and it becomes the request's whole
  // transformation list.
  if (transformation != null) imageRequestBuilder.transformations(transformation)

  // The same shape is used for the clip and the border, and clipping comes first, so the border
  // outline follows the clipped edge, including round corners.
  AsyncImage(
    model = imageRequestBuilder.build(),
    contentDescription = contentDescription,
    modifier = modifier
      .clip(shape)
      .optionalBorder(border, shape),
    contentScale = contentScale,
  )
}

/**
 * 원형 모양의 이미지를 비동기로 로드하고 표시하는 Rocket의 편의 컴포넌트.
 * 
 * 이 컴포넌트는 [RocketAsyncImage]를 기반으로 하여 CircleShape를 자동으로 적용합니다.
 *
 * @param modifier 이미지 컴포넌트의 크기 및 기타 Modifier 속성.
 * @param model 표시할 이미지 모델 (URL, URI, 리소스 ID 등).
 * @param placeholder 로딩 중 및 에러 발생 시 표시할 플레이스홀더 대체 리소스 ID.
 * @param animated GIF 애니메이션 지원 여부.
 * @param contentDescription 접근성 지원을 위한 이미지 설명.
 * @param contentScale 이미지 크기 조정 방식.
 * @param border 원형 이미지 주변의 테두리 스타일.
 */
@Composable
fun RocketCircleAsyncImage(
  modifier: Modifier = Modifier,
  model: Any,
  @DrawableRes placeholder: Int? = null,
  animated: Boolean = true,
  contentDescription: String? = null,
  contentScale: ContentScale = ContentScale.Crop,
  border: BorderStroke? = null
) {
  // Only the shape is fixed here. No transformation is forwarded, so this variant always loads
  // without one.
  RocketAsyncImage(
    modifier = modifier,
    model = model,
    placeholder = placeholder,
    contentDescription = contentDescription,
    animated = animated,
    contentScale = contentScale,
    border = border,
    shape = CircleShape
  )
}

/**
 * 테두리(Border)가 널이 아닌 경우에만 지정된 모양에 테두리를 그리는 확장 함수.
 * 
 * @param border 적용할 BorderStroke(두께, 색상). null인 경우 아무 작업도 수행하지 않습니다.
 * @param shape 테두리를 적용할 Shape(테두리의 외곽선을 어떤 모양으로 그릴지 결정).
 * @return 테두리가 적용된 Modifier 또는 원본 Modifier.
 */
private fun Modifier.optionalBorder(border: BorderStroke?, shape: Shape = RectangleShape) =
  if (border != null) this.border(border, shape) else this

/**
 * Rocket 디자인 시스템에서 사용하는 기본 이미지 테두리 스타일.
 * 0.6dp 두께의 회색 테두리를 제공합니다.
 */
val defaultImageBorder @Composable get() = BorderStroke(0.6.dp, color = RocketTheme.colorPalette.gray500s)

/**
 * Rocket 디자인 시스템에서 사용하는 기본 이미지 테두리 모양.
 * 4.dp의 둥근 모서리를 가진 직사각형입니다.
 */
val defaultImageBorderShape get() = RoundedCornerShape(4.dp)
