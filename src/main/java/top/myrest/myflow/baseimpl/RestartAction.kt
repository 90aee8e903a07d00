/*
 * Tray action that hands restarting the app over to Runtimes.restart.
 */
package top.myrest.myflow.baseimpl

import top.myrest.myflow.util.Runtimes

internal object RestartAction : () -> Unit {
    override fun invoke() = Runtimes.restart()
}
