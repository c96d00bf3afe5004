/*
 * Unlike the version-check handlers, stores any reported version, URL and code and opens the
 * update dialog unconditionally, even when the code is not higher than the one held.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class UpdateFoundHandler(
    private val updateVersion: MutableState<String>,
    private val updateUrl: MutableState<String>,
    private val updateVc: MutableIntState,
    private val showUpdateDialog: MutableState<Boolean>
) : (String, String, Int) -> Unit {
    override fun invoke(ver: String, url: String, vc: Int) {
        updateVersion.value = ver
        updateUrl.value = url
        updateVc.intValue = vc
        showUpdateDialog.value = true
    }
}
