/*
 * Runs a Compose desktop application (passing false, so exiting does not end the JVM process) that
 * shows a system tray icon and keeps one invisible window. Before composing, it paints the action
 * window background from the theme and points the thread's context class loader at the action
 * window loader. The tray's click action and its first menu item both show the action window. The
 * other items call the action objects, and Exit receives this application scope. The hidden window
 * exists only to host ResetTypography, which needs a composition to read MaterialTheme.typography.
 */
package top.myrest.myflow.baseimpl

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.application
import androidx.compose.ui.window.Tray
import androidx.compose.ui.window.Window
import top.myrest.myflow.AppInfo
import top.myrest.myflow.util.toAwtColor

/**
 * Lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var replacement: Replacement

/**
 * 启动应用程序
 *
 * 此函数初始化并显示应用程序的主窗口，包括设置应用程序的背景颜色、窗口图标和托盘图标。
 * 它还处理了与托盘和窗口相关的逻辑，确保应用程序可以在系统托盘中运行，并提供用户交互的基本功能。
 *
 * @param name 托盘提示文字，为空时使用 "RunFlow"
 */
fun App(name: String? = null) = application(false) {
    AppInfo.actionWindow.background = AppInfo.themeColors.background.toAwtColor()
    // Classes looked up through this thread's context class loader now resolve through
    // AppInfo.actionWindowLoader.
    Thread.currentThread().contextClassLoader = AppInfo.actionWindowLoader

    // Loaded from classpath resources once and shared by the tray and the window.
    val appIcon = painterResource("logo.png")

    Tray(
        icon = appIcon,
        tooltip = name ?: "RunFlow",
        onAction = { AppInfo.actionWindow.showWindow() },
        menu = {
            Item("RunFlow", onClick = { AppInfo.actionWindow.showWindow() })
            Item("Changelog", onClick = OpenChangelogAction)
            Item("Feedback", onClick = OpenFeedbackAction)
            Item("Logs", onClick = OpenLogsAction)
            Item("Settings", onClick = ShowSettingsAction)
            Item("Restart", onClick = RestartAction)
            Item("Exit", onClick = { ExitAction(this@application)() })
        },
    )
    // 隐藏窗口，仅用于承载 Compose 内容
    Window(onCloseRequest = {}, visible = false, icon = appIcon) {
        // The hidden window's only content, run when the window is composed.
        ResetTypography()
    }
}

/**
 * 重置文本样式
 *
 * 此函数调整 Typography 中各个文本样式的字体大小和颜色，以适应应用的需求。
 * 它通过修改默认的 Typography 样式来确保在不同文本类型上有统一的视觉体验。
 */
@Composable
private fun ResetTypography() {
    // Keeps each Material default style and overrides only its color (onPrimary) and size, from h1
    // at 32sp down to overline at 8sp. The result goes to the global AppInfo.typography, so
    // earlier reads see the previous value.
    AppInfo.typography = MaterialTheme.typography.copy(
        h1 = MaterialTheme.typography.h1.copy(color = AppInfo.themeColors.onPrimary, fontSize = 32.sp),
        h2 = MaterialTheme.typography.h2.copy(color = AppInfo.themeColors.onPrimary, fontSize = 26.sp),
        h3 = MaterialTheme.typography.h3.copy(color = AppInfo.themeColors.onPrimary, fontSize = 22.sp),
        h4 = MaterialTheme.typography.h4.copy(color = AppInfo.themeColors.onPrimary, fontSize = 20.sp),
        h5 = MaterialTheme.typography.h5.copy(color = AppInfo.themeColors.onPrimary, fontSize = 16.sp),
        h6 = MaterialTheme.typography.h6.copy(color = AppInfo.themeColors.onPrimary, fontSize = 14.sp),
        subtitle1 = MaterialTheme.typography.subtitle1.copy(color = AppInfo.themeColors.onPrimary, fontSize = 12.sp),
        subtitle2 = MaterialTheme.typography.subtitle2.copy(color = AppInfo.themeColors.onPrimary, fontSize = 10.sp),
        body1 = MaterialTheme.typography.body1.copy(color = AppInfo.themeColors.onPrimary, fontSize = 12.sp),
        body2 = MaterialTheme.typography.body2.copy(color = AppInfo.themeColors.onPrimary, fontSize = 10.sp),
        button = MaterialTheme.typography.button.copy(color = AppInfo.themeColors.onPrimary, fontSize = 12.sp),
        caption = MaterialTheme.typography.caption.copy(color = AppInfo.themeColors.onPrimary, fontSize = 10.sp),
        overline = MaterialTheme.typography.overline.copy(color = AppInfo.themeColors.onPrimary, fontSize = 8.sp)
    )
}
