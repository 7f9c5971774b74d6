package com.example.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.example.cloud.SyncStatus
import com.example.viewmodel.AppThemeMode
import com.example.viewmodel.FeedViewModel
import java.text.DateFormat
import java.util.Date

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SettingsScreen(viewModel: FeedViewModel) {
    val themeMode by viewModel.themeMode.collectAsState()
    val biometricEnabled by viewModel.isBiometricEnabled.collectAsState()
    val syncStatus by viewModel.syncStatus.collectAsState()
    val lastSync by viewModel.lastSyncTimestamp.collectAsState()
    val context = LocalContext.current
    var password by remember { mutableStateOf("") }
    var backupMessage by remember { mutableStateOf<String?>(null) }

    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) {
            val json = viewModel.exportBackupJson(password.ifBlank { null })
            context.contentResolver.openOutputStream(uri)?.use { it.write(json.toByteArray()) }
            backupMessage = "پشتیبان ذخیره شد"
        }
    }
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            val json = context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            viewModel.importBackupJson(json, password.ifBlank { null }) { count ->
                backupMessage = if (count == 0) "چیزی وارد نشد (فایل نامعتبر یا رمز نادرست)" else "$count لینک وارد شد"
            }
        }
    }

    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("پوسته", style = MaterialTheme.typography.titleMedium)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(
                AppThemeMode.LIGHT to "روشن", AppThemeMode.DARK to "تیره", AppThemeMode.SEPIA to "سپیا",
                AppThemeMode.PAPER to "کاغذی", AppThemeMode.OLIVE to "زیتونی", AppThemeMode.SYSTEM to "پیش‌فرض سیستم"
            ).forEach { (mode, label) ->
                FilterChip(mode == themeMode, { viewModel.setThemeMode(mode) }, { Text(label) })
            }
        }
        HorizontalDivider()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("قفل اثر انگشت برای یادداشت‌های رمزنگاری‌شده", Modifier.weight(1f))
            Switch(biometricEnabled, viewModel::setBiometricEnabled)
        }
        HorizontalDivider()
        Text("همگام‌سازی ابری", style = MaterialTheme.typography.titleMedium)
        Button({ viewModel.triggerCloudSync() }, enabled = syncStatus != SyncStatus.SYNCING) { Text("همگام‌سازی اکنون") }
        Text(
            when (syncStatus) {
                SyncStatus.IDLE -> "هنوز همگام‌سازی نشده است"
                SyncStatus.SYNCING -> "در حال همگام‌سازی..."
                SyncStatus.SUCCESS -> "همگام‌سازی انجام شد"
                SyncStatus.ERROR -> "همگام‌سازی ناموفق بود"
            }
        )
        if (lastSync > 0) Text("آخرین همگام‌سازی: " + DateFormat.getDateTimeInstance().format(Date(lastSync)))
        HorizontalDivider()
        Text("پشتیبان‌گیری", style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(),
            label = { Text("رمز پشتیبان (اختیاری)") }, singleLine = true, visualTransformation = PasswordVisualTransformation()
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({ exportLauncher.launch("feedyar-backup.json") }) { Text("خروجی پشتیبان") }
            Button({ importLauncher.launch(arrayOf("application/json", "text/plain")) }) { Text("ورود پشتیبان") }
        }
        backupMessage?.let { Text(it) }
    }
}
