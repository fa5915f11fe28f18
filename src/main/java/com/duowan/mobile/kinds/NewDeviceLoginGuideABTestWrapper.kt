/*
 * Wraps the new-device login guide experiment as a string-valued kind kept in storage under its
 * key. The string after the key, "2", is the same value that initializeIndex maps to the default
 * variant. The 2 after clz equals the number of mapIndex calls, and each call ties a stored value
 * to an index and a variant class.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper
import com.yy.abtest.guide.NewDeviceLoginGuideABTest
import com.yy.abtest.guide.NewDeviceLoginGuideABTest1
import com.yy.abtest.guide.NewDeviceLoginGuideABTestDefault

class NewDeviceLoginGuideABTestWrapper(

storage: KindStorage ,

clz: Class<NewDeviceLoginGuideABTest>

) : StringKindWrapper<NewDeviceLoginGuideABTest>(

storage , "yy_android_710_denglu_button" ,
"2" ,
clz , 2 , "新安装设备登录引导实验" , "mp"

) {

override fun initializeIndex() {

    mapIndex ( "1", 0 , NewDeviceLoginGuideABTest1::class.java )

    mapIndex ( "2", 1 , NewDeviceLoginGuideABTestDefault::class.java )

}

}
