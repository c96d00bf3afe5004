package com.selravik.dostavka.kids.model

data class KidInfo(val name: String, val code: String, val forbidden: Boolean)
