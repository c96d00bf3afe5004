package com.selravik.dostavka.kids.model

data class AuthUser(val id: Int, val name: String)
