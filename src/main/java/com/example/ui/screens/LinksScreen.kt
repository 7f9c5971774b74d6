/*
 * Draws the links tab: a search field, category chips, a layout switcher, and the link list in one
 * of three layouts, plus a floating button that opens the add/edit dialog. All data comes from
 * FeedViewModel flows collected here, and every action calls back into the view model, so the
 * screen holds only dialog state. Encrypted notes are decrypted for display only while their link
 * id is in the view model's unlocked set, which is entered either through a biometric prompt or
 * directly. AI summaries are stored in a map keyed "link_<id>", and that same key is used to
 * request, show and dismiss each link's summary.
 */
package com.example.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.ViewHeadline
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.example.data.FeedLink
import com.example.security.CryptoUtils
import com.example.viewmodel.ArticleSummaryState
import com.example.viewmodel.FeedViewModel
import com.example.viewmodel.MainFeedLayoutMode
import kotlinx.coroutines.launch

/**
 * The list is filteredLinks, already narrowed by search text and category; actions such as delete
 * and edit act on the FeedLink object the row was drawn from.
 */
@Composable
fun LinksScreen(viewModel: FeedViewModel, snackbarHostState: SnackbarHostState) {
    val links by viewModel.filteredLinks.collectAsState()
    // allLinks, not the filtered list, decides the widget badge, so a link's badge does not change
    // while searching or filtering.
    val allLinks by viewModel.allLinks.collectAsState()
    val categories by viewModel.categoriesList.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val layoutMode by viewModel.mainFeedLayoutMode.collectAsState()
    // A card shows its decrypted note only while its id is in this set; removing the id hides the
    // note again.
    val unlockedIds by viewModel.unlockedEncryptedIds.collectAsState()
    val summaries by viewModel.articleSummaries.collectAsState()
    val biometricEnabled by viewModel.isBiometricEnabled.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // dialogLink null with dialogOpen true means add mode, which is why openness needs its own
    // flag.
    var dialogLink by remember { mutableStateOf<FeedLink?>(null) }
    var dialogOpen by remember { mutableStateOf(false) }
    // The widget shows the first three important links, else the first three links.
    val widgetIds = allLinks.filter { it.isImportant }.ifEmpty { allLinks }.take(3).map { it.id }.toSet()

    val open = { link: FeedLink -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url))) }
    val edit = { link: FeedLink -> dialogLink = link; dialogOpen = true }
    // The link is deleted at once; the same object is captured so that the snackbar's undo action
    // can restore it unchanged.
    val delete = { link: FeedLink ->
        viewModel.deleteLink(link)
        scope.launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped; the
            // action label is the undo text.
            val result = snackbarHostState.showSnackbar("«${link.title}» حذف شد", "بازگردانی", duration = SnackbarDuration.Short)
            if (result == SnackbarResult.ActionPerformed) viewModel.restoreLink(link)
        }
        Unit
    }
    // With biometrics enabled the note unlocks only after a successful prompt; without them it
    // unlocks immediately.
    val unlock = { link: FeedLink ->
        if (biometricEnabled) {
            // Precondition: the hosting activity must be a FragmentActivity, because
            // BiometricPrompt is built on one.
            val activity = context as FragmentActivity
            // Only the success callback is overridden, so a cancelled or failed prompt leaves the
            // note locked.
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.unlockEncryptedItem(link.id)
                }
            }
            // The main executor delivers the callback on the main thread, where the view model
            // call is made.
            BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(
                BiometricPrompt.PromptInfo.Builder().setTitle("بازگشایی یادداشت رمزنگاری‌شده").setNegativeButtonText("انصراف").build()
            )
        } else {
            viewModel.unlockEncryptedItem(link.id)
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column {
            // The text field is fully controlled by the view model: each keystroke goes to
            // setSearchQuery, and the shown value comes back through query. The clear button
            // appears only while query is non-empty.
            OutlinedTextField(
                value = query,
                onValueChange = viewModel::setSearchQuery,
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                placeholder = { SearchHintText() },
                leadingIcon = { SearchIcon() },
                trailingIcon = { if (query.isNotEmpty()) IconButton({ viewModel.setSearchQuery("") }) { ClearIcon() } },
                singleLine = true
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the chip row scroll within the space left after the three layout
                // buttons, which keep their natural width.
                LazyRow(Modifier.weight(1f), contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The chip equal to selectedCategory is drawn selected; tapping any chip,
                    // including the selected one, calls setCategory with it.
                    items(categories) { category ->
                        FilterChip(category == selectedCategory, { viewModel.setCategory(category) }, { Text(category) })
                    }
                }
                // Each triple is a mode, its icon and its description; the button of the current
                // mode is tinted primary and the others onSurfaceVariant.
                listOf(
                    Triple(MainFeedLayoutMode.LIST, Icons.Default.ViewList, "نمای فهرست"),
                    Triple(MainFeedLayoutMode.GRID, Icons.Default.GridView, "نمای شبکه‌ای"),
                    Triple(MainFeedLayoutMode.MINIMALIST, Icons.Default.ViewHeadline, "نمای مینیمال")
                ).forEach { (mode, icon, label) ->
                    IconButton({ viewModel.setMainFeedLayoutMode(mode) }) {
                        val tint = if (mode == layoutMode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                        Icon(icon, label, tint = tint)
                    }
                }
            }
            // The empty message appears above the list, which is still composed but has no rows.
            if (links.isEmpty()) {
                Text("لینکی اینجا نیست. با دکمهٔ + لینک تازه‌ای بیفزایید.", Modifier.padding(24.dp))
            }
            // The 88 dp bottom padding lets the last row scroll clear of the floating button: 56
            // dp of button plus 16 dp of margin is 72 dp, leaving a 16 dp gap.
            val padding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 88.dp)
            when (layoutMode) {
                // The list layout is the only one that shows badges, the encrypted note, the star
                // toggle and the AI summary.
                MainFeedLayoutMode.LIST -> LazyColumn(contentPadding = padding, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Keying rows by id keeps per-row state attached to the right link as the list
                    // changes; two links with the same id would make the lazy list throw.
                    items(links, key = { it.id }) { link ->
                        Card(Modifier.fillMaxWidth()) {
                            Column(Modifier.padding(12.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(link.title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                                    // The star badge and the widget badge can both appear; the
                                    // widget badge gets a 4 dp start gap so the two do not touch.
                                    if (link.isImportant) Surface(color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small) { ImportantBadgeText() }
                                    if (link.id in widgetIds) Surface(Modifier.padding(start = 4.dp), color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small) { BadgeText() }
                                }
                                Text(link.url, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                Text("پوشه: ${link.category}", style = MaterialTheme.typography.bodySmall)
                                if (link.description.isNotBlank()) Text(link.description, maxLines = 3)
                                if (link.isEncrypted) {
                                    if (link.id in unlockedIds) {
                                        // Decryption runs on every recomposition while the note is
                                        // unlocked; a null or blank note shows placeholder text
                                        // instead.
                                        Text(link.encryptedNote?.takeIf { it.isNotBlank() }?.let { CryptoUtils.decrypt(it) } ?: "یادداشتی ندارد", Modifier.padding(10.dp))
                                    } else {
                                        // The locked row is the unlock control; tapping it starts
                                        // the biometric or direct unlock above.
                                        Box(Modifier.clickable { unlock(link) }) { E2ERow() }
                                    }
                                }
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    IconButton({ viewModel.toggleImportant(link) }) {
                                        if (link.isImportant) Icon(Icons.Default.Star, "برداشتن نشان", tint = MaterialTheme.colorScheme.secondary)
                                        else Icon(Icons.Default.StarBorder, "نشان کردن")
                                    }
                                    IconButton({ edit(link) }) { EditIcon() }
                                    IconButton({ delete(link) }) { DeleteIcon() }
                                    IconButton({ open(link) }) { OpenInNewIcon() }
                                    IconButton({ viewModel.summarizeArticle("link_${link.id}", link.title, link.url, link.description) }) { AiIcon() }
                                }
                                // SummaryBox draws nothing while the key has no state, so the box
                                // appears only after a summary has been requested.
                                SummaryBox(summaries["link_${link.id}"]) { viewModel.dismissSummary("link_${link.id}") }
                            }
                        }
                    }
                }
                // Two fixed columns, each card offering only open, edit and delete.
                MainFeedLayoutMode.GRID -> LazyVerticalGrid(GridCells.Fixed(2), contentPadding = padding, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(links, key = { it.id }) { link ->
                        Card {
                            Column(Modifier.padding(8.dp)) {
                                Text(link.title, fontWeight = FontWeight.Bold, maxLines = 2)
                                Text(link.url, style = MaterialTheme.typography.bodySmall, maxLines = 1)
                                Row {
                                    IconButton({ open(link) }) { OpenInNewIconSmall() }
                                    IconButton({ edit(link) }) { EditIconSmall() }
                                    IconButton({ delete(link) }) { DeleteIconSmall() }
                                }
                            }
                        }
                    }
                }
                // A single line per link, marked by a star prefix when important, with only open
                // and delete actions.
                MainFeedLayoutMode.MINIMALIST -> LazyColumn(contentPadding = padding) {
                    items(links, key = { it.id }) { link ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text((if (link.isImportant) "⭐ " else "") + link.title, Modifier.weight(1f), maxLines = 1)
                            IconButton({ open(link) }) { OpenInNewIconTiny() }
                            IconButton({ delete(link) }) { DeleteIconTiny() }
                        }
                        HorizontalDivider()
                    }
                }
            }
        }
        // Clearing dialogLink before opening the dialog puts it in add mode.
        FloatingActionButton({ dialogLink = null; dialogOpen = true }, Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
            Icon(Icons.Default.Add, "افزودن لینک")
        }
    }
    // The dialog is composed only while it is open, and leaving composition drops its remembered
    // fields, so each opening starts again from dialogLink.
    if (dialogOpen) LinkDialog(dialogLink, viewModel) { dialogOpen = false }
}

/** Adds a link (initial == null) or edits one. */
@Composable
private fun LinkDialog(initial: FeedLink?, viewModel: FeedViewModel, onDismiss: () -> Unit) {
    // Each field is seeded once from initial, or empty when adding; later changes to the link do
    // not reach an open dialog.
    var title by remember { mutableStateOf(initial?.title.orEmpty()) }
    var url by remember { mutableStateOf(initial?.url.orEmpty()) }
    var rssUrl by remember { mutableStateOf(initial?.rssUrl.orEmpty()) }
    var category by remember { mutableStateOf(initial?.category.orEmpty()) }
    var description by remember { mutableStateOf(initial?.description.orEmpty()) }
    var important by remember { mutableStateOf(initial?.isImportant ?: false) }
    // Encryption and the note always start off and empty, even when editing, and they are offered
    // only for new links.
    var encrypted by remember { mutableStateOf(false) }
    var note by remember { mutableStateOf("") }
    var imageUrl by remember { mutableStateOf(initial?.imageUrl) }
    var favIconUrl by remember { mutableStateOf(initial?.favIconUrl) }
    var fetchMessage by remember { mutableStateOf<String?>(null) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (initial == null) "افزودن لینک" else "ویرایش لینک") },
        text = {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                OutlinedTextField(url, { url = it }, label = { Text("نشانی سایت") }, singleLine = true)
                // The fetch reads the URL as it stands at tap time; the status message is set
                // first so that it shows while the request runs.
                TextButton({
                    fetchMessage = "در حال خواندن صفحه..."
                    viewModel.fetchOpenGraph(url) { result ->
                        if (result.error != null) {
                            // On error the typed fields are left untouched and only the message
                            // changes.
                            fetchMessage = "صفحه خوانده نشد: ${result.error}"
                        } else {
                            // Title and description are overwritten only when the page supplied
                            // them, while the image and icon are replaced even with null.
                            result.title?.let { title = it }
                            result.description?.let { description = it }
                            imageUrl = result.imageUrl
                            favIconUrl = result.favIconUrl
                            fetchMessage = "اطلاعات صفحه دریافت شد"
                        }
                    }
                }) { Text("دریافت از صفحه") }
                fetchMessage?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                OutlinedTextField(title, { title = it }, label = { Text("عنوان") }, singleLine = true)
                OutlinedTextField(rssUrl, { rssUrl = it }, label = { Text("نشانی فید RSS") }, singleLine = true)
                OutlinedTextField(category, { category = it }, label = { Text("پوشه") }, singleLine = true)
                OutlinedTextField(description, { description = it }, label = { Text("توضیحات") })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(important, { important = it })
                    Text("مهم")
                }
                if (initial == null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(encrypted, { encrypted = it })
                        Text("یادداشت رمزنگاری‌شده")
                    }
                    if (encrypted) OutlinedTextField(note, { note = it }, label = { Text("یادداشت محرمانه") })
                }
            }
        },
        confirmButton = {
            TextButton({
                if (initial == null) {
                    // Arguments are positional, so their order must match addLink's parameters:
                    // the encrypted flag and note come before important.
                    viewModel.addLink(title, url, rssUrl, category, description, encrypted, note, important, imageUrl, favIconUrl)
                } else {
                    // copy keeps the id and every field the dialog does not edit, including any
                    // encrypted note, while the edited fields replace the old ones.
                    viewModel.updateLink(
                        initial.copy(
                            title = title, url = url, rssUrl = rssUrl, category = category, description = description,
                            isImportant = important, imageUrl = imageUrl, favIconUrl = favIconUrl
                        )
                    )
                }
                // The dialog closes right after handing the data to the view model, without
                // waiting for a save to finish.
                onDismiss()
            }) { Text("ذخیره") }
        },
        dismissButton = { TextButton(onDismiss) { Text("انصراف") } }
    )
}

/** The AI summary of an article or a link: loading, the summary or the error, with a close button. */
@Composable
internal fun SummaryBox(state: ArticleSummaryState?, onDismiss: () -> Unit) {
    // Nothing is drawn for a key with no summary state.
    if (state == null) return
    Surface(Modifier.fillMaxWidth().padding(top = 8.dp), color = MaterialTheme.colorScheme.secondaryContainer, shape = MaterialTheme.shapes.small) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Each of the three states fills the row's weighted space, so the close button always
            // stays at the row's end.
            when (state) {
                ArticleSummaryState.Loading -> {
                    CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                    Text(" در حال خلاصه‌سازی...", Modifier.weight(1f))
                }
                is ArticleSummaryState.Success -> Text(state.summary, Modifier.weight(1f))
                is ArticleSummaryState.Error -> Text("خطا: ${state.message}", Modifier.weight(1f), color = MaterialTheme.colorScheme.error)
            }
            // Closing delegates to the caller, which clears the stored state for this key.
            IconButton(onDismiss) { Icon(Icons.Default.Close, "بستن خلاصه") }
        }
    }
}

/**
 * Placeholder text for the search field.
 */
@Composable
internal fun SearchHintText() = Text("جستجوی سریع بین لینک‌ها و عنوان‌ها...")

@Composable
internal fun SearchIcon() = Icon(Icons.Default.Search, "جستجو")

/**
 * Trailing icon of the search field, shown only while there is text to clear.
 */
@Composable
internal fun ClearIcon() = Icon(Icons.Default.Clear, "پاک کردن")

/**
 * The padding sits inside the Text's bounds. Any background a parent draws therefore extends 6 dp
 * past the glyphs sideways and 2 dp vertically.
 */
@Composable
internal fun BadgeText() = Text("ویجت", Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, fontSize = 11.sp, fontWeight = FontWeight.Bold)

/**
 * No size is given, so the icon takes Icon's default size, unlike the 16 dp action icons.
 */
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
        // 8 dp separates the lock icon from its label.
        Spacer(Modifier.width(8.dp))
        // The label is bold at 12 sp, one step larger than the unlock label.
        Text("محتوای رمزنگاری شده سرتاسری (E2E)", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Decorative for the same reason: the label next to it is what gets announced.
        Icon(Icons.Default.Fingerprint, null, Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
        // A narrower 4 dp gap keeps the fingerprint icon close to its label.
        Spacer(Modifier.width(4.dp))
        Text("بازگشایی", color = MaterialTheme.colorScheme.primary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * At 16 dp, this and the delete icon match the size of the list card's other small actions.
 */
@Composable
internal fun EditIcon() = Icon(Icons.Default.Edit, "ویرایش", Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)

@Composable
internal fun DeleteIcon() = Icon(Icons.Default.Delete, "حذف", Modifier.size(16.dp), MaterialTheme.colorScheme.error)

/**
 * Compared with BadgeText, this badge uses less side padding (4 dp) and a smaller 9 sp font.
 */
@Composable
internal fun ImportantBadgeText() = Text("⭐ مهم", Modifier.padding(horizontal = 4.dp, vertical = 2.dp), color = MaterialTheme.colorScheme.onSecondaryContainer, fontSize = 9.sp, fontWeight = FontWeight.Bold)

@Composable
internal fun OpenInNewIconSmall() = Icon(Icons.Default.OpenInNew, "باز کردن", Modifier.size(16.dp), MaterialTheme.colorScheme.primary)

/**
 * The grid's edit and delete icons are 15 dp, one step smaller than the list's 16 dp.
 */
@Composable
internal fun EditIconSmall() = Icon(Icons.Default.Edit, "ویرایش", Modifier.size(15.dp), MaterialTheme.colorScheme.onSurfaceVariant)

@Composable
internal fun DeleteIconSmall() = Icon(Icons.Default.Delete, "حذف", Modifier.size(15.dp), MaterialTheme.colorScheme.error)

/**
 * Identical to OpenInNewIconSmall; the minimalist rows use this version.
 */
@Composable
internal fun OpenInNewIconTiny() = Icon(Icons.Default.OpenInNew, "باز کردن", Modifier.size(16.dp), MaterialTheme.colorScheme.primary)

/**
 * The same as DeleteIcon at 16 dp, used only in the minimalist rows.
 */
@Composable
internal fun DeleteIconTiny() = Icon(Icons.Default.Delete, "حذف", Modifier.size(16.dp), MaterialTheme.colorScheme.error)
