/*
 * Fills the two maps that Kinds.init hands over: strings to Kind classes, and Kind classes to
 * wrapper classes.
 */
package com.duowan.mobile.main.kinds

import com.duowan.mobile.main.kinds.wrapper.KindWrapper

interface KindMapSyringe {
    fun injectFeatureInto(
            featureMap: MutableMap<String, Class<out Kind>>,
            wrapperMap: MutableMap<Class<out Kind>, Class<out KindWrapper<*, *>>>
    )
}
