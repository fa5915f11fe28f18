/*
 * Declares the scene packet core: cached packet info, a query trigger, an enable switch and a
 * certification check.
 */
package com.yy.mobile.ui.scenepacket

import com.yymobile.core.IBaseCore

interface IUnionScenePacketCore:IBaseCore {
    //场景礼包的数据信息
    fun unionScenePacketInfo():UnionScenePacketInfo?
    //查询场景礼包的信息
    fun onQueryScenePacketInfo()
    fun isEnable(enable:Boolean)

    fun userCerificationIsNormal():Boolean
}
