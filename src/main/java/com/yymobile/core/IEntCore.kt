package com.yymobile.core

import io.reactivex.Observable

/** The link to the entertainment server. */
interface IEntCore {
    fun <T> send(req: Any, respClass: Class<T>): Observable<T>

    /** The server's pushes of type [clz]. */
    fun <T> registerBroadcast(clz: Class<T>): Observable<T>
}
