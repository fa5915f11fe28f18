package com.yy.android.sniper.annotation.inject

/** A method that receives the RxBus event of its parameter's type: on the posting thread when [sync], else on the main thread. */
@Target(AnnotationTarget.FUNCTION)
annotation class BusEvent(val sync: Boolean = false)
