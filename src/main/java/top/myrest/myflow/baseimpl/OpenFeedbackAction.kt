/*
 * Tray action that opens AppInfo.feedbackUrl in the default browser.
 */
package top.myrest.myflow.baseimpl

import cn.hutool.core.swing.DesktopUtil
import top.myrest.myflow.AppInfo

internal object OpenFeedbackAction : () -> Unit {
    override fun invoke() = DesktopUtil.browse(AppInfo.feedbackUrl)
}
