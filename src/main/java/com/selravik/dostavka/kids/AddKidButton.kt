/*
 * Draws the submit button for linking a kid by code. A tap checks the code length, sets the shared
 * adding flag and passes the code to onAddKid, whose callback stores any error text and clears the
 * flag.
 */
package com.selravik.dostavka.kids

import android.widget.Toast
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.selravik.dostavka.kids.ui.theme.red
import com.selravik.dostavka.kids.ui.theme.white

@Composable
internal fun AddKidButton(
    adding: MutableState<Boolean>,
    activity: MainActivity,
    onAddKid: (String, (String?) -> Unit) -> Unit,
    addCode: MutableState<String>,
    bindError: MutableState<String>,
) {
    Button(
        onClick = {
            if (addCode.value.length != 4) {
                Toast.makeText(activity, "Введите 4-значный код", Toast.LENGTH_LONG).show()
                return@Button
            }
            adding.value = true
            onAddKid(addCode.value) { error ->
                bindError.value = error ?: ""
                adding.value = false
            }
        },
        shape = RoundedCornerShape(10.dp),
        enabled = !adding.value,
        colors = ButtonDefaults.buttonColors(containerColor = red),
    ) {
        // While a request is pending, a small spinner replaces the label.
        if (adding.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = white,
                strokeWidth = 2.dp,
            )
        } else {
            Text("Отправить заявку", color = white, fontWeight = FontWeight.Bold)
        }
    }
}
