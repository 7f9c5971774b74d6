/*
 * Builds the app shell: one FeedViewModel shared by every screen, a theme driven by its theme
 * mode, a right-to-left layout, and a bottom bar that switches among three screens by index. The
 * saved index `place` is both written by the bar's items and read by the when below, so the order
 * of `places` must match the order of the when branches. The snackbar host belongs to the Scaffold
 * and is passed only to the links screen.
 */
package com.example

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.RssFeed
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.ui.screens.LinksScreen
import com.example.ui.screens.RssReaderScreen
import com.example.ui.screens.SettingsScreen
import com.example.ui.theme.FeedYarTheme
import com.example.viewmodel.FeedViewModel

@Composable
fun App() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so every screen
    // below receives the same object and sees the same state.
    val viewModel: FeedViewModel = viewModel()
    val themeMode by viewModel.themeMode.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the tab index across configuration changes; 0 is links, 1 is feeds,
    // and any other value is settings.
    var place by rememberSaveable { mutableIntStateOf(0) }
    // Each pair is a label and its icon; a pair's position in this list is the value written to
    // place when its item is tapped.
    val places = listOf("لینک‌ها" to Icons.Default.Link, "فیدها" to Icons.Default.RssFeed, "تنظیمات" to Icons.Default.Settings)

    FeedYarTheme(themeMode) {
        // The texts are Persian, so the whole app reads right to left.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Scaffold(
                snackbarHost = { SnackbarHost(snackbarHostState) },
                bottomBar = {
                    NavigationBar {
                        // The Pair is destructured into label and icon; the icon gets a null
                        // description because the label beside it is what is read out.
                        places.forEachIndexed { index, (label, icon) ->
                            NavigationBarItem(
                                selected = place == index,
                                onClick = { place = index },
                                icon = { Icon(icon, null) },
                                label = { Text(label) }
                            )
                        }
                    }
                }
            ) { padding ->
                Box(Modifier.padding(padding)) {
                    // The else branch catches index 2 and also any value outside 0..2, so settings
                    // is the fallback screen.
                    when (place) {
                        0 -> LinksScreen(viewModel, snackbarHostState)
                        1 -> RssReaderScreen(viewModel)
                        else -> SettingsScreen(viewModel)
                    }
                }
            }
        }
    }
}
