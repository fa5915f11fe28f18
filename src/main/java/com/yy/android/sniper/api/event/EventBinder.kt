package com.yy.android.sniper.api.event

/** Subscribes a target's @BusEvent methods to RxBus, and ends those subscriptions. */
interface EventBinder {
    fun bindEvent(target: Any)

    /**
     * Ends the subscriptions that bindEvent made.
     */
    fun unBindEvent()
}
