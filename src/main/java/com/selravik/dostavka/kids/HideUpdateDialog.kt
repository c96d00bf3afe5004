/*
 * Hides the update dialog by clearing its shared flag; invoke simply delegates to
 * dismissUpdateDialog.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal class HideUpdateDialog(private val showUpdateDialog: MutableState<Boolean>) : () -> Unit {
    fun dismissUpdateDialog() {
        showUpdateDialog.value = false
    }

    override fun invoke() {
        dismissUpdateDialog()
    }
}
