/*
 * Fills a login button row with a small white spinner while logging is true, or with the bold
 * login label otherwise.
 */
package com.selravik.dostavka.kids

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selravik.dostavka.kids.ui.theme.white

@Composable
internal fun RowScope.LoginButtonContent(logging: MutableState<Boolean>) {
    // Reading logging.value here makes this content recompose when the flag changes, so the
    // spinner and label swap without further calls.
    if (logging.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = white,
            strokeWidth = 2.dp,
        )
    } else {
        Text(
            "Войти в кабинет",
            color = white,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
