package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.KindWrapper

/** The experiment registry: filled from a syringe at start, asked for an experiment's variant. */
object Kinds {
    private val featureMap = HashMap<String, Class<out Kind>>()
    private val wrapperMap = HashMap<Class<out Kind>, Class<out KindWrapper<*, *>>>()
    private lateinit var storage: KindStorage

    /**
     * Call once before of(); storage is lateinit and both maps start empty.
     */
    fun init(storage: KindStorage, syringe: KindMapSyringe) {
        this.storage = storage
        syringe.injectFeatureInto(featureMap, wrapperMap)
    }

    /** The variant of the experiment [clz] for the value stored now. */
    fun <T : Kind> of(clz: Class<T>): T {
        // A new wrapper on each call, so a newly stored value shows at once; needs a public
        // (KindStorage, Class) constructor.
        val wrapper = wrapperMap.getValue(clz).getConstructor(KindStorage::class.java, Class::class.java)
                .newInstance(storage, clz)
        @Suppress("UNCHECKED_CAST")
        return (wrapper as KindWrapper<T, *>).getKind()
    }
}
