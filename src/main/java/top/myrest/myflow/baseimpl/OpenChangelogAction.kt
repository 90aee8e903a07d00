/*
 * Opens the online changelog in the default browser, with the language segment chosen from the
 * runtime setting.
 */
package top.myrest.myflow.baseimpl

import cn.hutool.core.swing.DesktopUtil
import top.myrest.myflow.AppInfo
import top.myrest.myflow.enumeration.LanguageType

internal object OpenChangelogAction : () -> Unit {
    override fun invoke() {
        // Only Chinese languages keep their own code; any other language uses the EN_US code.
        val lang = if (AppInfo.runtimeProps.language.isChinese())
            AppInfo.runtimeProps.language.toHrefLang() else LanguageType.EN_US.toHrefLang()
        DesktopUtil.browse("${AppInfo.versionProps.host}/$lang/blog/runflow_changelog.md")
    }
}
