/*
 * Registers two experiments with the kind framework. Each string key maps to its experiment class
 * in featureMap, and that class maps to the wrapper class that resolves its variant in wrapperMap.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.Kind
import com.duowan.mobile.main.kinds.KindMapSyringe
import com.duowan.mobile.main.kinds.wrapper.KindWrapper
import com.yy.abtest.TrueLoveButtonABTest
import com.yy.abtest.guide.NewDeviceLoginGuideABTest

class KindMapSyringeKINDSmpKINDSpluginunionlive : KindMapSyringe {

    override fun injectFeatureInto(
            featureMap: MutableMap<String, Class<out Kind>>,
            wrapperMap: MutableMap<Class<out Kind>, Class<out KindWrapper<*, *>>>
    ) {
        featureMap["yy_android_truelove_button_experiment"] = TrueLoveButtonABTest::class.java
        wrapperMap.put(TrueLoveButtonABTest::class.java, TrueLoveButtonABTestWrapper::class.java)

        // Both keys here must equal the key strings passed to the matching wrapper's constructor.
        featureMap["yy_android_710_denglu_button"] = NewDeviceLoginGuideABTest::class.java
        wrapperMap.put(
                NewDeviceLoginGuideABTest::class.java,
                NewDeviceLoginGuideABTestWrapper::class.java
        )


    }
}
