/*
 * Lists the hot-event kinds; HOTKEY is its only value.
 */
package top.myrest.myflow.enumeration

enum class HotEventType {
    HOTKEY,
}
