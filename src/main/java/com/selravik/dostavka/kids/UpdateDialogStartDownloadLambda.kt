/*
 * Turns MainActivity.startUpdateDownload into a no-argument click handler by capturing the scope,
 * url, context and every state it needs when the button is built.
 */
package com.selravik.dostavka.kids

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Обработчик кнопки загрузки в UpdateDialog(): запускает [MainActivity.startUpdateDownload]. */
class UpdateDialogStartDownloadLambda(
    private val scope: CoroutineScope,
    private val downloading: MutableState<Boolean>,
    private val errorMsg: MutableState<String>,
    private val ctx: Context,
    private val url: String,
    private val progress: MutableFloatState,
    private val apkFile: MutableState<File?>,
    private val downloaded: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Arguments go in the order the static method takes them. These are the same state objects
     * UpdateDialogButtons reads, so any write the download makes is seen on the dialog's next
     * recomposition.
     */
    override fun invoke() = MainActivity.startUpdateDownload(
        scope,
        downloading,
        errorMsg,
        ctx,
        url,
        progress,
        apkFile,
        downloaded
    )
}
