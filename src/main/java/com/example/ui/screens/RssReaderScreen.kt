package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The RowScope receiver matches the content slot of a Material3 Button, so this can be passed
 * straight in as button content.
 */
val fetchFeedsButtonText: @Composable RowScope.() -> Unit = { Text("دریافت فیدهای جدید") }

/**
 * The tint is read from MaterialTheme during composition, so it follows the active color scheme.
 */
val shareIconWithLabel: @Composable () -> Unit = {
    Icon(Icons.Default.Share, contentDescription = "اشتراک‌گذاری", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
}

val aiIconWithLabel: @Composable () -> Unit = {
    Icon(Icons.Default.AutoAwesome, contentDescription = "خلاصه AI", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
}

/**
 * Same icon and description as shareIconWithLabel, but 16dp instead of 18dp.
 */
val shareIconSmallWithLabel: @Composable () -> Unit = {
    Icon(Icons.Default.Share, contentDescription = "اشتراک‌گذاری", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
}
