/*
 * Wraps Compose content in a Material 3 dark theme built from the shared palette colors.
 */
package com.selravik.dostavka.kids.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * Color roles not named here keep the darkColorScheme defaults.
 */
private val PremiumColorScheme = darkColorScheme(
    primary = red,
    secondary = green,
    background = black,
    onBackground = white,
    surface = Black2,
    onSurface = white,
)

@Composable
fun PremiumKidsTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = PremiumColorScheme, content = content)
}
