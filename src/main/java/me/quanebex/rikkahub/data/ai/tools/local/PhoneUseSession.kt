/*
 * Phone use, the tool through which the chat model works the phone's apps: list the apps that the
 * launcher shows ({"action": "list_apps"}) or open one ({"action": "launch_app", "package": ...}).
 * Each call answers with JSON text for the model; a call the session can't do fails with why.
 */
package me.quanebex.rikkahub.data.ai.tools.local

import android.content.Context
import android.content.Intent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import me.quanebex.rikkahub.phoneuse.PhoneApp

class PhoneUseSession(private val context: Context) {
    /** The apps with a launcher entry, by label. */
    fun apps(): List<PhoneApp> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val packageManager = context.packageManager
        return packageManager.queryIntentActivities(launcher, 0)
            .map { PhoneApp(it.activityInfo.packageName, it.loadLabel(packageManager).toString()) }
            .distinctBy { it.packageName }.sortedBy { it.label }
    }

    fun execute(args: JsonObject): String = when (val action = args["action"]?.jsonPrimitive?.content) {
        "list_apps" -> buildJsonArray {
            for (app in apps()) addJsonObject { put("package", app.packageName); put("label", app.label) }
        }.toString()
        "launch_app" -> {
            val name = args["package"]?.jsonPrimitive?.content ?: error("launch_app needs a package")
            val app = apps().firstOrNull { it.packageName == name } ?: error("No app $name on this phone")
            val intent = context.packageManager.getLaunchIntentForPackage(name) ?: error("$name can't be opened")
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            buildJsonObject { put("launched", app.label) }.toString()
        }
        else -> error("Unknown phone use action: $action")
    }
}
