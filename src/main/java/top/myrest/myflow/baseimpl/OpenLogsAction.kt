/*
 * Tray action that opens the "logs" folder under AppInfo.appDir in the system file viewer.
 */
package top.myrest.myflow.baseimpl

import cn.hutool.core.io.FileUtil
import cn.hutool.core.swing.DesktopUtil
import top.myrest.myflow.AppInfo

internal object OpenLogsAction : () -> Unit {
    override fun invoke() = DesktopUtil.open(FileUtil.file(AppInfo.appDir, "logs"))
}
