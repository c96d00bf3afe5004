package com.selravik.dostavka.kids.model

data class LoginResponse(val success: Boolean, val token: String, val user: AuthUser?, val error: String?)
