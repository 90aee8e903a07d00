/*
 * A 480 by 360 Swing frame, centered on screen, that hosts one Compose panel. setContent swaps
 * what the panel draws. showWindow copies the frame's background onto the panel, then shows the
 * frame and raises it.
 */
package top.myrest.myflow.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposePanel
import javax.swing.JFrame

class ActionWindow : JFrame("RunFlow") {
    private val panel = ComposePanel()

    init {
        contentPane.add(panel)
        setSize(480, 360)
        setLocationRelativeTo(null)
    }

    fun setContent(content: @Composable () -> Unit) = panel.setContent(content)

    fun showWindow() {
        // ComposePanel paints its own background over the frame's.
        panel.background = background
        isVisible = true
        toFront()
    }
}
