package com.yy.mobile.ui.scenepacket

/** A lottery broadcast put a gift into the user's package. */
data class UnionScenePacketGiftToPackage(val content: String)

/** Show the tip bubble. */
data class UnionScenePacketShowTips(val isClick: Boolean, val from: Int, val info: UnionScenePacketInfo?)

/** Show the web dialog. */
data class UnionScenePacketShowWebDialog(val isClick: Boolean, val from: Int, val info: UnionScenePacketInfo?)
