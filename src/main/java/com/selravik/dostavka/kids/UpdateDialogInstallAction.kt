/*
 * Adapts MainActivity.installUpdate into a no-argument callback, passing the apkFile slot along
 * with the errorMsg and needSettings states it may update.
 */
package com.selravik.dostavka.kids

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File

internal class UpdateDialogInstallAction(

    private val context: Context,

    private val errorMsg: MutableState<String>,

    private val apkFile: MutableState<File?>,

    private val needSettings: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        MainActivity.installUpdate(context = context, apkFile = apkFile, errorMsg = errorMsg, needSettings = needSettings)
    }
}
