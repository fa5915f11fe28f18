package com.yymobile.core

/** A core that ICoreManagerBase hands out. */
interface IBaseCore
