/*
 * Picks one of five fixed Material 3 color schemes, or a wallpaper-derived dynamic one, and
 * applies it to a composable subtree. FeedYarTheme maps each AppThemeMode to a scheme. Only SYSTEM
 * follows the device's dark setting and can use dynamic color. The chosen scheme, together with
 * the package typography, goes to MaterialTheme.
 */
package com.example.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.example.viewmodel.AppThemeMode

/**
 * Dark-based scheme. It serves DARK directly and is also the SYSTEM fallback when the device is in
 * dark mode and dynamic color is off or unsupported.
 */
private val DarkColorScheme = darkColorScheme(
    primary = crimsonLight,
    onPrimary = Color.White,
    primaryContainer = crimsonContainerDark,
    onPrimaryContainer = crimsonContainerLight,
    secondary = goldAccent,
    onSecondary = Color.Black,
    secondaryContainer = goldContainerDark,
    onSecondaryContainer = goldContainerLight,
    background = darkBackground,
    onBackground = Color(0xFFECE0E1),
    surface = darkSurface,
    onSurface = Color(0xFFECE0E1),
    surfaceVariant = darkSurfaceVariant,
    onSurfaceVariant = Color(0xFFD3C2C4)
)

/**
 * Light counterpart of DarkColorScheme. It serves LIGHT and the SYSTEM fallback in light mode.
 */
private val LightColorScheme = lightColorScheme(
    primary = crimsonRed,
    onPrimary = Color.White,
    primaryContainer = crimsonContainerLight,
    onPrimaryContainer = crimsonDark,
    secondary = goldAccent,
    onSecondary = Color.White,
    secondaryContainer = goldContainerLight,
    onSecondaryContainer = goldContainerDark,
    background = lightBackground,
    onBackground = Color(0xFF22191A),
    surface = lightSurface,
    onSurface = Color(0xFF22191A),
    surfaceVariant = lightSurfaceVariant,
    onSurfaceVariant = Color(0xFF524345)
)

/**
 * Warm brown and amber scheme built on lightColorScheme, so any color role not listed here keeps
 * the light baseline default.
 */
private val SepiaColorScheme = lightColorScheme(
    primary = Color(0xFF8C4A00),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFFBE3C5),
    onPrimaryContainer = Color(0xFF4A2500),
    secondary = Color(0xFF9E6800),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFFFF0D4),
    onSecondaryContainer = Color(0xFF4C3000),
    background = Color(0xFFFBF0D9),
    onBackground = Color(0xFF3B2719),
    surface = Color(0xFFFFF8EA),
    onSurface = Color(0xFF3B2719),
    surfaceVariant = Color(0xFFEFE4CC),
    onSurfaceVariant = Color(0xFF634D3D)
)

/**
 * Dark-based scheme with a pure black background and near-black surfaces. It reuses the crimson
 * and gold accents of DarkColorScheme.
 */
private val AmoledColorScheme = darkColorScheme(
    primary = crimsonLight,
    onPrimary = Color.White,
    primaryContainer = Color(0xFF330007),
    onPrimaryContainer = Color(0xFFFFDADA),
    secondary = goldAccent,
    onSecondary = Color.Black,
    secondaryContainer = Color(0xFF402200),
    onSecondaryContainer = Color(0xFFFFE0B2),
    background = Color(0xFF000000),
    onBackground = Color(0xFFFFFFFF),
    surface = Color(0xFF0D0D0D),
    onSurface = Color(0xFFFFFFFF),
    surfaceVariant = Color(0xFF1C1C1C),
    onSurfaceVariant = Color(0xFFCCCCCC)
)

/**
 * Green scheme built on lightColorScheme, so unlisted roles take light defaults.
 */
private val OliveColorScheme = lightColorScheme(
    primary = Color(0xFF1E6F5C),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFD0F0E6),
    onPrimaryContainer = Color(0xFF0A382E),
    secondary = Color(0xFF289078),
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFE2F7F1),
    onSecondaryContainer = Color(0xFF0E4034),
    background = Color(0xFFEFF5F2),
    onBackground = Color(0xFF132A24),
    surface = Color(0xFFF8FCFA),
    onSurface = Color(0xFF132A24),
    surfaceVariant = Color(0xFFDEEBE5),
    onSurfaceVariant = Color(0xFF48635B)
)

/**
 * With the defaults (SYSTEM, dynamicColor false), the theme switches between the static light and
 * dark schemes as the device setting changes.
 */
@Composable
fun FeedYarTheme(
    themeMode: AppThemeMode = AppThemeMode.SYSTEM,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Read on every composition, so a change to the system dark setting recomposes the theme, but
    // only the SYSTEM branch uses it.
    val systemInDark = isSystemInDarkTheme()

    val colorScheme = when (themeMode) {
        AppThemeMode.LIGHT -> LightColorScheme
        AppThemeMode.DARK -> DarkColorScheme
        AppThemeMode.SEPIA -> SepiaColorScheme
        // PAPER selects the black-background AmoledColorScheme, not a light scheme.
        AppThemeMode.PAPER -> AmoledColorScheme
        AppThemeMode.OLIVE -> OliveColorScheme
        AppThemeMode.SYSTEM -> {
            // Dynamic schemes need Android 12 (API 31, VERSION_CODES.S). On older devices,
            // dynamicColor is ignored and the static schemes are used.
            if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val context = LocalContext.current
                if (systemInDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            } else {
                if (systemInDark) DarkColorScheme else LightColorScheme
            }
        }
    }

    // Descendants read these colors through MaterialTheme.colorScheme, so screens pick up a change
    // of themeMode without further code.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}
