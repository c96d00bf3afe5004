/*
 * Top-level opaque ARGB Compose colors shared by the theme and other screens.
 */
package com.selravik.dostavka.kids.ui.theme

import androidx.compose.ui.graphics.Color

val black = Color(0xFF0A0A0A)
val Black2 = Color(0xFF121212)
val Black3 = Color(0xFF1A1A1A)
val red = Color(0xFFE63946)
val green = Color(0xFF34C759)
val white = Color(0xFFE8E8E8)
val dim = Color(0xFF888888)
val muted = Color(0xFF444444)
val yellow = Color(0xFFFFD700)
val border = Color(0xFF262626)
/**
 * Alias of dim, so both names share one value.
 */
val gray = dim
