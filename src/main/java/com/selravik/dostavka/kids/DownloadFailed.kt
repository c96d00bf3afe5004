/*
 * Stores a fixed failure message and clears the downloading flag, ending the download.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal fun downloadFailed(errorMsg: MutableState<String>, downloading: MutableState<Boolean>) {
    errorMsg.value = "Ошибка загрузки"
    downloading.value = false
}
