/*
 * Forwards tagged messages to Android's Log at debug, info and error level.
 */
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
