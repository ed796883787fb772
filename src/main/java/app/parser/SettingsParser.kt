/*
 * Turns a settings answer's JSON, with its request, into a Settings object.
 */
package app.parser

import app.model.Settings
import app.request.SettingsRequest
import org.json.JSONObject

interface SettingsParser {
    fun parseSettings(data: SettingsRequest, input: JSONObject): Settings
}
