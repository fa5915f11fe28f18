package com.duowan.mobile.main.kinds

/** An experiment; its variants are the classes that a wrapper maps the stored values to. */
interface Kind
