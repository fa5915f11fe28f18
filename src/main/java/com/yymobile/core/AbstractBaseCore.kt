package com.yymobile.core

import io.reactivex.Observable

/**
 * sendEntRequest uses the IEntCore given to ICoreManagerBase.init, so init must come first.
 */
abstract class AbstractBaseCore : IBaseCore {
    open fun onEventBind() {}

    open fun onEventUnBind() {}

    /** Sends [req] to the entertainment server; emits its answer as [respClass]. */
    fun <T> sendEntRequest(respClass: Class<T>, req: Any): Observable<T> =
            ICoreManagerBase.getEntCore().send(req, respClass)
}
