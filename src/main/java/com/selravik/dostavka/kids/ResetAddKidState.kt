/*
 * Reopens the add-kid form fresh: it shows the form and clears the typed code and any earlier
 * error.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal fun resetAddKidState(
    showAdd: MutableState<Boolean>,
    addCode: MutableState<String>,
    bindError: MutableState<String>,
) {
    showAdd.value = true
    addCode.value = ""
    bindError.value = ""
}
