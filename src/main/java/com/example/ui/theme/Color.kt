package com.example.ui.theme

import androidx.compose.ui.graphics.Color

val crimsonRed = Color(0xFFB3122E)
val crimsonLight = Color(0xFFD6455B)
val crimsonDark = Color(0xFF5C0011)
val crimsonContainerLight = Color(0xFFFFDADC)
val crimsonContainerDark = Color(0xFF8C0C24)

val goldAccent = Color(0xFFB07D00)
val goldContainerLight = Color(0xFFFFE7B0)
val goldContainerDark = Color(0xFF5A4000)

val lightBackground = Color(0xFFFFF8F7)
val lightSurface = Color(0xFFFFFBFA)
val lightSurfaceVariant = Color(0xFFF4DDDF)

val darkBackground = Color(0xFF1A1112)
val darkSurface = Color(0xFF241819)
val darkSurfaceVariant = Color(0xFF524345)
