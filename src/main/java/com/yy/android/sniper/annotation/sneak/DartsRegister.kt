package com.yy.android.sniper.annotation.sneak

import kotlin.reflect.KClass

/** The interface that ICoreManagerBase.getCore hands this implementation out for. */
@Target(AnnotationTarget.CLASS)
annotation class DartsRegister(val dependent: KClass<*>)
