package top.myrest.myflow.baseimpl

import kotlin.system.exitProcess
import top.myrest.myflow.action.Actions
import top.myrest.myflow.baseimpl.setting.AppSettingsActionHandler
import top.myrest.myflow.util.Runtimes

fun main(args: Array<String>) {
    Runtimes.args = args
    replacement = Replacement()
    Actions.register(AppSettingsActionHandler())
    App(args.firstOrNull())
    // A window once shown keeps the JVM alive after Exit.
    exitProcess(0)
}
