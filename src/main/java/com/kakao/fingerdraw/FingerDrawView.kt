/*
 * A drawing view that lets a finger draw pen, arrow and eraser strokes over a solid-color or photo
 * background, with undo/redo, pinch zoom, two-finger pan and export of the drawn area. Touches
 * come through onTouchEvent and are mapped through the inverse of mMatrix into bitmap coordinates,
 * where they extend the current DrawPath. When the finger lifts, the path is rendered into
 * canvasBitmap and added to the history. Undo rebuilds canvasBitmap from baseBitmap plus the
 * applied paths. The bitmaps are created lazily in onDraw once the size is known, so reset and
 * clearBitmap rely on createBitmap having run first.
 */
package com.kakao.fingerdraw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import java.util.LinkedList
import kotlin.math.sqrt

class FingerDrawView : View, ScaleGestureDetector.OnScaleGestureListener {

    companion object {
        /**
         * Minimum movement on either axis, in bitmap coordinates, before touchMove appends another
         * point to the path.
         */
        private const val TOUCH_TOLERANCE = 2.0f
        /**
         * The arrow stroke width and the arrow line length are converted with dpToPx each time
         * makeNewPath builds an ArrowPath.
         */
        const val DEFAULT_ARROW_PEN_SIZE_DP: Float = 4.67f
        const val ARROW_LINE_LENGTH_DP: Float = 20f
        const val TAG = "FingerDrawView"
    }

    /**
     * Inset from each view edge to canvasBound; a solid-background bitmap is the view size minus
     * twice this value.
     */
    private var canvasPadding = 0
    private var eraserBorderWidth = 0
    /**
     * Holds what baseBitmap holds plus the applied paths; onDraw shows it and getBitmap exports
     * it.
     */
    lateinit var canvasBitmap: Bitmap   // 그리는 용 Canvas
    /**
     * Receives strokes evicted from the history once maxUndo is reached, plus the tmpBaseBitmap
     * image; undo copies it back over canvasBitmap.
     */
    private lateinit var baseBitmap: Bitmap // 되돌리기 했을때 기준이 되는 canvas
    private lateinit var bgBitmap: Bitmap  // 배경으로 사용되는 canvas
    private lateinit var baseCanvas: Canvas
    private lateinit var drawCanvas: Canvas
    /**
     * Set once a move arrives with more than one pointer; while it is set, moves pan the canvas
     * instead of drawing. onUp clears it.
     */
    private var isMultiMoveMode: Boolean = false
    private lateinit var canvasPaint: Paint
    private lateinit var undoPaint: Paint

    /**
     * Number of entries in paths that are currently applied; entries at index pathsPeak and above
     * are the ones redo can bring back.
     */
    private var pathsPeak = 0
    /**
     * Count of strokes burned into baseBitmap, which undo can no longer remove; isChanged and
     * isEmpty add it to pathsPeak.
     */
    var totalBasePath = 0
    var viewWidth = 0
    var viewHeight = 0
    private var didSetBaseBitmap = false
    /**
     * Degrees the bitmap is rotated about its center in arrangeCanvasCenter.
     */
    var rotate = 0f
    private val paths = LinkedList<DrawPath>()
    var path: DrawPath? = null
    var penType = PenType.PEN
    private var penColor = Color.BLACK
    private var eraserPenSize = 30

    /**
     * Bitmap bounds in bitmap coordinates, starting at 0,0; onDraw clips to it under mMatrix.
     */
    private var baseRect = Rect(0, 0, 0, 0)
    /**
     * Maps bitmap coordinates to view coordinates. Touch points go through its inverse, written
     * into reverseM and convertP as scratch storage.
     */
    private var mMatrix = Matrix()
    private var tmpMatrix = Matrix()
    private var reverseM = Matrix()
    private var convertP: FloatArray = FloatArray(2)
    /**
     * Makes the first ACTION_MOVE after each down only record its position.
     */
    private var bMoveSkipped = false
    private var preRawX = 0f
    private var preRawY = 0f
    /**
     * Touch slop in view pixels; squareSlop is its square, so it can be compared with a squared
     * distance without a square root.
     */
    var slop = 0
    private var squareSlop = 0
    private var canvasBound: RectF = RectF()       // canvas will be draw inside.
    private var bitmapSrcBound: RectF = RectF()     // raw photo size. not rotated.
    private var bitmapMinBound: RectF = RectF()     // minimum size after scale min.
    private var bitmapTmpBound: RectF = RectF()     // after tmpMatrix

    /**
     * Maps background pixels to view coordinates. Every pan and zoom applies the same post
     * operation to it as to mMatrix, so the photo stays aligned with the strokes.
     */
    private var photoMatrix = Matrix()
    private var photoTmpMatrix = Matrix()

    private var isPhotoBg: Boolean = false

    /**
     * Set by onSizeChanged and setBaseBitmap so that the next onDraw rebuilds the bitmaps.
     */
    private var needCreateCanvas = true

    /**
     * Current zoom as measured by calculateScale; it is passed to each path.add. minScale is the
     * fitted scale, and maxScale is scaleMultipleConst times that.
     */
    private var scale = 1f
    private var minScale = 1f
    private var maxScale = 1f
    private val scaleMultipleConst = 3 // 모바일에서 zoom 할 경우에 어느정도 까지 scale 할 것인가.
    /**
     * Scale that fits the photo into canvasBound. arrangeCanvasCenter applies it before mMatrix,
     * so photo pixels land on bitmap coordinates.
     */
    private var rawPhotoScale = 1f

    private var drawStateChangeListener: DrawStateChangeListener? = null
    private var isNotifyFirstTouch = false

    /**
     * Last point added to the path, in bitmap coordinates; addLastPath uses it as the final point
     * or the arrow tip.
     */
    private var mX = 0f
    private var mY = 0f

    private var scaleDetector: ScaleGestureDetector? = null

    /**
     * A single marker is handed to each EraserPath and drawn in onDraw on top of the bitmap.
     */
    private var eraserMaker: PointerMarker? = null

    /**
     * Reads styled attributes, falling back to dimension resources. It must run before init,
     * because init passes eraserBorderWidth to PointerMarker.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FingerDrawView, 0, 0)

        canvasPadding = a.getDimensionPixelSize(
            R.styleable.FingerDrawView_fdv_canvas_padding,
            resources.getDimensionPixelSize(R.dimen.fingerdraw_canvas_padding)
        )

        eraserBorderWidth = a.getDimensionPixelSize(
            R.styleable.FingerDrawView_fdv_eraser_borderWidth,
            resources.getDimensionPixelSize(R.dimen.fingerdraw_eraser_borderWidth)
        )

        resultBitmapPadding = a.getDimensionPixelSize(
            R.styleable.FingerDrawView_fdv_result_bitmap_padding,
            resources.getDimensionPixelSize(R.dimen.fingerdraw_result_bitmap_padding)
        )

        maxPenSize = a.getDimensionPixelSize(
            R.styleable.FingerDrawView_fdv_pensize_max,
            resources.getDimensionPixelSize(R.dimen.fingerdraw_pensize_max)
        ).toFloat()

        minPenSize = a.getDimensionPixelSize(
            R.styleable.FingerDrawView_fdv_pensize_min,
            resources.getDimensionPixelSize(R.dimen.fingerdraw_pensize_min)
        ).toFloat()

        a.recycle()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs)
        init()
    }

    /**
     * Needs the bitmaps made by createBitmap. A user reset also drops the base image, counts the
     * reset and notifies. createBitmap passes false, then redraws the base image itself.
     */
    @JvmOverloads
    fun reset(byUser: Boolean = true) {
        if (byUser) {
            tmpBaseBitmap = null
        }
        clearBitmap()

        arrangeCanvasCenter()

        invalidate()

        // History is emptied after the bitmaps are cleared, so no previous stroke can be redone
        // onto the new blank canvas.
        paths.clear()
        pathsPeak = 0
        totalBasePath = 0

        if (byUser) {
            resetCount++
            notifyStateChange()
        }
    }

    private fun init() {
        isFocusable = true
        isFocusableInTouchMode = true

        scaleDetector = ScaleGestureDetector(context, this)

        canvasPaint = Paint().apply {
            isFilterBitmap = true
        }

        // SRC mode makes undo overwrite canvasBitmap pixels with baseBitmap's, including
        // transparent ones, instead of blending over the old strokes.
        undoPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }

        eraserMaker = PointerMarker(this, eraserBorderWidth)

        ViewConfiguration.get(context).apply {     // rawX, rawY 의 값에서의 tolerance
            slop = scaledTouchSlop
        }
        // The system slop is divided by 6, with a floor of 2; with a system value of 24 this gives
        // slop 4 and squareSlop 16.
        slop = (slop / 6).coerceAtLeast(2)
        squareSlop = slop * slop
    }

    /**
     * Finishes the current path: an arrow gets its head from mX,mY, other pens get that point as a
     * last point. The path is then closed, rendered into canvasBitmap and recorded. An empty path
     * stays in `path`, and nothing is counted.
     */
    private fun addLastPath() {
        path?.let {
            if (!it.isEmpty()) {

                if (penType == PenType.ARROW) {
                    (it as ArrowPath).setArrowHeadIfNeeded(mX, mY)
                } else {
                    it.add(mX, mY, scale)
                }
                it.close()

                it.draw(drawCanvas)
                addPathToHistory(it)
                path = null

                strokesCount++
                notifyStateChange()
            }
        }
    }

    /**
     * Below maxUndo, the redo tail is dropped first. For example, with size 5 and pathsPeak 3, two
     * entries are removed, pathsPeak becomes 4 and size becomes 4. At the cap, the oldest path is
     * drawn into baseBitmap and removed, so the list stays at 50 entries.
     */
    private fun addPathToHistory(path: DrawPath) {
        if (pathsPeak < maxUndo) {
            val size = paths.size
            if (pathsPeak < size) {
                for (i in pathsPeak until size) {
                    paths.removeLast()
                }
            }
            pathsPeak++
        } else {
            val oldPath = paths.removeAt(0)
            oldPath.draw(baseCanvas)
            totalBasePath++
        }

        paths.add(path)
    }

    /**
     * Redo draws the next stored path on top of canvasBitmap without a rebuild, because paths are
     * always reapplied in order.
     */
    fun redo() {
        if (paths.size > pathsPeak) {
            val path = paths[pathsPeak]
            path.draw(drawCanvas)
            pathsPeak++
            invalidate()
            notifyStateChange()
        }
    }

    /**
     * Commits the candidate tmpMatrix and photoTmpMatrix, or leaves both current matrices
     * untouched when the candidate scale is outside [minScale, maxScale). When committing, it
     * shifts the result so the bitmap keeps covering bitmapMinBound. For example, min left 40 and
     * candidate left 55 give dx = -15. At the fitted scale the bounds match, so any pan is pulled
     * back to zero.
     */
    private fun adjustMatrix() {
        tmpMatrix.mapRect(bitmapTmpBound, bitmapSrcBound)

        val scale = calculateScale(tmpMatrix)
        if (scale < minScale || scale >= maxScale) return

        var dx = 0f
        var dy = 0f
        if (bitmapTmpBound.left > bitmapMinBound.left) {
            dx = bitmapMinBound.left - bitmapTmpBound.left
        } else if (bitmapTmpBound.right < bitmapMinBound.right) {
            dx = bitmapMinBound.right - bitmapTmpBound.right
        }

        if (bitmapTmpBound.top > bitmapMinBound.top) {
            dy = bitmapMinBound.top - bitmapTmpBound.top
        } else if (bitmapTmpBound.bottom < bitmapMinBound.bottom) {
            dy = bitmapMinBound.bottom - bitmapTmpBound.bottom
        }

        tmpMatrix.postTranslate(dx, dy)
        mMatrix.set(tmpMatrix)

        photoTmpMatrix.postTranslate(dx, dy)
        photoMatrix.set(photoTmpMatrix)
    }

    /**
     * Builds mMatrix as a rotation about the bitmap center followed by a centered fit of the
     * rotated bounds into canvasBound. For example, a 1000x500 bitmap rotated 90 degrees gives
     * 500x1000 bounds, which fit into a 1000x800 canvasBound at scale 0.8. bitmapMinBound records
     * where the bitmap lands at this scale.
     */
    private fun arrangeCanvasCenter() {
        photoMatrix.setScale(rawPhotoScale, rawPhotoScale)

        bitmapSrcBound.set(
            0f, 0f,
            baseRect.width().toFloat(),
            baseRect.height().toFloat()
        )

        val m = Matrix()
        m.setRotate(rotate, bitmapSrcBound.centerX(), bitmapSrcBound.centerY())

        val rotatedRect = RectF()
        m.mapRect(rotatedRect, bitmapSrcBound)
        mMatrix.setRectToRect(rotatedRect, canvasBound, Matrix.ScaleToFit.CENTER)

        m.postConcat(mMatrix)
        mMatrix = m

        m.mapRect(bitmapMinBound, bitmapSrcBound)

        // The photo is first scaled into bitmap coordinates, then follows the same mMatrix.
        photoMatrix.postConcat(mMatrix)

        invalidate()
    }

    /**
     * These counters can be read from outside but only change here: resetCount on user resets,
     * strokesCount on each committed stroke.
     */
    var resetCount = 0
        private set
    var strokesCount = 0
        private set

    private var resultBitmapPadding = 0

    /**
     * Composes the background, stretched to the bitmap size, with the strokes, then crops to the
     * drawn bound widened by resultBitmapPadding on every side. For example, bound
     * (100,100,300,250) with padding 20 gives (80,80,320,270) before clamping to the bitmap edges.
     */
    fun getBitmap(): Bitmap {
        val bound = calBound()
        val resBound = Rect(
            bound.left - resultBitmapPadding,
            bound.top - resultBitmapPadding,
            bound.right + resultBitmapPadding,
            bound.bottom + resultBitmapPadding
        )

        // 배경과 그려진 부분을 합쳐야하는데서 result용 스크래치로 사용할 비트맵이 필요함
        val tmpBMap = Bitmap.createBitmap(canvasBitmap.width, canvasBitmap.height, Bitmap.Config.ARGB_8888)
        val tmpCanvas = Canvas(tmpBMap)
        tmpCanvas.drawBitmap(bgBitmap, null, Rect(0, 0, tmpBMap.width, tmpBMap.height), canvasPaint)
        tmpCanvas.drawBitmap(canvasBitmap, 0f, 0f, canvasPaint)
        // The padded bound is limited to the bitmap edges, since Bitmap.createBitmap throws
        // outside them.
        resBound.intersect(0, 0, tmpBMap.width, tmpBMap.height)
        return Bitmap.createBitmap(
            tmpBMap,
            resBound.left,
            resBound.top,
            resBound.width(),
            resBound.height()
        )
    }

    /**
     * canvasBitmap is lateinit and assigned only in createBitmap, so callers can check this before
     * reading it.
     */
    fun isCanvasBitmapInitialized(): Boolean {
        return ::canvasBitmap.isInitialized
    }

    /**
     * Any applied or burned stroke counts as a change. So does a base image that a user reset has
     * since dropped: setBaseBitmap followed by reset() reports true with no strokes at all.
     */
    fun isChanged(): Boolean {
        if (totalBasePath + pathsPeak != 0) return true

        if (didSetBaseBitmap && tmpBaseBitmap == null) {
            return true
        }

        return false
    }

    /**
     * A base image counts as content even with no strokes; otherwise the view is empty only when
     * no strokes are applied or burned.
     */
    fun isEmpty(): Boolean {
        val neverDraw = totalBasePath + pathsPeak == 0

        return if (tmpBaseBitmap != null) false else neverDraw
    }

    /**
     * Uniform scale taken as the length of the matrix's first column, which stays correct under
     * rotation. For example, 90 degrees at 0.8 gives MSCALE_X 0 and MSKEW_Y 0.8, so the result is
     * 0.8. The result is also stored in the scale field.
     */
    private fun calculateScale(m: Matrix): Float {
        val values = FloatArray(9)
        m.getValues(values)
        val scaleX = values[Matrix.MSCALE_X]
        val skewY = values[Matrix.MSKEW_Y]
        scale = sqrt((scaleX * scaleX + skewY * skewY).toDouble()).toFloat()
        Log.d(TAG, "onScaleEnd : $scale")
        return scale
    }

    /**
     * Each down starts a new path at the touch point converted to bitmap coordinates. If a second
     * finger arrives later, onScroll commits or drops that path.
     */
    fun onDown(x: Float, y: Float): Boolean {
        convertP[0] = x
        convertP[1] = y

        mMatrix.invert(reverseM)
        reverseM.mapPoints(convertP)
        touchStart(convertP[0], convertP[1])
        return false
    }

    /**
     * Bitmaps are created here because sizes are known by now. Layers: the background under
     * photoMatrix, then canvasBitmap and the in-progress path under mMatrix, clipped to baseRect.
     */
    override fun onDraw(canvas: Canvas) {
        if (needCreateCanvas) {
            needCreateCanvas = false
            if (isPhotoBg) {
                createCanvasPhotoBG()
            } else {
                createCanvasSolidBG()
            }
        }

        canvas.save()
        canvas.concat(photoMatrix)
        canvas.drawBitmap(bgBitmap, 0f, 0f, canvasPaint)
        canvas.restore()

        canvas.save()
        canvas.concat(mMatrix)
        canvas.clipRect(baseRect)
        // drawCanvas exists only after createBitmap has succeeded.
        if (::drawCanvas.isInitialized) {
            canvas.drawBitmap(canvasBitmap, 0f, 0f, canvasPaint)

            // An eraser path is drawn into canvasBitmap itself, after that bitmap was already
            // drawn for this frame. Pen and arrow paths are drawn only on the screen canvas until
            // addLastPath commits them.
            when (penType) {
                PenType.ERASER -> {
                    path?.draw(drawCanvas)
                }
                PenType.PEN, PenType.ARROW -> {
                    path?.draw(canvas)
                }
            }
            drawEraserPoint(canvas)
        }
        canvas.restore()

    }

    /**
     * The marker is drawn under mMatrix, so its position is in bitmap coordinates.
     */
    private fun drawEraserPoint(canvas: Canvas) {
        eraserMaker?.let {
            eraserMaker?.draw(canvas)
        }
    }

    /**
     * Post-scales copies of both matrices about the focus point in view coordinates, then lets
     * adjustMatrix accept or reject the result. A step that would cross maxScale is dropped whole
     * rather than clamped.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val factor = detector.scaleFactor
        val focusX = detector.focusX
        val focusY = detector.focusY
        Log.d(TAG, "onScale : $factor")

        tmpMatrix.set(mMatrix)
        photoTmpMatrix.set(photoMatrix)
        tmpMatrix.postScale(factor, factor, focusX, focusY)
        photoTmpMatrix.postScale(factor, factor, focusX, focusY)
        adjustMatrix()
        invalidate()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    /**
     * Re-reads the committed mMatrix, because calculateScale inside adjustMatrix stores the
     * candidate scale even when that candidate is rejected.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        scale = calculateScale(mMatrix)
    }

    /**
     * The first multi-pointer move switches to pan mode. The in-progress path gets clearIfPoint
     * and close, then addLastPath commits it if it is not empty. The distances are previous minus
     * current, so a finger moving from x=200 to x=230 gives distanceX -30 and a translate of +30.
     */
    fun onScroll(
        nPointers: Int,
        evX: Float,
        evY: Float,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (nPointers > 1 && !isMultiMoveMode) {
            isMultiMoveMode = true
            // 시작점이 다르지만 몇 pixel 이동 후에 두번째 손가락이 있는 경우에는
            // 지금까지 그려진 것을 잘 처리해야함.
            ((path as? ColorDrawPath)?.let {
                it.clearIfPoint()
                it.close()
            })
            addLastPath()
        }

        if (isMultiMoveMode) {
            tmpMatrix.set(mMatrix)
            tmpMatrix.postTranslate(-distanceX, -distanceY)
            photoTmpMatrix.set(photoMatrix)
            photoTmpMatrix.postTranslate(-distanceX, -distanceY)

            adjustMatrix()
        } else {
            convertP[0] = evX
            convertP[1] = evY
            mMatrix.invert(reverseM)
            reverseM.mapPoints(convertP)
            touchMove(convertP[0], convertP[1])
        }
        return true
    }

    /**
     * canvasBound is the view inset by canvasPadding; for example, 1080x1920 with padding 40 gives
     * (40,40,1040,1880). Bitmap creation waits for the next onDraw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(TAG, String.format("onSizeChanged : w[%d], h[%d]", w, h))

        viewWidth = w
        viewHeight = h
        canvasBound.set(
            canvasPadding.toFloat(),
            canvasPadding.toFloat(),
            (w - canvasPadding).toFloat(),
            (h - canvasPadding).toFloat()
        )

        needCreateCanvas = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val evX = event.x
        val evY = event.y

        // event.action carries the pointer index for secondary-pointer events, so those never
        // equal the three constants below and are ignored.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // ACTION_UP 에서도 사용됨
                scaleDetector?.onTouchEvent(event)

                onDown(evX, evY)
                invalidate()

                // Reset so that the first move of each gesture only seeds preRawX and preRawY.
                bMoveSkipped = false
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d(TAG, String.format("onTouch-move : x[%.1f], y[%.1f]", evX, evY))
                val nPointers = event.pointerCount

                if (!bMoveSkipped) {
                    bMoveSkipped = true
                    Log.d(TAG, "Skip?")
                    preRawX = evX
                    preRawY = evY

                    return true
                }

                // 모두 떼지 않고 1개를 떼었을 경우엔 단순 pinch zoom을 사용한다.
                if (prePointCount > 1 && nPointers == 1) {
                    prePointCount = nPointers
                    preRawX = evX
                    preRawY = evY

                    return true
                }

                // The scale detector is fed moves only while more than one pointer is down, plus
                // the down and up events.
                if (nPointers > 1) {
                    scaleDetector?.onTouchEvent(event)
                }

                // The squared view distance from the last accepted position must exceed
                // squareSlop. Because preRawX and preRawY only update on acceptance, small moves
                // add up. For example, with slop 4 a move of (3,2) gives 13 and is skipped, while
                // a later (5,2) gives 29 and scrolls.
                val dX = preRawX - evX
                val dY = preRawY - evY
                val dis = dX * dX + dY * dY

                Log.d(TAG, String.format("_ move : dis[%.1f], slop[%d]", dis, squareSlop))

                if (dis > squareSlop) {
                    onScroll(nPointers, evX, evY, dX, dY)
                    invalidate()
                    preRawX = evX
                    preRawY = evY
                }
                prePointCount = nPointers
            }
            MotionEvent.ACTION_UP -> {
                scaleDetector?.onTouchEvent(event)
                onUp()
                invalidate()
            }
        }
        return true
    }

    private var prePointCount = 0

    /**
     * touchUp runs before the mode is cleared, because it must not commit a path while panning.
     */
    private fun onUp() {
        touchUp()
        isMultiMoveMode = false
    }

    /**
     * For example, from (10,10) a move to (11,11.5) is skipped, while a move to (12,10) is added
     * and becomes the new mX,mY.
     */
    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            Log.d(TAG, String.format("move : x[%.1f], y[%.1f]", x, y))
            path?.add(x, y, scale)
            mX = x
            mY = y
        }
    }

    /**
     * Replaces any uncommitted path and notifies the listener on every touch start.
     */
    private fun touchStart(x: Float, y: Float) {
        Log.d(TAG, String.format("touch_start : x[%.1f], y[%.1f]", x, y))
        path = makeNewPath()
        path?.add(x, y, scale)
        mX = x
        mY = y

        if (!isNotifyFirstTouch) {
            isNotifyFirstTouch = true
        }
        notifyStateChange()
    }

    /**
     * The pen type chooses the path class. The color and sizes are fixed when the path is built,
     * so later setter calls only affect new paths.
     */
    private fun makeNewPath(): DrawPath {
        val path: DrawPath
        when (penType) {
            PenType.PEN -> {
                path = VelocityPath(penColor, maxPenSize, minPenSize)
            }
            PenType.ERASER -> {
                path = EraserPath(eraserPenSize)
                (path as EraserPath).addPointerMarker(eraserMaker!!)
            }
            PenType.ARROW -> {
                path = ArrowPath(penColor, dpToPx(DEFAULT_ARROW_PEN_SIZE_DP), dpToPx(ARROW_LINE_LENGTH_DP))
            }
        }
        return path
    }

    /**
     * During a pan the path was already handled in onScroll, so nothing is committed here.
     */
    private fun touchUp() {
        Log.d(TAG, String.format("touch_up : x[%.1f], y[%.1f]", mX, mY))
        if (!isMultiMoveMode) {
            path?.let {
                if (!it.isEmpty()) {
                    addLastPath()
                }
            }
        }
    }

    /**
     * Rebuilds canvasBitmap by copying baseBitmap over it, then replaying the first pathsPeak
     * paths. For example, with 3 applied it replays paths[0] and paths[1], and keeps paths[2] for
     * redo. The cost grows with the history, up to maxUndo replays.
     */
    fun undo() {
        if (pathsPeak > 0) {
            pathsPeak--
            drawCanvas.drawBitmap(baseBitmap, 0f, 0f, undoPaint)

            for (i in 0 until pathsPeak) {
                val path = paths[i]
                path.draw(drawCanvas)
            }

            invalidate()
            notifyStateChange()
        }
    }

    /**
     * A photo background is kept. A solid one is refilled with bgColor, and both stroke layers
     * become fully transparent.
     */
    private fun clearBitmap() {
        if (!isPhotoBg) {
            bgBitmap.eraseColor(bgColor)
        }

        baseBitmap.eraseColor(Color.TRANSPARENT)

        canvasBitmap.eraseColor(Color.TRANSPARENT)
    }

    /**
     * With a photo background the whole bitmap is the bound. Otherwise canvasBitmap is scanned for
     * non-zero pixels, bufferRows rows at a time. With nothing drawn, a zero-size rect at the
     * center is returned.
     */
    private fun calBound(): Rect {
        if (isPhotoBg) {
            return Rect(0, 0, baseRect.width(), baseRect.height())
        }

        var minX = canvasBitmap.width
        var minY = canvasBitmap.height
        var maxX = 0
        var maxY = 0

        val bmapWidth = canvasBitmap.width
        val nMaxRows = canvasBitmap.height / bufferRows
        var bufIdx: Int
        var bFoundCol = false

        // One band's buffer is reused. bufIdx restarts for each band and walks row by row,
        // matching getPixels' stride of bmapWidth.
        val buf = IntArray(bmapWidth * bufferRows)

        for (i in 0 until nMaxRows) {
            bufIdx = 0
            val startY = i * bufferRows

            canvasBitmap.getPixels(buf, 0, bmapWidth, 0, startY, bmapWidth, bufferRows)

            for (y in startY until startY + bufferRows) {
                for (x in 0 until bmapWidth) {
                    if (buf[bufIdx++] != 0) {
                        bFoundCol = true // 전체에서 하나라도 찾으면 모두 0이지 않다.
                        if (x < minX) minX = x
                        if (x > maxX) maxX = x
                        if (y < minY) minY = y
                        if (y > maxY) maxY = y
                    }
                }
            }
        }

        if (!bFoundCol) {
            // 그림이 없는 경우에 빈 화면을 가져오는 경우
            minX = bmapWidth / 2
            minY = canvasBitmap.height / 2

            maxX = minX
            maxY = minY
        }
        return Rect(minX, minY, maxX, maxY)
    }

    fun setArrowMode() {
        penType = PenType.ARROW
    }

    /**
     * A null photo is ignored. Before layout gives canvasBound a width, creation is deferred to
     * onDraw, which picks the photo path because isPhotoBg is now set.
     */
    fun setBgPhoto(photo: Bitmap?, rotateValue: Float) {
        if (photo == null) return

        rotate = rotateValue
        bgBitmap = photo
        isPhotoBg = true
        if (canvasBound.width() == 0f) {
            needCreateCanvas = true
        } else {
            createCanvasPhotoBG()
        }
    }

    /**
     * Sizes the bitmap to the photo fitted into canvasBound. For example, a 2000x1000 photo in a
     * 1000x800 bound gives a 1000x500 bitmap and rawPhotoScale 0.5.
     */
    private fun createCanvasPhotoBG() {
        val imageWidth = bgBitmap.width.toFloat()
        val imageHeight = bgBitmap.height.toFloat()

        val rotatedRect = RectF()
        val srcRect = RectF(0f, 0f, imageWidth, imageHeight)
        tmpMatrix.setRectToRect(srcRect, canvasBound, Matrix.ScaleToFit.CENTER)
        tmpMatrix.mapRect(rotatedRect, srcRect)
        rawPhotoScale = calculateScale(tmpMatrix)

        val width = rotatedRect.width().toInt()
        val height = rotatedRect.height().toInt()

        // Passing the photo makes createBitmap keep it as bgBitmap instead of allocating a blank
        // one.
        createBitmap(width, height, bgBitmap)
    }

    /**
     * For example, width 1080 with padding 40 gives a 1000-pixel-wide bitmap.
     */
    private fun createCanvasSolidBG() {
        isPhotoBg = false
        createBitmap(viewWidth - canvasPadding * 2, viewHeight - canvasPadding * 2, null)
        arrangeCanvasCenter()
    }

    /**
     * Order matters: bitmaps, then canvases, then reset(false), which clears, recenters and
     * empties the history. The base image is drawn into both canvasBitmap and baseBitmap, so undo
     * returns to it. Any Throwable goes to the listener. The zoom limits always come from the
     * resulting mMatrix; for example, minScale 0.8 gives maxScale 2.4.
     */
    private fun createBitmap(width: Int, height: Int, bgBitmap: Bitmap?) {
        baseRect = Rect(0, 0, width, height)

        try {
            if (null == bgBitmap) {
                // A solid background gets a blank bitmap, which clearBitmap then fills with
                // bgColor.
                this.bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }

            baseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            drawCanvas = Canvas(canvasBitmap)
            baseCanvas = Canvas(baseBitmap)

            reset(false)

            tmpBaseBitmap?.let {
                if (!it.isRecycled) {
                    val srcBound = Rect(0, 0, it.width, it.height)
                    val dstBound = Rect(0, 0, width, height)
                    drawCanvas.drawBitmap(it, srcBound, dstBound, canvasPaint)
                    baseCanvas.drawBitmap(it, srcBound, dstBound, canvasPaint)
                }
            }
        } catch (t: Throwable) {
            drawStateChangeListener?.onErrorCreateCanvas()
        }

        scale = calculateScale(mMatrix)
        minScale = scale
        maxScale = minScale * scaleMultipleConst
    }

    fun setDrawStateChangeListener(drawStateChangeListener: DrawStateChangeListener?) {
        this.drawStateChangeListener = drawStateChangeListener
    }

    /**
     * Redo is possible while entries remain beyond pathsPeak; the empty state comes from isEmpty.
     */
    private fun notifyStateChange() {
        drawStateChangeListener?.let {
            val canUndo = pathsPeak > 0
            val canRedo = pathsPeak < paths.size
            val isEmpty = isEmpty()
            drawStateChangeListener?.onDrawStateChangeListener(canUndo, canRedo, isEmpty)
        }
    }

    /**
     * Rows read per getPixels call in calBound.
     */
    val bufferRows = 10

    /**
     * Drawn into both bitmaps on every createBitmap, and dropped only by a user reset.
     */
    private var tmpBaseBitmap: Bitmap? = null

    /**
     * A null bitmap is ignored. Otherwise the next onDraw rebuilds the canvas, which clears
     * existing strokes and history through reset(false).
     */
    fun setBaseBitmap(bitmap: Bitmap?) {
        bitmap?.let {
            didSetBaseBitmap = true
            tmpBaseBitmap = it
            needCreateCanvas = true
            invalidate()
            notifyStateChange()
        }
    }

    fun setEraserMode() {
        penType = PenType.ERASER
    }

    fun setPenMode() {
        penType = PenType.PEN
    }

    /**
     * onErrorCreateCanvas is called when createBitmap throws; the other callback reports the undo,
     * redo and empty state.
     */
    interface DrawStateChangeListener {
        fun onDrawStateChangeListener(
            canUndo: Boolean,
            canRedo: Boolean,
            isEmpty: Boolean
        )

        fun onErrorCreateCanvas()
    }

    enum class PenType {
        PEN,
        ARROW,
        ERASER
    }

    /**
     * Takes a color resource id and resolves it now.
     */
    fun setPenColor(colorResId: Int) {
        penColor = ContextCompat.getColor(context, colorResId)
    }

    /**
     * The size applies to the next EraserPath. A preview places the marker at the view center,
     * converted to bitmap coordinates.
     */
    fun setEraserSize(size: Int, isPreview: Boolean) {
        eraserPenSize = size

        eraserMaker?.let {
            if (isPreview) {
                // eraser 크기의 preview를 실행할 경우
                // 여기서 좌표를 변환해서 넘기는게 좀 이상한데 방법을 못찾겠음...
                convertP[0] = viewWidth / 2f
                convertP[1] = viewHeight / 2f
                mMatrix.invert(reverseM)
                reverseM.mapPoints(convertP)
                eraserMaker?.set(convertP[0], convertP[1], size, 0x33000000, true)
            }
        }
    }

    private val initialPenColor = Color.BLACK

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics)
    }

    private var bgColor = Color.WHITE
    /**
     * Limit on undoable strokes; older strokes are burned into baseBitmap and counted in
     * totalBasePath.
     */
    private val maxUndo = 50
    /**
     * Read from attributes and passed to each VelocityPath.
     */
    private var maxPenSize = 0f
    private var minPenSize = 0f
}
