/*
 * Hides the add-kid form, but only when no request is pending.
 */
package com.selravik.dostavka.kids

import androidx.compose.runtime.MutableState

internal fun cancelAddKid(adding: MutableState<Boolean>, showAdd: MutableState<Boolean>) {
    if (!adding.value) showAdd.value = false
}
