/*
 * Turns the start of an update download into a no-argument callback. Invoking it passes the
 * captured scope, context, URL and the dialog's mutable state objects to
 * MainActivity.startUpdateDownload, which can update them in place.
 */
package com.selravik.dostavka.kids

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class UpdateDialogDownloadAction(

    private val context: Context,

    private val scope: CoroutineScope,

    private val url: String,

    private val downloading: MutableState<Boolean>,

    private val errorMsg: MutableState<String>,

    private val progress: MutableFloatState,

    private val apkFile: MutableState<File?>,

    private val downloaded: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        MainActivity.startUpdateDownload(scope = scope, downloading = downloading, errorMsg = errorMsg, context = context, url = url, progress = progress, apkFile = apkFile, downloaded = downloaded)
    }
}
