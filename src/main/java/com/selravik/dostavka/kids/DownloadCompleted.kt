/*
 * Marks a download finished: the downloaded flag is set and the downloading flag is cleared.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal fun downloadCompleted(downloaded: MutableState<Boolean>, downloading: MutableState<Boolean>) {
    downloaded.value = true
    downloading.value = false
}
