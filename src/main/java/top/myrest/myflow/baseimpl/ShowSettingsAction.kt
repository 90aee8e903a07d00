/*
 * Shows the action window, then fires a hotkey event on each registered settings handler, or on a
 * new handler if none is registered.
 */
package top.myrest.myflow.baseimpl

import top.myrest.myflow.AppInfo
import top.myrest.myflow.action.Actions
import top.myrest.myflow.baseimpl.setting.AppSettingsActionHandler
import top.myrest.myflow.enumeration.HotEventType

internal object ShowSettingsAction : () -> Unit {
    override fun invoke() {
        AppInfo.actionWindow.showWindow()

        // Each matching handler is triggered, so two registered settings handlers both fire.
        var opened = false
        Actions.allHandlers().forEach {
            (it.handler as? AppSettingsActionHandler)?.apply {
                triggerOnHotEvent(HotEventType.HOTKEY)
                opened = true
            }
        }

        if (!opened) {
            AppSettingsActionHandler().triggerOnHotEvent(HotEventType.HOTKEY)
        }
    }
}
