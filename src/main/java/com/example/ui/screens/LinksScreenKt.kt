package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SearchHintText() = Text("جستجوی سریع بین لینک‌ها و عنوان‌ها...")

@Composable
internal fun SearchIcon() = Icon(Icons.Default.Search, "جستجو")

@Composable
internal fun ClearIcon() = Icon(Icons.Default.Clear, "پاک کردن")

/**
 * The padding sits inside the Text's bounds. Any background a parent draws therefore extends 6 dp
 * past the glyphs sideways and 2 dp vertically.
 */
@Composable
internal fun BadgeText() = Text("ویجت", Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, fontSize = 11.sp, fontWeight = FontWeight.Bold)

@Composable
internal fun OpenInNewIcon() = Icon(Icons.Default.OpenInNew, "باز کردن", tint = MaterialTheme.colorScheme.primary)

/**
 * The positional arguments after the description are the modifier, then the tint.
 */
@Composable
internal fun AiIcon() = Icon(Icons.Default.AutoAwesome, "خلاصه AI", Modifier.size(20.dp), MaterialTheme.colorScheme.primary)

/**
 * SpaceBetween pushes the lock group and the unlock group to opposite edges of the row. In a
 * right-to-left layout the lock group sits at the right edge.
 */
@Composable
internal fun E2ERow() = Row(Modifier.padding(10.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
    // Arrangement.Start follows layout direction, so under right-to-left the icon comes first, on
    // the right.
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The content description is null because the Text beside it carries the meaning. A screen
        // reader would otherwise announce it twice.
        Icon(Icons.Default.Lock, null, Modifier.size(18.dp), MaterialTheme.colorScheme.error)
        Spacer(Modifier.width(8.dp))
        Text("محتوای رمزنگاری شده سرتاسری (E2E)", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Decorative for the same reason: the label next to it is what gets announced.
        Icon(Icons.Default.Fingerprint, null, Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(4.dp))
        Text("بازگشایی", color = MaterialTheme.colorScheme.primary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
internal fun EditIcon() = Icon(Icons.Default.Edit, "ویرایش", Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)

@Composable
internal fun DeleteIcon() = Icon(Icons.Default.Delete, "حذف", Modifier.size(16.dp), MaterialTheme.colorScheme.error)

@Composable
internal fun ImportantBadgeText() = Text("⭐ مهم", Modifier.padding(horizontal = 4.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, fontSize = 9.sp, fontWeight = FontWeight.Bold)

@Composable
internal fun OpenInNewIconSmall() = Icon(Icons.Default.OpenInNew, "باز کردن", Modifier.size(16.dp), MaterialTheme.colorScheme.primary)

@Composable
internal fun EditIconSmall() = Icon(Icons.Default.Edit, "ویرایش", Modifier.size(15.dp), MaterialTheme.colorScheme.onSurfaceVariant)

@Composable
internal fun DeleteIconSmall() = Icon(Icons.Default.Delete, "حذف", Modifier.size(15.dp), MaterialTheme.colorScheme.error)

@Composable
internal fun OpenInNewIconTiny() = Icon(Icons.Default.OpenInNew, "باز کردن", Modifier.size(16.dp), MaterialTheme.colorScheme.primary)

@Composable
internal fun DeleteIconTiny() = Icon(Icons.Default.Delete, "حذف", Modifier.size(16.dp), MaterialTheme.colorScheme.error)
