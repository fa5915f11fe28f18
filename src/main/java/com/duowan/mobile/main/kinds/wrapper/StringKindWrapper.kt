package com.duowan.mobile.main.kinds.wrapper

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindStorage

/**
 * A string experiment with [count] values, each mapped by [initializeIndex] to a variant; a value
 * that is not mapped gives the default value's variant.
 */
abstract class StringKindWrapper<T : Kind>(
        private val storage: KindStorage,
        private val key: String,
        private val defaultValue: String,
        clz: Class<T>,
        count: Int,
        description: String,
        module: String
) : KindWrapper<T, String>() {
    private val values = arrayOfNulls<String>(count)
    private val classes = arrayOfNulls<Class<out T>>(count)

    abstract fun initializeIndex()

    protected fun mapIndex(value: String, index: Int, clz: Class<out T>) {
        values[index] = value
        classes[index] = clz
    }

    override fun getKind(): T {
        // Runs on every call; mapIndex writes the same slots each time.
        initializeIndex()
        val index = values.indexOf(storage.getString(key, defaultValue))
        // An unknown stored value uses defaultValue's slot; an unmapped default gives index -1 and
        // throws. Variants need a no-arg constructor.
        return classes[if (index < 0) values.indexOf(defaultValue) else index]!!.getDeclaredConstructor().newInstance()
    }
}
