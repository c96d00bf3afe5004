/*
 * Records a reported update and opens its dialog only if its code exceeds the stored one or the
 * stored code is still 0.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class VersionCheckHandler(
    private val updateVc: MutableIntState,
    private val updateVersion: MutableState<String>,
    private val updateUrl: MutableState<String>,
    private val showUpdateDialog: MutableState<Boolean>
) : (String, String, Int) -> Unit {
    override fun invoke(ver: String, url: String, vc: Int) {
        // Example: stored 3, incoming 4 shows the dialog; incoming 3 is ignored.
        if (vc > updateVc.intValue || updateVc.intValue == 0) {
            updateVersion.value = ver
            updateUrl.value = url
            updateVc.intValue = vc
            showUpdateDialog.value = true
        }
    }
}
