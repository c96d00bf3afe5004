package com.selravik.dostavka.kids.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Only these six roles are set; every other role keeps its darkColorScheme default.
 */
private val PremiumColorScheme = darkColorScheme(
    primary = Red,
    secondary = Green,
    background = Black,
    onBackground = White,
    surface = Black2,
    onSurface = White,
)

@Composable
fun PremiumKidsTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = PremiumColorScheme, content = content)
}
