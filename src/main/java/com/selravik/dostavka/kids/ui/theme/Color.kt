package com.selravik.dostavka.kids.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Values are 0xAARRGGBB; the leading FF keeps every color fully opaque.
 */
val Black = Color(0xFF0A0A0A)
val Black2 = Color(0xFF121212)
val Black3 = Color(0xFF1A1A1A)
val Red = Color(0xFFE63946)
val Green = Color(0xFF34C759)
val White = Color(0xFFE8E8E8)
val Dim = Color(0xFF888888)
val Muted = Color(0xFF444444)
val Yellow = Color(0xFFFFD700)
val Border = Color(0xFF262626)
