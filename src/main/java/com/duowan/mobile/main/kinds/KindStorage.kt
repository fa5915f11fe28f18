package com.duowan.mobile.main.kinds

import android.content.Context

/** Experiment values by key, kept in the app's SharedPreferences. */
class KindStorage(context: Context) {
    private val prefs = context.getSharedPreferences("kinds", Context.MODE_PRIVATE)

    /**
     * An absent key already gives defaultValue; the elvis only satisfies the non-null return type.
     */
    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue
}
