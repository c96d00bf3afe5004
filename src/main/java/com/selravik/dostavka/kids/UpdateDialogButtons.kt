/*
 * Picks the confirm control of the update dialog from shared download and install state, using a
 * chain of checks where the first match wins. The flags, progress value, error text and APK file
 * are Compose state objects from the caller, and they are passed on to the click handlers. Each
 * recomposition runs the chain again, so the same slot can switch between download, progress,
 * retry, settings and install as that state changes.
 */
package com.selravik.dostavka.kids

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Кнопка подтверждения UpdateDialog(): вид зависит от состояния загрузки и установки. */
class UpdateDialogButtons(
    private val downloaded: MutableState<Boolean>,
    private val installing: MutableState<Boolean>,
    private val needSettings: MutableState<Boolean>,
    private val ctx: Context,
    private val errorMsg: MutableState<String>,
    private val apkFile: MutableState<File?>,
    private val downloading: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val scope: CoroutineScope,
    private val url: String,
    private val activity: MainActivity,
    private val versionCode: Int,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Settings is checked before install. If the update is downloaded, not installing and the
        // needSettings flag is set, the settings button shows; the install button appears only
        // once that flag is clear.
        if (MainActivity.updateDialogIsDownloaded(downloaded) && !MainActivity.updateDialogIsInstalling(installing) && MainActivity.updateDialogNeedSettings(needSettings)) {
            TextButton(onClick = UpdateDialogOpenSettingsAction(ctx, errorMsg, needSettings), content = ComposableSingletonsMainActivityKt.openSettingsText)
        } else if (MainActivity.updateDialogIsDownloaded(downloaded) && !MainActivity.updateDialogIsInstalling(installing)) {
            TextButton(onClick = UpdateDialogInstallAction(ctx, errorMsg, apkFile, needSettings), content = ComposableSingletonsMainActivityKt.installText)
        } else if (MainActivity.updateDialogIsInstalling(installing)) {
            // Both earlier branches require not installing, so a downloaded update that is
            // installing lands here, ahead of the downloading check.
            TextButton(onClick = UpdateDialogNoopA, content = ComposableSingletonsMainActivityKt.installingText)
        } else if (MainActivity.updateDialogIsDownloading(downloading)) {
            // The progress label is built from the shared progress state and rendered in the
            // button's content scope through this.
            TextButton(onClick = UpdateDialogNoopB) { UpdateDialogProgressText(progress)(this) }
        } else if (MainActivity.updateDialogErrorMsg(errorMsg).length > 0) {
            // A non-empty error message replaces the single button with two stacked ones: a retry
            // of the same url, and a manual option that receives versionCode, onDismiss and the
            // activity.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TextButton(onClick = UpdateDialogDownloadAction(ctx, scope, url, downloading, errorMsg, progress, apkFile, downloaded), content = ComposableSingletonsMainActivityKt.retryText)
                TextButton(onClick = UpdateDialogOpenUrlAction(ctx, versionCode, onDismiss, activity), content = ComposableSingletonsMainActivityKt.downloadByHandText)
            }
        } else {
            // This is the fallback when nothing is downloaded, installing, downloading or failed.
            TextButton(onClick = UpdateDialogStartDownloadLambda(scope, downloading, errorMsg, ctx, url, progress, apkFile, downloaded), content = ComposableSingletonsMainActivityKt.downloadText)
        }
    }
}
