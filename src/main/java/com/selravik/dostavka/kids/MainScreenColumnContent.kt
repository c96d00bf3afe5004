/*
 * Shows the courier-code entry block: a hint line, a single-line outlined field bound to addCode,
 * and a bold red error line that appears only while bindError holds text. The class is itself a
 * composable lambda, so an instance can be passed wherever content is expected. Both states are
 * supplied by the caller, so edits land in addCode and any text placed in bindError shows up here.
 */
package com.selravik.dostavka.kids

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.dostavka.kids.ui.theme.border
import com.selravik.dostavka.kids.ui.theme.dim
import com.selravik.dostavka.kids.ui.theme.red

internal class MainScreenColumnContent(

    private val addCode: MutableState<String>,

    private val bindError: MutableState<String>

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            Text(
                "Введите код курьера (4 символа). Ребёнок должен быть 12–16 лет.",
                color = dim,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(10.dp))
            // The field displays addCode.value but never writes the input itself; each keystroke
            // goes to normalizeAddCode together with the state, so whatever that function stores
            // is what appears. remember without keys keeps one lambda instance across
            // recompositions.
            OutlinedTextField(
                value = addCode.value,
                onValueChange = remember { { input: String -> normalizeAddCode(addCode, input) } },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Код курьера", color = dim) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    cursorColor = red,
                    focusedBorderColor = red,
                    unfocusedBorderColor = border,
                    focusedLabelColor = red,
                    unfocusedLabelColor = dim
                )
            )
            // The spacer sits inside the check, so an empty error leaves no extra 8 dp gap under
            // the field.
            if (bindError.value.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(bindError.value, color = red, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
        }
    }
}
