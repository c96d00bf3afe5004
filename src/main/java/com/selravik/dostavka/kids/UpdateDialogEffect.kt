/*
 * Connects install results from InstallReceiver to the dialog's state while the effect is active.
 * Any result clears installing; success closes the dialog via MainActivity.dismissUpdateDialog
 * with the version code, and failure shows an error and clears needSettings. Disposal sets the
 * handler to null, so later results touch no stale dialog state.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class UpdateDialogEffect(

    private val versionCode: Int,

    private val onDismiss: () -> Unit,

    private val installing: MutableState<Boolean>,

    private val errorMsg: MutableState<String>,

    private val needSettings: MutableState<Boolean>,

    private val activity: MainActivity

) : (DisposableEffectScope) -> DisposableEffectResult {
    // Listens for install results while the dialog is shown and unregisters on dispose.
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        InstallReceiver.setOnResult { success, msg ->
            installing.value = false
            if (success) {
                MainActivity.dismissUpdateDialog(activity = activity, versionCode = versionCode, onDismiss = onDismiss)
            } else {
                // An empty msg is replaced by a generic retry hint.
                errorMsg.value = "Не удалось установить: ${msg.ifEmpty { "попробуйте ещё раз" }}"
                needSettings.value = false
            }
        }
        return effectScope.onDispose {
            InstallReceiver.setOnResult(null)
        }
    }
}
