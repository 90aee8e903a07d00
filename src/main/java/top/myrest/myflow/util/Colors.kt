/*
 * Converts a Compose color to an AWT color, keeping its alpha channel.
 */
package top.myrest.myflow.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun Color.toAwtColor() = java.awt.Color(toArgb(), true)
