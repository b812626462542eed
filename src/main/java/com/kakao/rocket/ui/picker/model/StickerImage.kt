/*
 * Holds one sticker placed over an image editor: its drawable, its unscaled size, its centre,
 * scale and rotation in radians, and its unrotated bounding box in screen pixels. load sizes the
 * sticker from the display and places it. setPos is the only place that recomputes the box, and it
 * rejects moves that would push the box wholly off screen. draw renders the sticker rotated about
 * the box centre. In a new instance the button hit tests return false until a selected sticker has
 * been drawn in edit mode, because only that draw records the button rectangles.
 */
package com.kakao.rocket.ui.picker.model

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable

import org.metalev.multitouch.controller.MultiTouchController

import kotlin.math.cos
import kotlin.math.sin

class StickerImage {

    /**
     * Reused for the selection frame and the corner dot; the copy constructor gives each copy its
     * own Paint.
     */
    private val paint: Paint

    private var deleteButtonDrawable: Drawable? = null

    /**
     * Set only by drawSelectedFrame, in unrotated screen coordinates centred on the box's
     * top-right corner; the hit tests rotate it together with the sticker.
     */
    private var deleteButtonRect: RectF? = null

    private val drawable: Drawable?

    private var resizeAndRotateButtonDrawable: Drawable? = null

    /**
     * Set the same way as deleteButtonRect, but centred on the bottom-right corner.
     */
    private var resizeAndRotateButtonRect: RectF? = null

    /**
     * Height-to-width ratio: load sets height to width times this value.
     */
    var aspectRatio = 1f
        private set

    /**
     * When null, load uses a third of the display width as the unscaled width.
     */
    var defaultWidth: Int? = null
        private set

    /**
     * Rotation in radians; draw converts it to degrees for Canvas.rotate, so π/2 draws at 90
     * degrees.
     */
    var angle = 0f
        private set

    var centerX = 0f
        private set

    var centerY = 0f
        private set

    /**
     * Set by updateMetrics so that width and height follow the current orientation.
     */
    private var displayHeight = 0

    private var displayWidth = 0

    /**
     * True until the first load, which centres the sticker; later loads keep the current position
     * and scale.
     */
    private var firstLoad: Boolean = true

    /**
     * Unscaled size in pixels; stays zero until load runs.
     */
    private var height = 0

    /**
     * The frame and buttons are drawn only when this is true and draw is also called with
     * isEdited.
     */
    var selected: Boolean = false

    /**
     * minX, minY, maxX and maxY form the unrotated box and are written only when setPos accepts a
     * move.
     */
    var maxX = 0f
        private set

    var maxY = 0f
        private set

    var minX = 0f
        private set

    var minY = 0f
        private set

    var scaleX = 1f
        private set

    var scaleY = 1f
        private set

    private var width = 0

    companion object {
        /**
         * With a zero margin, a sticker counts as off screen only when its whole box lies beyond a
         * display edge.
         */
        private const val SCREEN_MARGIN = 0.0f
    }

    constructor(res: Resources, drawable: Drawable?, deleteButtonDrawable: Drawable?, resizeAndRotateButtonDrawable: Drawable?, aspectRatio: Float = 1f, defaultWidth: Int? = null) {
        this.aspectRatio = 1f
        this.firstLoad = true
        this.paint = Paint()
        this.deleteButtonDrawable = deleteButtonDrawable
        this.resizeAndRotateButtonDrawable = resizeAndRotateButtonDrawable

        // A RecyclingBitmapDrawable is replaced by a mutable ARGB_8888 copy of its bitmap, wrapped
        // in a new BitmapDrawable, so the sticker draws from its own bitmap; any other drawable is
        // kept as passed.
        this.drawable = if (drawable is RecyclingBitmapDrawable) {
            val bitmap = drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true)
            BitmapDrawable(res, bitmap)
        } else {
            drawable
        }

        updateMetrics(res)

        this.aspectRatio = aspectRatio
        this.defaultWidth = defaultWidth
    }

    /**
     * Copies the state field by field; the drawables and button rectangles are shared with img by
     * reference, while a new Paint is created.
     */
    constructor(img: StickerImage) {
        this.aspectRatio = 1f
        this.angle = img.angle
        this.centerX = img.centerX
        this.centerY = img.centerY
        this.deleteButtonDrawable = img.deleteButtonDrawable
        this.deleteButtonRect = img.deleteButtonRect
        this.displayHeight = img.displayHeight
        this.displayWidth = img.displayWidth
        this.drawable = img.drawable
        this.firstLoad = img.firstLoad
        this.height = img.height
        this.selected = img.selected
        this.maxX = img.maxX
        this.maxY = img.maxY
        this.minX = img.minX
        this.minY = img.minY
        this.paint = Paint()
        this.resizeAndRotateButtonDrawable = img.resizeAndRotateButtonDrawable
        this.resizeAndRotateButtonRect = img.resizeAndRotateButtonRect
        this.scaleX = img.scaleX
        this.scaleY = img.scaleY
        this.width = img.width
        this.aspectRatio = img.aspectRatio
        this.defaultWidth = img.defaultWidth

    }

    /**
     * Passes the gesture's single scale for both axes, so scaleX and scaleY stay equal when set
     * this way.
     */
    fun setPos(newImgPosAndScale: MultiTouchController.PositionAndScale): Boolean {
        return setPos(newImgPosAndScale.xOff, newImgPosAndScale.yOff, newImgPosAndScale.scale, newImgPosAndScale.scale, newImgPosAndScale.angle)
    }

    /**
     * @return Boolean : 이동 가능한 위치이면서 실제 위치이동이 된 경우 true
     */
    private fun setPos(centerX: Float, centerY: Float, scaleX: Float, scaleY: Float, angle: Float): Boolean {
        if (isOverMaxWidthOrHeight(scaleX, scaleY) || isSmallerThanMinWidthOrHeight(scaleX, scaleY)) {
            // 최대 크기, 최소 크기를 벗어날 경우에는 크기는 유지하고, 위치만 이동시켜 주기로 한다.
        } else {
            this.scaleX = scaleX
            this.scaleY = scaleY
        }

        // width / 2 is integer division, so an odd width loses half a pixel: width 301 at scale 2
        // gives addW 300.
        val addW = width / 2 * this.scaleX
        val addH = height / 2 * this.scaleX
        val newMinX = centerX - addW
        val newMinY = centerY - addH
        val newMaxX = centerX + addW
        val newMaxY = centerY + addH

        // Rejects the new box when it lies entirely right of, left of, below or above the display;
        // any scale assigned above is kept even then.
        if (newMinX > displayWidth - SCREEN_MARGIN || newMaxX < SCREEN_MARGIN) {
            return false
        } else if (newMinY > displayHeight - SCREEN_MARGIN || newMaxY < SCREEN_MARGIN) {
            return false
        }
        // Position, angle and box are committed together, and only after both checks pass.
        this.centerX = centerX
        this.centerY = centerY
        this.angle = angle
        this.minX = newMinX
        this.minY = newMinY
        this.maxX = newMaxX
        this.maxY = newMaxY

        Logger.d("ImageEditor :+++++++++++++++++++++++++++  setPos +++++++++++++++++++++++++++++")
        Logger.d("ImageEditor :     angle : %s      ", angle)
        Logger.d("ImageEditor :   centerX : %s     centerY : %s      scaleX : %s      scaleY : %s", centerX, centerY, scaleX, scaleY)
        Logger.d("ImageEditor :   newMinX : %s     newMinY : %s      newMaxX : %s      newMaxY : %s", newMinX, newMinY, newMaxX, newMaxY)
        Logger.d("ImageEditor :")

        return true
    }

    /**
     * Cross product of st→ed and st→target; its sign gives the side of the edge the target lies
     * on, and it is zero when the three points are collinear.
     */
    private fun ccw(st: PointF, ed: PointF, target: PointF): Float {
        return (ed.x - st.x) * (target.y - st.y) - (ed.y - st.y) * (target.x - st.x)
    }

    /**
     * canvas를 회전시키지 않고 좌표들을 회전시킴
     */
    private fun containsPointRotatedRect(rect: RectF?, targetX: Float, targetY: Float, pivotX: Float, pivotY: Float, angle: Float): Boolean {
        if (rect == null) {
            return false
        }

        // The corners are listed left-top, left-bottom, right-bottom, right-top, and
        // isInsideDiagram depends on that winding.
        val pointList = ArrayList<PointF>()
        pointList.add(calcRotation(rect.left, rect.top, pivotX, pivotY, angle))
        pointList.add(calcRotation(rect.left, rect.bottom, pivotX, pivotY, angle))
        pointList.add(calcRotation(rect.right, rect.bottom, pivotX, pivotY, angle))
        pointList.add(calcRotation(rect.right, rect.top, pivotX, pivotY, angle))

        return isInsideDiagram(pointList, PointF(targetX, targetY))
    }

    private fun drawSelectedFrame(canvas: Canvas) {
        val dbtWidth = deleteButtonDrawable?.intrinsicWidth ?: 0
        val dbtHeight = deleteButtonDrawable?.intrinsicHeight ?: 0
        val rbtWidth = resizeAndRotateButtonDrawable?.intrinsicWidth ?: 0
        val rbtHeight = resizeAndRotateButtonDrawable?.intrinsicHeight ?: 0

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = MetricsUtils.dipToPixel(1.5f).toFloat()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        canvas.drawRect(Rect(minX.toInt(), minY.toInt(), maxX.toInt(), maxY.toInt()), paint)

        // The intrinsic sizes are Ints, so the halves truncate: a 45 px icon spans 22 px on each
        // side of the corner.
        deleteButtonRect = RectF(maxX - dbtWidth / 2, minY - dbtHeight / 2, maxX + dbtWidth / 2, minY + dbtHeight / 2)
        resizeAndRotateButtonRect = RectF(maxX - rbtWidth / 2, maxY - rbtHeight / 2, maxX + rbtWidth / 2, maxY + rbtHeight / 2)

        deleteButtonDrawable?.setBounds(deleteButtonRect?.left?.toInt() ?: 0, deleteButtonRect?.top?.toInt() ?: 0, deleteButtonRect?.right?.toInt() ?: 0, deleteButtonRect?.bottom?.toInt() ?: 0)
        deleteButtonDrawable?.draw(canvas)

        resizeAndRotateButtonDrawable?.setBounds(resizeAndRotateButtonRect?.left?.toInt() ?: 0, resizeAndRotateButtonRect?.top?.toInt() ?: 0, resizeAndRotateButtonRect?.right?.toInt() ?: 0, resizeAndRotateButtonRect?.bottom?.toInt() ?: 0)
        resizeAndRotateButtonDrawable?.draw(canvas)

        paint.style = Paint.Style.FILL_AND_STROKE
        // A filled 4dp dot marks the top-left corner, reusing the white paint with the fill style.
        canvas.drawCircle(minX, minY, MetricsUtils.dipToPixel(4f).toFloat(), paint)
    }

    /**
     * The limit is the display size minus 64dp on each axis. Width uses > while height uses >=.
     * Example: for a display 1080 px wide, if 64dp is 168 px, width 400 at scale 2.3 gives 920 >
     * 912, so that scale is refused.
     */
    private fun isOverMaxWidthOrHeight(scaleX: Float, scaleY: Float): Boolean {
        return width * scaleX > displayWidth - MetricsUtils.dipToPixel(64f)
               || height * scaleY >= displayHeight - MetricsUtils.dipToPixel(64f)
    }

    /**
     * While width and height are still zero this is always true, so setPos keeps the current
     * scale.
     */
    private fun isSmallerThanMinWidthOrHeight(scaleX: Float, scaleY: Float): Boolean {
        return width * scaleX < MetricsUtils.dipToPixel(50f) || height * scaleY < MetricsUtils.dipToPixel(50f)
    }

    private fun updateMetrics(res: Resources) {
        val metrics = res.displayMetrics
        val isLandscape = (res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

        // In landscape the longer side becomes the width; in portrait the shorter side does.
        // Example: metrics of 1080 by 2340 give 2340 by 1080 in landscape.
        displayWidth = if (isLandscape) {
            metrics.widthPixels.coerceAtLeast(metrics.heightPixels)
        } else {
            metrics.widthPixels.coerceAtMost(metrics.heightPixels)
        }
        displayHeight = if (isLandscape) {
            metrics.widthPixels.coerceAtMost(metrics.heightPixels)
        } else {
            metrics.widthPixels.coerceAtLeast(metrics.heightPixels)
        }
    }

    /**
     * Rotates (x, y) about the pivot by angle radians. Since y points down on screen, a positive
     * angle turns clockwise, as Canvas.rotate does. Example: (10, 0) about (0, 0) by π/2 gives
     * about (0, 10).
     */
    fun calcRotation(x: Float, y: Float, pivotX: Float, pivotY: Float, angle: Float): PointF {
        val newX = ((x - pivotX) * cos(angle.toDouble()) - (y - pivotY) * sin(angle.toDouble()) + pivotX).toFloat()
        val newY = ((x - pivotX) * sin(angle.toDouble()) + (y - pivotY) * cos(angle.toDouble()) + pivotY).toFloat()
        return PointF(newX, newY)
    }

    /**
     * Tests the point against the box rotated by angle about its centre, the same transform that
     * draw applies to the canvas.
     */
    fun containsPoint(scrnX: Float, scrnY: Float): Boolean {
        val rect = RectF(minX, minY, maxX, maxY)
        val pivotX = (minX + maxX) / 2f
        val pivotY = (minY + maxY) / 2f
        return containsPointRotatedRect(rect, scrnX, scrnY, pivotX, pivotY, angle)
    }

    fun draw(canvas: Canvas, isEdited: Boolean) {
        val drawable = this.drawable ?: return

        val pivotX = (maxX + minX) / 2f
        val pivotY = (maxY + minY) / 2f
        // save and restore bracket the rotation so later drawing on the canvas is unaffected; the
        // bounds are the unrotated box, which the canvas transform turns.
        canvas.save()
        drawable.setBounds(minX.toInt(), minY.toInt(), maxX.toInt(), maxY.toInt())
        canvas.translate(pivotX, pivotY)
        canvas.rotate(angle * 180f / Math.PI.toFloat())
        canvas.translate(-pivotX, -pivotY)
        drawable.draw(canvas)
        if (selected) {
            if (isEdited) {
                drawSelectedFrame(canvas)
            }
        }
        canvas.restore()

        Logger.d("ImageEditor :===========================  draw  =============================")
        Logger.d("ImageEditor :   minX : %s    minY : %s     maxX : %s     maxY : %s", minX, minY, maxX, maxY)
        Logger.d("ImageEditor :")
    }

    /**
     * Maps the box into bitmap space as value × rate − offset; for example, minX 100 with rate 2
     * and offsetX 50 gives left 150. It then draws the sticker rotated about the mapped centre,
     * without the frame.
     */
    fun drawToImageBitmap(canvas: Canvas, rate: Float, offsetX: Float, offsetY: Float) {
        val drawable = this.drawable ?: return
        val left = (minX * rate - offsetX).toInt()
        val top = (minY * rate - offsetY).toInt()
        val right = (maxX * rate - offsetX).toInt()
        val bottom = (maxY * rate - offsetY).toInt()

        canvas.save()
        val pivotX = (right + left) / 2f
        val pivotY = (bottom + top) / 2f
        drawable.setBounds(left, top, right, bottom)
        canvas.translate(pivotX, pivotY)
        canvas.rotate(angle * 180f / Math.PI.toFloat())
        canvas.translate(-pivotX, -pivotY)
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * Returns true when no edge has the target on its positive side, so points on an edge count as
     * inside, and an empty list gives true. For the left edge, running from left-top to
     * left-bottom, a point to its right gives a negative value.
     */
    fun isInsideDiagram(vertextList: List<PointF>, target: PointF): Boolean {
        for (i in vertextList.indices) {
            val st = vertextList[i]
            val ed: PointF = if (i < vertextList.size - 1) {
                vertextList[i + 1]
            } else {
                vertextList[0]
            }
            if (ccw(st, ed, target) > 0) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false while deleteButtonRect is still null.
     */
    fun isPressedDeleteButton(scrnX: Float, scrnY: Float): Boolean {
        val pivotX = (minX + maxX) / 2f
        val pivotY = (minY + maxY) / 2f
        return containsPointRotatedRect(deleteButtonRect, scrnX, scrnY, pivotX, pivotY, angle)
    }

    fun isPressedResizeAndRotateButton(scrnX: Float, scrnY: Float): Boolean {
        val pivotX = (minX + maxX) / 2f
        val pivotY = (minY + maxY) / 2f
        return containsPointRotatedRect(resizeAndRotateButtonRect, scrnX, scrnY, pivotX, pivotY, angle)
    }

    /**
     * Compares only geometry and display size; the drawable, aspectRatio and selection state are
     * ignored.
     */
    fun isSameSticker(img: StickerImage): Boolean {
        return (angle == img.angle
                && centerX == img.centerX
                && centerY == img.centerY
                && displayHeight == img.displayHeight
                && displayWidth == img.displayWidth
                && height == img.height
                && maxX == img.maxX
                && maxY == img.maxY
                && minX == img.minX
                && minY == img.minY
                && scaleX == img.scaleX
                && scaleY == img.scaleY
                && width == img.width)
    }

    /**
     * Must run before positioning or drawing, since it sets width and height; each call also
     * rereads the display metrics.
     */
    fun load(context: Context) {
        updateMetrics(context.resources)

        // Example: a display width of 1080 and no defaultWidth give width 360, and aspectRatio 1.5
        // then gives height 540.
        width = defaultWidth ?: com.kakao.rocket.ui.picker.utils.MetricsUtils.getDisplayWidth(context) / 3
        height = (width * aspectRatio).toInt()

        var cx: Float
        var cy: Float
        var sx: Float
        var sy: Float

        Logger.d("ImageEditor :-------------------------  load  -------------------------------")
        Logger.d("ImageEditor :     firstLoad : %s      ", firstLoad)

        if (firstLoad) {
            cx = displayWidth / 2.0f
            cy = displayHeight / 2.0f
            sx = ((displayWidth.coerceAtLeast(displayHeight).toFloat() / width.coerceAtLeast(height)) * 0.15).toFloat()
            sy = sx
            firstLoad = false

            // Centres the sticker at scale 1.
            setPos(cx, cy, 1f, 1f, angle)
        } else {
            // Later loads keep the scale and centre, but move the centre onto the display edge
            // when the old box lies wholly outside on that axis.
            sx = scaleX
            sy = scaleY

            // 화면의 끝단과 SCREEN_MARGIN 픽셀 이상 멀어지지 않는다.
            cx = if (maxX < SCREEN_MARGIN) {
                SCREEN_MARGIN
            } else if (minX > displayWidth - SCREEN_MARGIN) {
                displayWidth - SCREEN_MARGIN
            } else {
                centerX
            }

            cy = if (maxY < SCREEN_MARGIN) {
                SCREEN_MARGIN
            } else if (minY > displayHeight - SCREEN_MARGIN) {
                displayHeight - SCREEN_MARGIN
            } else {
                centerY
            }

            // Recomputes the box against the fresh display size; if setPos returns false, the
            // previous position stays.
            setPos(cx, cy, sx, sy, angle)
        }
        Logger.d("ImageEditor :   centerX : %s     centerY : %s      scaleX : %s      scaleY : %s", centerX, centerY, scaleX, scaleY)
        Logger.d("ImageEditor :   cx : %s     cy : %s      sx : %s      sy : %s", cx, cy, sx, sy)
        Logger.d("ImageEditor : ")
    }
}
