/*
 * Variants of one experiment that Kinds.of chooses between: two numbered ones and a default.
 */
package com.yy.abtest

import com.duowan.mobile.main.kinds.Kind

abstract class TrueLoveButtonABTest : Kind

class TrueLoveButtonABTest1 : TrueLoveButtonABTest()

class TrueLoveButtonABTest2 : TrueLoveButtonABTest()

class TrueLoveButtonABTestDefault : TrueLoveButtonABTest()
