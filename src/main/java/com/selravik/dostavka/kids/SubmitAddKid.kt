/*
 * Checks for a four-character code, marks a request as pending and calls onAddKid; the callback
 * stores the error, empty when null, and clears the pending flag.
 */
package com.selravik.dostavka.kids

import android.widget.Toast
import androidx.compose.runtime.MutableState

private fun submitAddKid(
    activity: MainActivity,
    onAddKid: (String, (String?) -> Unit) -> Unit,
    addCode: MutableState<String>,
    adding: MutableState<Boolean>,
    bindError: MutableState<String>,
) {
    if (addCode.value.length != 4) {
        Toast.makeText(activity, "Введите 4-значный код", Toast.LENGTH_LONG).show()
        return
    }
    // This is set before the call because onAddKid may run its callback at once, and the reset to
    // false must come after it.
    adding.value = true
    onAddKid(addCode.value) { error ->
        bindError.value = error ?: ""
        adding.value = false
    }
}
