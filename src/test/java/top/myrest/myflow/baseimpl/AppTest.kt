/*
 * Runs the app in-process once for the whole class and drives it through its tray menu, as a user
 * would. Setup stubs the desktop browse and open calls, so clicks are recorded instead of acting.
 * It then starts App and waits for the tray icon. Helpers run work on the Swing event thread, poll
 * until a value appears, fire menu items by label and find UI nodes through accessibility. The
 * restart test instead launches a separate JVM through the companion main.
 */
package top.myrest.myflow.baseimpl

import androidx.compose.ui.unit.sp
import cn.hutool.core.io.FileUtil
import cn.hutool.core.swing.DesktopUtil
import io.mockk.*
import java.awt.*
import java.awt.event.ActionEvent
import java.io.File
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit.SECONDS
import javax.accessibility.*
import javax.swing.SwingUtilities
import kotlin.concurrent.thread
import kotlin.test.*
import org.junit.BeforeClass
import top.myrest.myflow.AppInfo
import top.myrest.myflow.action.Actions
import top.myrest.myflow.baseimpl.setting.AppSettingsActionHandler
import top.myrest.myflow.enumeration.LanguageType.*
import top.myrest.myflow.util.toAwtColor

class AppTest {
    companion object {
        /**
         * Set by start or by main before any click reads it.
         */
        lateinit var icon: TrayIcon

        @BeforeClass
        @JvmStatic
        fun start() {
            mockkStatic(DesktopUtil::class)
            justRun { DesktopUtil.browse(any<String>()) }
            justRun { DesktopUtil.open(any()) }
            // A daemon thread, so the running app does not hold the test JVM open.
            thread(isDaemon = true) { App("tip") }
            icon = await { SystemTray.getSystemTray().trayIcons.firstOrNull() }
        }

        /**
         * Must not be called on the event thread itself: the task would queue behind the caller
         * and get would never return. Exceptions from block come back wrapped in
         * ExecutionException.
         */
        fun <T> edt(block: () -> T): T = FutureTask(block).also(SwingUtilities::invokeLater).get()

        fun <T : Any> await(get: () -> T?): T {
            // Polls up to 150 times, 100 ms apart, so about 15 seconds, and returns the first
            // non-null value.
            repeat(150) { edt(get)?.let { return it }; Thread.sleep(100) }
            error("timed out")
        }

        fun click(label: String) = edt {
            // Throws NoSuchElementException if no item has that label. Listeners are called
            // directly, so the popup never has to be shown.
            val item = (0 until icon.popupMenu.itemCount).map(icon.popupMenu::getItem).first { it.label == label }
            item.actionListeners.forEach { it.actionPerformed(ActionEvent(item, 0, label)) }
        }

        /** Finds a node as a screen reader does. */
        fun node(name: String, root: Accessible? = AppInfo.actionWindow): AccessibleContext? {
            // Searches depth-first, parent before children, and returns the first node with that
            // name. A null root or context yields null.
            val context = root?.accessibleContext ?: return null
            if (context.accessibleName == name) return context
            return (0 until context.accessibleChildrenCount).firstNotNullOfOrNull { node(name, context.getAccessibleChild(it)) }
        }

        /** Logs its command line, then picks Restart; once restarted, Settings and Exit. */
        @JvmStatic
        fun main(args: Array<String>) {
            val log = File(System.getProperty("restart.log"))
            // The log's presence decides the role: absent means this is the first process, present
            // means the restarted one.
            val restarted = log.exists()
            // Each line holds the pid, then the raw /proc/self/cmdline, so two lines compare the
            // whole argument list.
            log.appendText("${ProcessHandle.current().pid()} ${File("/proc/self/cmdline").readText()}\n")
            thread {
                icon = await { SystemTray.getSystemTray().trayIcons.firstOrNull() }
                // The first process picks Restart. The restarted one opens Settings, then picks
                // Exit, which ends it.
                if (restarted) click("Settings").also { click("Exit") } else click("Restart")
            }
            // Runs the real entry point with these args, so restart has a real command line to
            // reproduce.
            top.myrest.myflow.baseimpl.main(args)
        }
    }

    @Test
    fun startShowsTrayAndSetsTheme() {
        assertEquals("tip", icon.toolTip)
        val typography = await { AppInfo.typography.takeIf { it.h1.fontSize == 32.sp } }
        assertEquals(AppInfo.themeColors.onPrimary, typography.body2.color)
    }

    @Test
    fun changelogOpensLanguagePage() {
        mapOf(ZH_TW to "zh-TW", EN_US to "en-US").forEach { (language, lang) ->
            AppInfo.runtimeProps.language = language
            click("Changelog")
            verify { DesktopUtil.browse("${AppInfo.versionProps.host}/$lang/blog/runflow_changelog.md") }
        }
    }

    @Test
    fun feedbackOpensFeedbackPage() {
        click("Feedback")
        verify { DesktopUtil.browse(AppInfo.feedbackUrl) }
    }

    @Test
    fun logsOpensExistingLogsFolder() {
        click("Logs")
        verify { DesktopUtil.open(match { it == FileUtil.file(AppInfo.appDir, "logs") && it.isDirectory }) }
    }

    @Test
    fun runFlowShowsWindowOnThemeBackground() {
        val window = AppInfo.actionWindow
        edt { window.isVisible = false }
        click("RunFlow")
        val corner = await { window.takeIf { it.isShowing }?.locationOnScreen }.apply { translate(window.width - 4, window.height - 4) }
        await { Robot().getPixelColor(corner.x, corner.y).takeIf { it == AppInfo.themeColors.background.toAwtColor() } }
    }

    @Test
    fun settingsShowsLanguagesAndPicksOne() {
        click("Settings")
        // The first click must already show the language rows before a second handler is
        // registered.
        await { node("zh-TW") }
        val handler = spyk(AppSettingsActionHandler()).also(Actions::register)
        click("Settings")
        verify { handler.triggerOnHotEvent(any()) }
        val zhCn = await { node("zh-CN") }
        edt { zhCn.accessibleAction.doAccessibleAction(0) }
        // The selected state appears only after recomposition, hence the wait.
        await { zhCn.accessibleStateSet.contains(AccessibleState.SELECTED).takeIf { it } }
        assertEquals(ZH_CN, AppInfo.runtimeProps.language)
    }

    @Test
    fun restartRunsSameCommandAnewAndExitEndsIt() {
        // Starts from no log, so the child takes the first-run branch.
        val log = File("target/restart.log").apply { delete() }
        // The argument "a tip" contains a space, so it checks that arguments survive the restart
        // intact.
        val first = ProcessBuilder("${System.getProperty("java.home")}/bin/java", "-Drestart.log=$log", "-cp", System.getProperty("java.class.path"), javaClass.name, "a tip").redirectErrorStream(true).redirectOutput(File("target/restart.out")).start()
        assertTrue(first.waitFor(60, SECONDS))
        // Waits for both processes to log. Splitting at the first space gives the pid and the
        // command line.
        val (old, new) = await { log.readLines().takeIf { it.size == 2 } }.map { it.split(" ", limit = 2) }
        assertEquals(old[1], new[1])
        // Waits for the restarted process to end through Exit; if it is already gone, ifPresent
        // skips the wait.
        ProcessHandle.of(new[0].toLong()).ifPresent { it.onExit().get(60, SECONDS) }
    }
}
