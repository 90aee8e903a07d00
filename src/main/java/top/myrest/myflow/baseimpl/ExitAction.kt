/*
 * Tray action that exits the given Compose application scope.
 */
package top.myrest.myflow.baseimpl

import androidx.compose.ui.window.ApplicationScope

internal class ExitAction(private val receiver: ApplicationScope) : () -> Unit {
    override fun invoke() = receiver.exitApplication()
}
