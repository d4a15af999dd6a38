/*
 * Draws a series of values as a single stroked line on a canvas 160 dp tall. The x position comes
 * from each value's index and the y position from the value itself. A content description gives
 * the point count.
 */
package com.selririo.skillquant.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** Draws [dataPoints] as one line, scaled between their smallest and largest value. */
@Composable
fun TrendChart(dataPoints: List<Float>, lineColor: Color, modifier: Modifier = Modifier) {
    Canvas(
        modifier = modifier
            .height(160.dp)
            .semantics { contentDescription = "Trend chart, ${dataPoints.size} points" }
    ) {
        if (dataPoints.isEmpty()) return@Canvas
        val min = dataPoints.min()
        // A flat series would divide by zero, so a range of 1 is used instead, which puts every
        // point on the bottom edge.
        val range = (dataPoints.max() - min).takeIf { it > 0f } ?: 1f
        val stepX = if (dataPoints.size > 1) size.width / (dataPoints.size - 1) else 0f
        // Y is flipped so the smallest value lands at the bottom and the largest at the top; for
        // 2, 4, 6 the middle point sits halfway up.
        fun point(i: Int) = Offset(i * stepX, size.height - (dataPoints[i] - min) / range * size.height)
        val path = Path().apply {
            moveTo(point(0).x, point(0).y)
            for (i in 1 until dataPoints.size) lineTo(point(i).x, point(i).y)
        }
        drawPath(path, lineColor, style = Stroke(width = 3.dp.toPx()))
        // A single point leaves the path without a segment to stroke, so a dot marks it.
        if (dataPoints.size == 1) drawCircle(lineColor, 3.dp.toPx(), point(0))
    }
}
