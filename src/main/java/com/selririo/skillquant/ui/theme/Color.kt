/*
 * Three fully opaque ARGB colours: a green, a red and a blue.
 */
package com.selririo.skillquant.ui.theme

import androidx.compose.ui.graphics.Color

val positiveGreen = Color(0xFF2E7D32)
val negativeRed = Color(0xFFC62828)
val neutralBlue = Color(0xFF1565C0)
