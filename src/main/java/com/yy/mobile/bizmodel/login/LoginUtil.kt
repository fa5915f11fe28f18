package com.yy.mobile.bizmodel.login

/** The signed-in user as the sign-in service last reported it; uid 0 is nobody. */
object LoginUtil {
    /**
     * Volatile so writes on one thread reach readers on others.
     */
    @Volatile
    var loginUid = 0L

    fun isLogined() = loginUid > 0

    fun getUid() = loginUid
}
