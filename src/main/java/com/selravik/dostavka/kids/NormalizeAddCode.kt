/*
 * Uppercases the input, drops anything not a letter or digit and keeps four: "ab-12c" becomes
 * "AB12".
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal fun normalizeAddCode(addCode: MutableState<String>, input: String) {
    val filtered = input.uppercase().filter { it.isLetterOrDigit() }
    addCode.value = filtered.take(4)
}
