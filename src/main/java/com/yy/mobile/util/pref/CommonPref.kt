/*
 * Wraps the SharedPreferences file "CommonPref" in one shared instance; init must run before
 * instance(), which otherwise throws UninitializedPropertyAccessException, and a later init
 * replaces it. putInt writes with apply, so the value is readable at once while the disk write
 * happens later.
 */
package com.yy.mobile.util.pref

import android.content.Context
import android.content.SharedPreferences

/** The app's common settings, over its SharedPreferences named "CommonPref". */
class CommonPref private constructor(private val prefs: SharedPreferences) {
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    companion object {
        private lateinit var pref: CommonPref

        fun init(context: Context) {
            pref = CommonPref(context.getSharedPreferences("CommonPref", Context.MODE_PRIVATE))
        }

        fun instance() = pref
    }
}
