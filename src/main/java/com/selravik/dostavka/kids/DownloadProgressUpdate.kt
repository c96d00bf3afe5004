package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableFloatState

/**
 * Example: read 512 of total 2048 gives 0.25, shown as 25%.
 */
internal fun downloadProgressUpdate(total: Long, read: Long, downloadProgress: MutableFloatState) {
    // Unknown content length leaves the progress at zero
    downloadProgress.floatValue = if (total > 0) read.toFloat() / total else 0f
}
