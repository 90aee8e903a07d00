/*
 * Keeps an ordered global list of action handlers, each wrapped in an ActionEntry.
 */
package top.myrest.myflow.action

class ActionEntry(val handler: Any)

object Actions {
    private val entries = mutableListOf<ActionEntry>()

    fun register(handler: Any) = entries.add(ActionEntry(handler))

    fun allHandlers(): List<ActionEntry> = entries
}
