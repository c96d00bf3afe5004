/*
 * Adapts MainActivity.openUpdateSettings into a no-argument callback, passing context and the
 * needSettings and errorMsg states it may change.
 */
package com.selravik.dostavka.kids

import android.content.Context
import androidx.compose.runtime.MutableState

internal class UpdateDialogOpenSettingsAction(

    private val context: Context,

    private val errorMsg: MutableState<String>,

    private val needSettings: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        MainActivity.openUpdateSettings(context = context, needSettings = needSettings, errorMsg = errorMsg)
    }
}
