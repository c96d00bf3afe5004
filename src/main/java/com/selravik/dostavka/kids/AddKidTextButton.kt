/*
 * Cancel button that hides the add-kid form by clearing showAdd; it is disabled while adding is
 * true, so the form stays open during a pending request.
 */
package com.selravik.dostavka.kids

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.selravik.dostavka.kids.ui.theme.gray

@Composable
internal fun AddKidTextButton(
    showAdd: MutableState<Boolean>,
    adding: MutableState<Boolean>,
) {
    TextButton(onClick = { showAdd.value = false }, enabled = !adding.value) {
        Text("Отмена", color = gray)
    }
}
