/*
 * Draws a credit-score gauge: five arc segments around the upper half of a circle, an animated
 * score number, end labels, the last-updated date, an optional points pill with an up or down
 * arrow, and an icon below. CreditScoreArchWidget reads the screen state, resolves the arrow icon
 * painter and theme colors, and hands everything to DrawMultipleArcs. DrawMultipleArcs owns the
 * animation state and does all the drawing in one Canvas with geometry scaled from the canvas
 * size. The remaining private helpers supply segment start angles, arrow heads and zero-padded
 * score text.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.math.atan2
import kotlin.math.sqrt
import theme.colorArrowUp
import theme.colorError
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.summary.Segment

/**
 * Entry point for the gauge; the white Column carries the accessibility text, so screen readers
 * hear the score, the fixed upper bound and the update date instead of the drawn pixels.
 */
@Composable
fun CreditScoreArchWidget(
    state: AlveRioScreenState
) {

    Column(
        modifier = Modifier
            .background(color = Color.White)
            .semantics {
                this.contentDescription =
                    "${state.currentCreditScore} out of 710, ${state.lastUpdatedDate} "
            }
    ) {

        // The painter is remembered, so the same vector instance is reused across recompositions
        // and drawn at its intrinsic size at the bottom of the canvas.
        val painter =
            rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.credit_coach_small_arrow))

        val populatedSegmentList = state.segments

        DrawMultipleArcs(
            populatedSegmentList,
            state.currentCreditScore,
            state.isCreditScoreEnabled,
            state.ptsScore,
            state.hasScoreIncreased,
            state.lastUpdatedDate,
            painter,
            colorPrimary = colorResource(id = R.color.colorPrimary),
            colorArrowUp = colorArrowUp(),
            colorError = colorError()
        )
    }
}

@Composable
private fun DrawMultipleArcs(
    segments: List<Segment>,
    currentCreditScore: Int,
    isCreditScoreEnabled: Boolean,
    points: Int,
    arrowPointingUP: Boolean,
    lastUpdatedDate: String,
    vectorPainter: VectorPainter,
    colorPrimary: Color,
    colorArrowUp: Color,
    colorError: Color
) {
    // Never reassigned here, so arcs are always drawn as open strokes rather than pie wedges.
    var useCenter by remember { mutableStateOf(false) }
    // The sign comes only from the direction flag, so points = 20 with the flag false gives "-20
    // pts".
    val ptsScore = if (arrowPointingUP) "$points pts" else "-$points pts"
    val finalScoreValue = "710"

    // Starts at 0 and is remembered, so on first composition both animations below begin from 0
    // rather than jumping to the score.
    var targetValue by remember { mutableIntStateOf(0) }
    // Drives segment filling; it shares the target with scoreAnimator but uses a different easing
    // curve, so the arcs and the number reach the score along different curves over the same 5000
    // ms.
    val animationProgress by animateIntAsState(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = 5000, easing = CubicBezierEasing(0.8f, 0.8f, 0.2f, 1.0f)),
        label = "animationProgress"
    )

    val scoreAnimator by animateIntAsState(
        targetValue = targetValue,
        animationSpec = tween(durationMillis = 5000, easing = FastOutSlowInEasing),
        label = "scoreAnimator"
    )

    // Runs after each successful composition; setting the target here starts both animations, and
    // later score changes animate from the current value. Writing the same int again does not
    // invalidate the state, so this does not recompose endlessly.
    SideEffect {
        targetValue = currentCreditScore
    }

    Canvas(
            modifier = archWidgetModifier
    ) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        // Geometric mean of width and height over 250 scales text with the canvas; for 1000 x 800
        // px, sqrt(800000) ≈ 894.4, giving ≈ 3.58 and a 20f label size of ≈ 71.6 px.
        val scaleFactor = sqrt(size.width * size.height) / 250

        val numberTextPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = 20f * scaleFactor
            this.color = Color.DarkGray.toArgb()
        }

        val lastUpdatedTextPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = 10f * scaleFactor
            this.color = Color.DarkGray.toArgb()
        }

        val creditScoreTextPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = 50f * scaleFactor
            color = if (isCreditScoreEnabled) colorPrimary.toArgb() else Color.DarkGray.toArgb()
            typeface = Typeface.DEFAULT_BOLD
            isAntiAlias = true
            strokeWidth = 20f
        }

        val pointsTextPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = 12f * scaleFactor
            this.color = Color.Black.toArgb()
        }

        val borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f
            this.color = Color.DarkGray.toArgb()
        }
        // Arrow barb length in pixels; a 900 px tall canvas gives 900 / 34 ≈ 26 px.
        val arrowHeadLength = (canvasHeight / 34f).toInt()

        val padding = 10.dp.toPx()

        // The arc bounding square is slightly smaller than the canvas height, and the offsets
        // below place it near the horizontal centre, moved 12dp right and 12dp up.
        val archDiameter = canvasHeight - 30f * scaleFactor
        val archTopLeftX = (canvasWidth - canvasHeight) / 2 + 12.dp.toPx()
        val archTopLeftY = (canvasHeight - archDiameter) / 2 - 12.dp.toPx()

        val archSize = Size(archDiameter,archDiameter)

        // Draw full 'empty' background arcs
        for (index in 0 until 6) {
            // Indices 0 to 4 map to the five titles; any index past 4 falls to the else branch.
            val segmentTitle = when (index) {
                0 -> Segment.SegmentTitle.first
                1 -> Segment.SegmentTitle.second
                2 -> Segment.SegmentTitle.third
                3 -> Segment.SegmentTitle.fourth
                else -> Segment.SegmentTitle.fifth
            }
            // Background tracks use the same start angles and 30.5° sweep as the active arcs, so a
            // filled segment exactly covers its gray track.
            val startingArc = segmentTitle.mapToDegrees()
            drawArc(
                color = Color.Gray,
                startAngle = startingArc,
                sweepAngle = 30.5f,
                useCenter = useCenter,
                topLeft = Offset(x = archTopLeftX, y = archTopLeftY),
                size = archSize,
                style = Stroke(
                    width = padding,
                    cap = StrokeCap.Round
                )
            )
        }

        // Only draw the active arcs if the credit score is enabled.
        if (isCreditScoreEnabled) {
            // The segment's fill fraction at the current animated value, times 30.5, gives the
            // sweep in degrees; stateFor then decides whether to draw that partial sweep in the
            // primary color, the full 30.5° in primary, or the full 30.5° in gray.
            segments.forEach { item ->
                val animatedProgress = item.getFillFraction(animationProgress) * 30.5f
                val startingArc = item.title.mapToDegrees()
                var sweepAngle = 30.5f
                var colorToApply: Color = Color.Gray
                when (item.stateFor(animatedProgress)) {
                    Segment.State.PARTIAL -> {
                        sweepAngle = animatedProgress
                        colorToApply = colorPrimary
                    }
                    Segment.State.FULL -> colorToApply = colorPrimary
                    Segment.State.EMPTY -> colorToApply = Color.Gray
                }
                drawArc(
                    color = colorToApply,
                    startAngle = startingArc,
                    sweepAngle = sweepAngle,
                    useCenter = useCenter,
                    topLeft = Offset(x = archTopLeftX, y = archTopLeftY),
                    size = archSize,
                    style = Stroke(
                        width = padding,
                        cap = StrokeCap.Round
                    )
                )
            }
        }

        // Adjust scale from canvas
        val scale = if (center.y > 400) {
            center.x / 2.6f
        } else if (center.y > 230) {
            center.x / 2.6f
        } else {
            center.x / 4.6f
        }

        // Only the target score is used to offset the animated number's x position, so the text
        // does not slide as its digits change.
        val formattedScore = currentCreditScore.padScore()

        // Lowest score label
        drawContext.canvas.nativeCanvas.drawText(
            "0",
            (canvasWidth - canvasHeight) / 2 + 12.5f.dp.toPx(),
            center.y + center.y / 6,
            numberTextPaint
        )

        // Highest score label
        drawContext.canvas.nativeCanvas.drawText(
            finalScoreValue,
            canvasWidth - scale + finalScoreValue.length.dp.toPx(),
            center.y + center.y / 6,
            numberTextPaint
        )

        // The date is centred horizontally on the same baseline as the 0 and 710 end labels, at
        // 7/6 of center.y.
        drawContext.canvas.nativeCanvas.drawText(
            lastUpdatedDate,
            center.x,
            center.y + center.y / 6,
            lastUpdatedTextPaint
        )

        // The animated value is zero-padded, so it always shows at least three digits while
        // counting up; for example, 7 shows as "007".
        drawContext.canvas.nativeCanvas.drawText(
            scoreAnimator.padScore(),
            center.x - formattedScore.length.dp.toPx(),
            center.y - center.y / 8,
            creditScoreTextPaint
        )

        // Draw rectangle and text on the canvas
        if (isCreditScoreEnabled && points != 0 ) {

            // Draw points
            borderPaint.color = if (arrowPointingUP) colorArrowUp.toArgb() else colorError.toArgb()
            // The pill's vertical offset grows with canvas height; its width is 90dp when center.y
            // is above 350 px and 80dp otherwise.
            val rectangleHeight = center.y / 11
            val rectangleWidth =  if(center.y > 350) 90.dp.toPx() else 80.dp.toPx()
            // Draw the rounded rectangle
            drawRoundRect(
                color = Color.Gray,
                topLeft = Offset(
                    center.x - (center.x / 4f),
                    (canvasHeight - archDiameter) / 2 + rectangleHeight
                ),
                size = Size(rectangleWidth, 35.dp.toPx()),
                cornerRadius = CornerRadius(
                    x = 20.dp.toPx(),
                    y = 20.dp.toPx()
                ),
                style = Stroke(width = 1.dp.toPx()),
            )

            // Draw the text inside the rectangle
            drawContext.canvas.nativeCanvas.drawText(
                ptsScore,
                center.x + 6.dp.toPx(),
                (canvasHeight - archDiameter) / 2 + (center.y / 4),
                pointsTextPaint
            )

            // Points up or down
            val arrowStartX = center.x - (center.x / 6f)
            val arrowStartY = (canvasHeight - archDiameter) / 2 + center.y / 4
            val arrowEndX = arrowStartX
            val arrowEndY = arrowStartY - 14.dp.toPx()

            //Canvas to draw Arrow head
            if (arrowPointingUP) {
                drawUpArrowHead(
                    borderPaint,
                    drawContext.canvas.nativeCanvas,
                    arrowStartX,
                    arrowStartY,
                    arrowEndX,
                    arrowEndY,
                    arrowHeadLength
                )
            } else {
                drawDownArrowHead(
                    borderPaint,
                    drawContext.canvas.nativeCanvas,
                    arrowStartX,
                    arrowStartY,
                    arrowEndX,
                    arrowEndY,
                    arrowHeadLength
                )
            }
        }

        // Draw the vector drawable below the score
        withTransform({
            // Calculate the position to center the vector drawable
            translate(
                left = center.x - (vectorPainter.intrinsicSize.width / 2),
                top = center.y + (center.y / 2)
            )
        }) {
            // Draws inside the translated coordinates, so the icon's top-left sits at (center.x
            // minus half its width, 1.5 × center.y).
            with(vectorPainter) {
                draw(vectorPainter.intrinsicSize)
            }
        }
    }

}

/**
 * Start angles follow Compose drawArc, with 0° at three o'clock and clockwise sweeps. Each one is
 * 37.5° after the previous, so with 30.5° sweeps the segments cover 180° to 360.5° across the top,
 * with 7° gaps that the round caps partly close.
 */
private fun Segment.SegmentTitle.mapToDegrees(): Float = when (this) {
    Segment.SegmentTitle.first -> 180f
    Segment.SegmentTitle.second -> 217.5f
    Segment.SegmentTitle.third -> 255f
    Segment.SegmentTitle.fourth -> 292.5f
    Segment.SegmentTitle.fifth -> 330f
}.toFloat()

/**
 * Each array holds one line as x0, y0, x1, y1, both meeting at the tip (endX, endY): one runs left
 * by headLength and one runs down. For an upward line, atan2 gives -90°, so both are rotated by
 * -45° about the tip and land down-left and down-right of it, forming an upward head.
 */
private fun drawUpArrowHead(paint: Paint, canvas: Canvas, startX: Float, startY: Float, endX: Float, endY: Float, headLength: Int) {
    val angle = atan2(endY.toDouble() - startY, endX.toDouble() - startX) * 180 / Math.PI
    val xPoints = floatArrayOf(endX - headLength, endY, endX, endY)
    val yPoints = floatArrayOf(endX, endY, endX, endY + headLength)

    val matrix = Matrix()
    canvas.drawLine(startX, startY, endX, endY, paint)
    matrix.setRotate((angle + 45f).toFloat(), endX, endY)
    matrix.mapPoints(xPoints)
    matrix.mapPoints(yPoints)
    canvas.drawLine(xPoints[0], xPoints[1], xPoints[2], xPoints[3], paint)
    canvas.drawLine(yPoints[0], yPoints[1], yPoints[2], yPoints[3], paint)
}

/**
 * Mirrors drawUpArrowHead but puts the head at the start point, the lower end. The angle from end
 * back to start is 90°, so the two short lines are rotated by 135° about (startX, startY), which
 * sends them up-right and up-left of it and forms a downward head.
 */
private fun drawDownArrowHead(paint: Paint,canvas: Canvas, startX: Float, startY: Float, endX: Float, endY: Float, headLength: Int) {
    val angle = atan2(startY.toDouble() - endY, startX.toDouble() - endX) * 180 / Math.PI
    val xPoints = floatArrayOf(startX - headLength, startY, startX, startY)
    val yPoints = floatArrayOf(startX, startY, startX, startY + headLength)

    val matrix = Matrix()
    canvas.drawLine(startX, startY, endX, endY, paint )
    matrix.setRotate((angle + 45f).toFloat(), startX, startY)
    matrix.mapPoints(xPoints)
    matrix.mapPoints(yPoints)
    canvas.drawLine(xPoints[0], xPoints[1], xPoints[2], xPoints[3], paint)
    canvas.drawLine(yPoints[0], yPoints[1], yPoints[2], yPoints[3], paint)
}

/**
 * Pads to at least three digits: 0 → "000", 5 → "005", 42 → "042", and 584 or 1200 stay as
 * written.
 */
private fun Int.padScore(): String {
    return when {
        this == 0 -> "000"
        this < 10 -> "00$this"
        this < 100 -> "0$this"
        else -> this.toString()
    }
}

/**
 * Rising-points preview: shows "455 pts" with an up arrow in the arrow-up color.
 */
@DevicePreviews
@Composable
fun CreditScoreWidgetPreview() {
    CreditScoreArchWidget(
        AlveRioScreenState(
            isCreditScoreEnabled = true,
            currentCreditScore = 584,
            ptsScore = 455,
            hasScoreIncreased = true
        )
    )
}

/**
 * Falling-points preview: shows "-20 pts" with a down arrow in the error color.
 */
@DevicePreviews
@Composable
fun CreditScoreWidgetPointsWentDownPreview() {
    CreditScoreArchWidget(
        AlveRioScreenState(
            isCreditScoreEnabled = true,
            currentCreditScore = 584,
            ptsScore = 20,
            hasScoreIncreased = false
        )
    )
}

/**
 * With the score disabled, only the gray tracks are drawn, the score text is dark gray, and the
 * points pill and arrow are skipped.
 */
@DevicePreviews
@Composable
fun DisabledCreditScoreWidgetPreview() {
    CreditScoreArchWidget(
        AlveRioScreenState(
            isCreditScoreEnabled = false
        )
    )
}

/**
 * Padding comes before the shadow and background, so the 8dp top gap sits outside the shadowed
 * white area; the fixed 300dp height sets the canvas height that all gauge geometry scales from.
 */
private val archWidgetModifier = Modifier
    .padding(top = 8.dp)
    .shadow(elevation = 1.dp)
    .background(color = Color.White)
    .fillMaxWidth()
    .height(300.dp)
