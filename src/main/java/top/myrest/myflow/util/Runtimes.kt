package top.myrest.myflow.util

import java.lang.management.ManagementFactory
import kotlin.system.exitProcess

object Runtimes {
    var args = emptyArray<String>()

    /** Starts this program anew with the same command line, then ends this one. */
    fun restart() {
        val jvm = listOf("${System.getProperty("java.home")}/bin/java") + ManagementFactory.getRuntimeMXBean().inputArguments
        val mainClass = System.getProperty("sun.java.command").substringBefore(' ')
        ProcessBuilder(jvm + listOf("-cp", System.getProperty("java.class.path"), mainClass) + args).inheritIO().start()
        exitProcess(0)
    }
}
