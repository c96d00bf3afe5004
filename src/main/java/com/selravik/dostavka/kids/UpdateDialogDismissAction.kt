package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal class UpdateDialogDismissAction(

    private val onDismiss: () -> Unit,

    private val downloading: MutableState<Boolean>,

    private val installing: MutableState<Boolean>

) : () -> Unit {
    // The dialog cannot be closed while a download or install is running.
    override fun invoke() {
        // A dismiss request made during either step is dropped, not queued, so the user has to
        // dismiss again afterwards.
        if (!downloading.value && !installing.value) onDismiss()
    }
}
