// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry here does not
// serve. It holds the in-app defaults (the app's defaults XML) and answers from them; there is no Remote Config
// server here, so a fetch fails and the defaults stay in force, and no real-time update ever arrives.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var value: String? = null
        var tag: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> value = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null && value != null) {
                        synchronized(defaults) { defaults[key] = value }
                    }
                    if (parser.name == "entry") {
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        return Tasks.forResult<Void?>(null)
    }

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseRemoteConfigException("No Remote Config server: the defaults stay in force."))

    fun getBoolean(key: String): Boolean {
        val value = synchronized(defaults) { defaults[key] } ?: return false
        return value.lowercase() in TRUE_VALUES
    }

    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        // No server, so no update is ever announced to the listener.
    }

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
