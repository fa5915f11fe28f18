/*
 * Wraps the true-love button experiment as a string-valued kind kept in storage under its key. The
 * "default" string after the key is the value mapped to the default variant below. The 3 after clz
 * equals the three mapIndex calls, which map indexes 0 to 2.
 */
package com.duowan.mobile.kinds

import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.wrapper.StringKindWrapper
import com.yy.abtest.TrueLoveButtonABTest
import com.yy.abtest.TrueLoveButtonABTest1
import com.yy.abtest.TrueLoveButtonABTest2
import com.yy.abtest.TrueLoveButtonABTestDefault

class TrueLoveButtonABTestWrapper(

storage: KindStorage ,

clz: Class<TrueLoveButtonABTest>

) : StringKindWrapper<TrueLoveButtonABTest>(

storage , "yy_android_truelove_button_experiment" ,
"default" ,
clz , 3 , "珍爱团按钮样式实验" , "mp"

) {

override fun initializeIndex() {

    mapIndex ( "1", 0 , TrueLoveButtonABTest1::class.java )

    mapIndex ( "2", 1 , TrueLoveButtonABTest2::class.java )

    mapIndex ( "default", 2 , TrueLoveButtonABTestDefault::class.java )

}

}
