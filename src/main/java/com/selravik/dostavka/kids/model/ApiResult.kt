package com.selravik.dostavka.kids.model

data class ApiResult(val success: Boolean, val error: String?)
