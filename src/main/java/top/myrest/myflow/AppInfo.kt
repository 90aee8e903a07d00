/*
 * Holds the app-wide singletons: theme colors, replaceable typography, the chosen language, the
 * server host read from version.properties, the feedback URL built on it, the app folder and a
 * lazily built action window.
 */
package top.myrest.myflow

import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import cn.hutool.core.io.FileUtil
import java.util.Properties
import top.myrest.myflow.enumeration.LanguageType
import top.myrest.myflow.window.ActionWindow

object AppInfo {
    val actionWindowLoader: ClassLoader = AppInfo::class.java.classLoader

    val themeColors = darkColors(onPrimary = Color.White)

    var typography = Typography()

    val runtimeProps = RuntimeProps()

    val versionProps = VersionProps()

    val feedbackUrl = "${versionProps.host}/feedback"

    /**
     * Creates ~/.runflow/logs if it is absent and keeps its parent, so appDir is ~/.runflow and
     * its logs folder already exists.
     */
    val appDir = FileUtil.mkdir(FileUtil.file(FileUtil.getUserHomeDir(), ".runflow", "logs")).parentFile

    val actionWindow by lazy { ActionWindow() }
}

class RuntimeProps {
    var language by mutableStateOf(LanguageType.EN_US)
}

class VersionProps {
    val host: String = Properties().apply { load(AppInfo.actionWindowLoader.getResourceAsStream("version.properties")) }.getProperty("host")
}
