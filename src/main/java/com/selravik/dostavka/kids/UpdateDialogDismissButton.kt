/*
 * Shows the dialog's later button only while no download or install is running, so the dialog
 * cannot be dismissed mid-operation. Its click passes activity, versionCode and onDismiss to
 * UpdateDialogDismissLambda.
 */
package com.selravik.dostavka.kids

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Кнопка закрытия UpdateDialog(): скрыта во время загрузки и установки. */
class UpdateDialogDismissButton(
    private val downloading: MutableState<Boolean>,
    private val installing: MutableState<Boolean>,
    private val activity: MainActivity,
    private val versionCode: Int,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // If either flag is set, nothing is emitted and the dismiss slot stays empty.
        if (!MainActivity.updateDialogIsDownloading(downloading) && !MainActivity.updateDialogIsInstalling(installing)) {
            TextButton(onClick = UpdateDialogDismissLambda(activity, versionCode, onDismiss), content = ComposableSingletonsMainActivityKt.laterText)
        }
    }
}
