/*
 * Draws the body of an update dialog from plain state values: a version heading, then exactly one
 * status block chosen by priority. Nothing here changes state; it only reads the flags, the
 * progress fraction and the error text passed in.
 */
package com.selravik.dostavka.kids

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selravik.dostavka.kids.ui.theme.black
import com.selravik.dostavka.kids.ui.theme.dim
import com.selravik.dostavka.kids.ui.theme.green
import com.selravik.dostavka.kids.ui.theme.muted
import com.selravik.dostavka.kids.ui.theme.red
import com.selravik.dostavka.kids.ui.theme.yellow

@Composable
fun UpdateDialogContent(
    version: String,
    downloading: Boolean,
    progress: Float,
    installing: Boolean,
    downloaded: Boolean,
    needSettings: Boolean,
    errorMsg: String
) {
    Column {
        Text("Версия $version", color = green, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // Branches are checked top to bottom and only the first true one renders, so an active
        // download hides any error text, and downloaded together with needSettings hides the plain
        // downloaded message.
        when {
            downloading -> {
                // Progress is expected as a fraction and is truncated to whole percent, so 0.457
                // shows 45%.
                Text("Загрузка... ${(progress*100).toInt()}%", color = dim, fontSize = 13.sp)
                Spacer(Modifier.height(8.dp))
                LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth(), color = red, trackColor = black)
            }
            // Checked before downloaded, so while installing is set the downloaded messages stay
            // hidden.
            installing -> {
                Text("⏳ Отправлено в установщик...", color = dim, fontSize = 13.sp)
                Spacer(Modifier.height(8.dp))
                Text("Подтвердите установку на экране телефона.", color = muted, fontSize = 11.sp)
            }
            // Must stay above the plain downloaded branch, or the permission hint would never be
            // shown.
            downloaded && needSettings -> {
                Text("🔒 Нужно разрешение на установку из этого источника", color = yellow, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                Text(
                    "Нажмите «Открыть настройки» и включите «Устанавливать из неизвестных источников» для PREMIUM Дети, затем вернитесь и нажмите «Установить».",
                    color = dim, fontSize = 12.sp
                )
            }
            downloaded -> {
                Text("✅ Загружено! Нажмите «Установить»", color = green, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
            // An empty string means no error, so this only shows when no flag is set and a message
            // exists.
            errorMsg.isNotEmpty() -> {
                Text(errorMsg, color = red, fontSize = 13.sp)
                Spacer(Modifier.height(4.dp))
                Text("Проверьте интернет и нажмите «Повторить»", color = dim, fontSize = 11.sp)
            }
            else -> {
                // Idle default when no flag is set and errorMsg is empty.
                Text("Установите новую версию приложения.", color = dim, fontSize = 14.sp)
            }
        }
    }
}
