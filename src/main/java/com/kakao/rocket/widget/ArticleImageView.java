/*
 * Shows a feed image through a hand-built image matrix. When the image URL carries a face box, the
 * crop is centered on that face; otherwise the image gets a plain center crop. setImageUrl reads
 * the original width, height and face box from URL query parameters. onMeasure then chooses the
 * height and rebuilds the matrix for that size, so the matrix only changes during measurement.
 * Setters that affect sizing call requestLayout for that reason. A border and a cover color are
 * painted over the image in onDraw.
 */
package com.kakao.rocket.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.kakao.rocket.R;
import com.kakao.rocket.util.MetricsUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * ImageView for feed images, centering on a face region when the image URL carries one.
 */
public class ArticleImageView extends AspectRatioImageView {
  /**
   * Clamp range for the height-to-width ratio in feed scale mode. For example, a 1000x2000 image
   * has ratio 2.0 and is capped to 1.30.
   */
  public static final float FEED_IMAGE_MIN_SCALE = 0.10f;
  public static final float FEED_IMAGE_MAX_SCALE = 1.30f;

  private static final Paint borderPaint = new Paint();
  private static final Paint facePaint = new Paint();
  private static final Paint faceLinePaint = new Paint();
  private static final Paint debugPaint = new Paint();
  private static String TAG = "FaceCropImageView";
  /**
   * Set by setImageUrl, and chooses the face-centered matrix over the plain center crop in
   * onMeasure.
   */
  boolean hasFaceRegion = false;
  private boolean cropToSquare;
  private boolean isFeedImageScale = false;
  /**
   * Original image size from the URL. rawWidth is the divisor that maps face coordinates into
   * drawable pixels. Each stays unchanged when its parameter is absent.
   */
  private int rawWidth = 0;
  private int rawHeight = 0;
  /**
   * The Raw variants are in original-image pixels. faceMidPoint is scaled into drawable pixels.
   * sizeHint stands in for the drawable size when none is known yet.
   */
  private Point faceMidPointRaw, faceMidPoint, sizeHint;
  private Rect faceRectRaw, faceRect;
  /**
   * Drawable intrinsic width divided by rawWidth.
   */
  private float dScale = 1.0f;

  private File rawFile;
  private boolean hasBorder;
  private int loadedWidth;
  private int loadedHeight;
  private boolean showCoverColor = false;
  private int coverColor = 0;

  static {
    Color color = new Color();
    borderPaint.setColor(color.argb(25, 0, 0, 0));
    borderPaint.setStrokeWidth(1);
    borderPaint.setStyle(Paint.Style.STROKE);

    facePaint.setStyle(Paint.Style.FILL);
    facePaint.setColor(0x20000000);

    faceLinePaint.setStyle(Paint.Style.STROKE);
    faceLinePaint.setColor(-R.anim.abc_fade_in);

    debugPaint.setColor(Color.LTGRAY);
    debugPaint.setFakeBoldText(true);
    // If the pixel conversion throws, the debug text keeps the Paint default size.
    try {
      debugPaint.setTextSize(MetricsUtils.dipToPixel(13));
    } catch (Exception ignore) {
    }
  }

  public ArticleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (attrs != null) {
      // Index 0 of the Collage styleable turns on feed image scale mode.
      TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.Collage);
      isFeedImageScale = styledAttributes.getBoolean(0, false);
      styledAttributes.recycle();

      // Index 1 of the ArticleImageView styleable turns on the border.
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ArticleImageView);
      hasBorder = a.getBoolean(1, false);
      a.recycle();
    }

    // This goes through super because this class's own setScaleType ignores every call. MATRIX
    // mode makes the view draw with exactly the matrix computed below.
    super.setScaleType(ScaleType.MATRIX); // for manually setting of the matrix
  }

  /**
   * Scales the drawable to cover the layout, then shifts it so the face midpoint sits as near the
   * middle of the visible band as the image edges allow. It needs faceRectRaw and faceMidPointRaw
   * from setImageUrl.
   */
  private void setMatrixForFaceRegion(int layoutWidth, int layoutHeight) {
    Drawable d = getDrawable();
    if (d == null) {
      return;
    }

    float scale;
    int drawableWidth = d.getIntrinsicWidth();
    int drawableHeight = d.getIntrinsicHeight();
    // For example, raw width 2000 and drawable width 500 give 0.25, so a face midpoint x of 800
    // becomes 200 in drawable pixels.
    dScale = drawableWidth / (float) rawWidth;
    if (dScale > 0) {
      faceRect = new Rect();
      faceRect.left = (int) (faceRectRaw.left * dScale);
      faceRect.right = (int) (faceRectRaw.right * dScale);
      faceRect.top = (int) (faceRectRaw.top * dScale);
      faceRect.bottom = (int) (faceRectRaw.bottom * dScale);

      faceMidPoint = new Point();
      faceMidPoint.x = (int) (faceMidPointRaw.x * dScale);
      faceMidPoint.y = (int) (faceMidPointRaw.y * dScale);
    }

    Matrix matrix = getImageMatrix();

    // scale to fit, and center the face position
    float xRatio = (float) layoutWidth / (float) layoutHeight;

    // The layout is wider in proportion than the drawable, so the drawable's width fills the
    // layout and a horizontal band of its height is kept.
    if (xRatio > (float) drawableWidth / (float) drawableHeight) {
      // layout area is wider than the original, fit to horizontal
      int areaHeight = (int) ((float) drawableWidth / xRatio); // target area for cropping
      // areaHeight is how much drawable height is visible. Example: a 500x1000 drawable in a
      // 1000x500 layout gives xRatio 2 and areaHeight 250. A face midpoint y of 100 then gives dy
      // = -100 + 125 = 25.
      int dx = 0;
      int dy = -faceMidPoint.y + areaHeight / 2;

      // clipping
      Rect cropRect = new Rect();
      cropRect.left = 0;
      cropRect.right = drawableWidth;
      cropRect.top = -dy;
      cropRect.bottom = cropRect.top + areaHeight;
      // Keeps the band inside the drawable. In the example, top is -25, so the band moves down to
      // 0..250 and no empty space shows above the image.
      if (cropRect.top < 0) { // clipped on top
        cropRect.offset(0, -cropRect.top);
      } else if (cropRect.bottom > drawableHeight) { // clipped on bottom
        cropRect.offset(0, drawableHeight - cropRect.bottom);
      }
      scale = layoutWidth / (float) drawableWidth;
      // The translation is set before postScale, so dy is in drawable pixels. A band top of 300
      // gives dy -300, which becomes -600 on screen at scale 2.
      dy = cropRect.top == 0 ? 0 : -cropRect.top;
      matrix.reset();
      matrix.setTranslate(dx, dy);
      matrix.postScale(scale, scale);
    } else {
      // layout area is narrower than the original, fit to vertical
      int areaWidth = (int) ((float) drawableHeight * xRatio);
      // Example: a 1000x500 drawable in a 500x500 layout gives areaWidth 500. A face x of 900
      // gives dx -650 and a band of 650..1150. The right-edge clip shifts it to 500..1000, so dx
      // ends at -500.
      int dx = -faceMidPoint.x + areaWidth / 2;
      int dy = 0;

      // clipping
      Rect cropRect = new Rect();
      cropRect.top = 0;
      cropRect.bottom = drawableHeight;
      cropRect.left = -dx;
      cropRect.right = cropRect.left + areaWidth;
      if (cropRect.left < 0) { // clipped on left
        cropRect.offset(-cropRect.left, 0);
      } else if (cropRect.right > drawableWidth) { // clipped on right
        cropRect.offset(drawableWidth - cropRect.right, 0);
      }
      // In the example, the scale is 500/500 = 1.
      scale = layoutHeight / (float) drawableHeight;
      dx = cropRect.left == 0 ? 0 : -cropRect.left;
      matrix.reset();
      matrix.setTranslate(dx, dy);
      matrix.postScale(scale, scale);
    }

    setImageMatrix(matrix);
  }

  /**
   * Center crop: scales so the drawable covers the layout on both axes and splits the overflow
   * evenly. Example: a 400x300 drawable in a 200x200 layout takes the vertical branch with scale
   * 200/300, about 0.667. The scaled width is about 266.7, so dx = (int) -33.3 = -33.
   */
  private void setMatrixForNormal(int layoutWidth, int layoutHeight) {
    Drawable d = getDrawable();
    if (d == null) {
      return;
    }

    int dx = 0;
    int dy = 0;
    float scale;
    int drawableWidth = d.getIntrinsicWidth();
    int drawableHeight = d.getIntrinsicHeight();
    Matrix matrix = getImageMatrix();

    // scale to fit, and center-crop
    if ((float) layoutWidth / (float) layoutHeight
        > (float) drawableWidth / (float) drawableHeight) {
      // horizontal
      scale = layoutWidth / (float) drawableWidth;
      dy = (int) ((layoutHeight - (drawableHeight * scale)) / 2);
    } else {
      // vertical
      scale = layoutHeight / (float) drawableHeight;
      dx = (int) ((layoutWidth - (drawableWidth * scale)) / 2);
    }
    // Here the scale comes first and the translation after, so dx and dy are screen pixels, unlike
    // in the face path.
    matrix.setScale(scale, scale);
    matrix.postTranslate(dx, dy);
    setImageMatrix(matrix);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (hasBorder) {
      canvas.save();
      int width = getWidth();
      // One pixel is taken off the height and the width so the bottom and right lines land on the
      // last visible row and column.
      int height = getHeight() - 1;
      canvas.drawLine(0, 0, 0, height, borderPaint);
      canvas.drawLine(0, 0, width - 1, 0, borderPaint);
      canvas.drawLine(width - 1, 0, width - 1, height, borderPaint);
      canvas.drawLine(0, height, width - 1, height, borderPaint);
      canvas.restore();
    }

    // draw for covercolor
    if (showCoverColor) {
      // Fills the whole canvas after the image and border. An opaque color hides both; a color
      // with partial alpha lets them show through.
      canvas.drawColor(coverColor);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width always comes from the spec. If no drawable size or valid size hint is available, the
    // superclass measures instead and the matrix is not rebuilt.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Integer.MAX_VALUE means no cap. cropToSquare caps the height at the width, and that cap only
    // applies in the feed scale branch.
    int height = Integer.MAX_VALUE;
    if (cropToSquare) {
      height = width;
    }
    int specMode = MeasureSpec.getMode(heightMeasureSpec);
    int specHeight = 0;
    // Only EXACTLY supplies a height. AT_MOST and UNSPECIFIED are treated like 0, and the height
    // is computed instead.
    if (specMode == MeasureSpec.EXACTLY) {
      specHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    if (specHeight == 0) {
      // feedImageScale
      if (isFeedImageScale) {
        Drawable drawable = getDrawable();
        float drawableHeight;
        float drawableWidth;

        // With no usable drawable size, the size hint is used. A missing or non-positive hint
        // hands measurement to AspectRatioImageView.onMeasure.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0
            || drawable.getIntrinsicHeight() <= 0) {
          if (sizeHint == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
          }
          if (sizeHint.x <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
          }
          if (sizeHint.y <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
          }

          drawableHeight = sizeHint.y;
          drawableWidth = sizeHint.x;
        } else {
          drawableHeight = drawable.getIntrinsicHeight();
          drawableWidth = drawable.getIntrinsicWidth();
        }
        // Example at width 1080: an 800x600 image gives ratio 0.75 and height 810. A 600x1200
        // image gives 2.0, clamped to 1.3, so height 1404, or 1080 with cropToSquare.
        float ratio = Math.min(drawableHeight / drawableWidth, FEED_IMAGE_MAX_SCALE);
        ratio = Math.max(ratio, FEED_IMAGE_MIN_SCALE);
        specHeight = Math.min((int) (width * ratio), height);
      } else {
        // Divides by the inherited width-to-height ratio. For example, width 1080 with aspectRatio
        // 1.5 gives 720.
        specHeight = (int) (width / aspectRatio);
      }
    }

    setMeasuredDimension(width, specHeight);
    // The matrix is rebuilt on every measure pass so it follows the latest size and drawable.
    if (hasFaceRegion) {
      setMatrixForFaceRegion(width, specHeight);
    } else {
      setMatrixForNormal(width, specHeight);
    }
  }

  /**
   * Ignored so the MATRIX type set in the constructor stays in force. Scale types from layouts or
   * callers have no effect.
   */
  @Override
  public void setScaleType(ScaleType scaleType) {
    //ignore
  }

  /**
   * A 7-character value is read as #RRGGBB and gets alpha 0x99 inserted after the '#', so
   * "#336699" becomes "#99336699". Other lengths are parsed as given, and Color.parseColor throws
   * IllegalArgumentException on text it cannot parse.
   */
  public void setAvg(String avgColor) {
    if (!StringUtils.isNotEmpty(avgColor)) {
      setBackgroundColor(0xf2f2f2);
      return;
    }

    if (avgColor.length() == 7) {
      avgColor = avgColor.replace("#", "#99");
    }

    setBackgroundColor(Color.parseColor(avgColor));
  }

  /**
   * Draws the given color over the image.
   */
  public void setCoverColor(int color) {
    // Nothing in this class sets showCoverColor back to false, so the overlay stays once set.
    // invalidate redraws it right away.
    this.showCoverColor = true;
    this.coverColor = color;
    invalidate();
  }

  /**
   * Limits the measured height to the width when feed image scaling is used.
   */
  public void setCropToSquare(boolean crop) {
    // requestLayout is needed because the square cap is only read in onMeasure.
    this.cropToSquare = crop;
    requestLayout();
  }

  /**
   * Neither invalidates nor relayouts, so the change shows on the next draw.
   */
  public void setHasBorder(boolean hasBorder) {
    this.hasBorder = hasBorder;
  }

  /**
   * getting ImageSize and face region from Url.
   *
   * @param url imageUrl
   */
  public void setImageUrl(String url) {
    // Any parse failure is swallowed: a bad number, or fewer than four face parts. Fields set
    // before the failure keep their new values. If face parsing throws, for example, width and
    // height are already updated and hasFaceRegion keeps its old value.
    try {
      Uri uri = Uri.parse(url);

      String rawWidth = uri.getQueryParameter("width");
      String rawHeight = uri.getQueryParameter("height");
      String rawFaceInfo = uri.getQueryParameter("face");

      // A missing parameter keeps the previous value instead of resetting it to 0.
      if (!StringUtils.isEmpty(rawWidth)) {
        this.rawWidth = Integer.valueOf(rawWidth);
      }

      if (!StringUtils.isEmpty(rawHeight)) {
        this.rawHeight = Integer.valueOf(rawHeight);
      }

      if (!StringUtils.isEmpty(rawFaceInfo)) {
        // The face box is written as left_top_right_bottom in original pixels. For example,
        // "100_200_300_400" gives midpoint (200, 300).
        String[] parsed = rawFaceInfo.split("_");
        int l, t, r, b;
        l = Integer.valueOf(parsed[0]);
        t = Integer.valueOf(parsed[1]);
        r = Integer.valueOf(parsed[2]);
        b = Integer.valueOf(parsed[3]);
        faceRectRaw = new Rect(l, t, r, b);
        faceMidPointRaw = new Point((l + r) / 2, (t + b) / 2);
        // No relayout is requested here, so the face matrix takes effect on the next measure pass.
        hasFaceRegion = true;
      } else {
        hasFaceRegion = false;
      }
    } catch (Exception ignore) {
    }
  }

  /**
   * setting information about the raw file and the loaded bitmap size.
   *
   * @param rawFile rawfile
   * @param bmp bitmap
   */
  public void setRawFileInfo(File rawFile, Bitmap bmp) {
    // A null bitmap leaves the earlier file and size in place, but the view still redraws.
    if (bmp != null) {
      this.rawFile = rawFile;
      loadedWidth = bmp.getWidth();
      loadedHeight = bmp.getHeight();
    }

    invalidate(); // refresh
  }

  /**
   * setting image size hint for beautiful scaling.
   *
   * @param width width
   * @param height height
   */
  public void setSizeHint(int width, int height) {
    // One Point is reused across calls. requestLayout follows because onMeasure reads the hint
    // when the drawable has no size.
    if (sizeHint == null) {
      sizeHint = new Point();
    }
    sizeHint.set(width, height);
    requestLayout();
  }
}
