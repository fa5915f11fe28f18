/*
 * Variants of one experiment that Kinds.of chooses between: one numbered and a default.
 */
package com.yy.abtest.guide

import com.duowan.mobile.main.kinds.Kind

abstract class NewDeviceLoginGuideABTest : Kind

class NewDeviceLoginGuideABTest1 : NewDeviceLoginGuideABTest()

class NewDeviceLoginGuideABTestDefault : NewDeviceLoginGuideABTest()
