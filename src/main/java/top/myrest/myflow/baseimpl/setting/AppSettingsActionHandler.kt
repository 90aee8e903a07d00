/*
 * Fills the action window with a settings view: a heading, then one radio row per language in enum
 * order. Clicking a row stores that language in the shared runtime properties. Because that field
 * is Compose state, the view recomposes and the mark moves to the new row.
 */
package top.myrest.myflow.baseimpl.setting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.myrest.myflow.AppInfo
import top.myrest.myflow.enumeration.HotEventType
import top.myrest.myflow.enumeration.LanguageType

class AppSettingsActionHandler {
    /** Shows the settings in the action window: every language, the one in force marked. */
    fun triggerOnHotEvent(type: HotEventType) = AppInfo.actionWindow.setContent {
        MaterialTheme(AppInfo.themeColors) {
            Column(Modifier.padding(16.dp)) {
                Text("Settings", style = AppInfo.typography.h4)
                Text("Language", Modifier.padding(top = 12.dp), style = AppInfo.typography.subtitle1)
                LanguageType.entries.forEach {
                    val selected = AppInfo.runtimeProps.language == it
                    // The row carries the selectable click. The radio button has a null onClick,
                    // so it only shows the state and the row handles every click.
                    Row(Modifier.selectable(selected) { AppInfo.runtimeProps.language = it }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected, null)
                        Text(it.toHrefLang(), style = AppInfo.typography.body1)
                    }
                }
            }
        }
    }
}
