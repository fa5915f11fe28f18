package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind

/** Maps an experiment's stored value of type [V] to a variant of [T]. */
abstract class KindWrapper<T : Kind, V> {
    /**
     * Kinds.of calls this on a fresh wrapper each time.
     */
    abstract fun getKind(): T
}
