/*
 * Shows the update dialog for a reported version only when it is newer than the one held, or none
 * is held yet, filling version, URL and code first.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class NewerVersionHandler(
    private val updateVc: MutableIntState,
    private val updateVersion: MutableState<String>,
    private val updateUrl: MutableState<String>,
    private val showUpdateDialog: MutableState<Boolean>
) : (String, String, Int) -> Unit {
    override fun invoke(ver: String, url: String, vc: Int) {
        if (vc > updateVc.intValue || updateVc.intValue == 0) {
            updateVersion.value = ver
            updateUrl.value = url
            updateVc.intValue = vc
            showUpdateDialog.value = true
        }
    }
}
