package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

/**
 * Unlike downloadFailed, the text carries the exception's own message.
 */
internal fun Exception.downloadException(errorMsg: MutableState<String>, downloading: MutableState<Boolean>) {
    errorMsg.value = "Ошибка: ${this.message}"
    downloading.value = false
}
