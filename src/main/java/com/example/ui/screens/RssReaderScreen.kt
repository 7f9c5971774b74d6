/*
 * Renders a list of RSS articles that the user can refresh, and lets them switch between display
 * styles, open articles, share them and request AI summaries. Articles, loading state, the chosen
 * view mode and summaries all come from StateFlows on FeedViewModel, so each new emission
 * recomposes the screen. User actions are sent back to the view model and come back through those
 * same flows. Summaries are stored in a map under a per-article key built here, and that key is
 * reused for requesting, showing and dismissing them.
 */
package com.example.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.data.RssItem
import com.example.viewmodel.FeedViewModel
import com.example.viewmodel.RssViewMode

/**
 * Typed as a RowScope lambda so it can be passed directly as Button's content slot.
 */
val fetchFeedsButtonText: @Composable RowScope.() -> Unit = { Text("دریافت فیدهای جدید") }

val shareIconWithLabel: @Composable () -> Unit = {
    Icon(Icons.Default.Share, contentDescription = "اشتراک‌گذاری", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
}

val aiIconWithLabel: @Composable () -> Unit = {
    Icon(Icons.Default.AutoAwesome, contentDescription = "خلاصه AI", modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
}

val shareIconSmallWithLabel: @Composable () -> Unit = {
    Icon(Icons.Default.Share, contentDescription = "اشتراک‌گذاری", modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.primary)
}

@Composable
fun RssReaderScreen(viewModel: FeedViewModel) {
    // Each collectAsState call subscribes to one flow, and every emission triggers recomposition.
    val articles by viewModel.rssArticles.collectAsState()
    val loading by viewModel.isLoadingArticles.collectAsState()
    val viewMode by viewModel.rssViewMode.collectAsState()
    val summaries by viewModel.articleSummaries.collectAsState()
    val context = LocalContext.current
    val open = { item: RssItem -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link))) }
    // The shared text is the title, a newline, then the link. The chooser makes the system list
    // target apps instead of sending to a default one.
    val share = { item: RssItem ->
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, item.title).putExtra(Intent.EXTRA_TEXT, "${item.title}\n${item.link}")
        context.startActivity(Intent.createChooser(send, "اشتراک‌گذاری مقاله"))
    }

    Column {
        // Disabled while loading so a second fetch can't start before the first one finishes.
        Button({ viewModel.fetchLatestArticles() }, Modifier.fillMaxWidth().padding(12.dp), enabled = !loading, content = fetchFeedsButtonText)
        Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip shows as selected only when its mode equals the collected viewMode. Tapping
            // it updates the view model, and the new mode then flows back through rssViewMode.
            listOf(RssViewMode.CARD to "کارت", RssViewMode.COMPACT_TITLE to "فشرده", RssViewMode.NO_SUMMARY to "بدون خلاصه").forEach { (mode, label) ->
                FilterChip(mode == viewMode, { viewModel.setRssViewMode(mode) }, { Text(label) })
            }
        }
        if (loading) LinearProgressIndicator(Modifier.fillMaxWidth().padding(12.dp))
        // Only shown when not loading, so during the first fetch the progress bar appears instead
        // of this message.
        if (articles.isEmpty() && !loading) Text("هنوز مقاله‌ای نیست. لینکی با فید بیفزایید و فیدها را دریافت کنید.", Modifier.padding(24.dp))
        LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(articles) { item ->
                val key = "rss_${item.id}"
                when (viewMode) {
                    RssViewMode.CARD -> Card(Modifier.fillMaxWidth().clickable { open(item) }) {
                        Column(Modifier.padding(12.dp)) {
                            Text(item.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                            Text("${item.feedTitle} • ${item.pubDate}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            if (item.description.isNotBlank()) Text(item.description, maxLines = 4)
                            Row {
                                IconButton({ share(item) }, content = shareIconWithLabel)
                                IconButton({ viewModel.summarizeArticle(key, item.title, item.link, item.description) }, content = aiIconWithLabel)
                            }
                            // summaries[key] is null when this article has no entry. The lambda
                            // clears the entry for this article only.
                            SummaryBox(summaries[key]) { viewModel.dismissSummary(key) }
                        }
                    }
                    else -> Column {
                        Row(Modifier.clickable { open(item) }, verticalAlignment = Alignment.CenterVertically) {
                            // Weight 1f lets the text take up the remaining width, which keeps the
                            // share button at the end of the row.
                            Column(Modifier.weight(1f)) {
                                // COMPACT_TITLE limits the title to one line and other modes allow
                                // two. The feed title is only added in NO_SUMMARY mode.
                                Text(item.title, fontWeight = FontWeight.Bold, maxLines = if (viewMode == RssViewMode.COMPACT_TITLE) 1 else 2)
                                if (viewMode == RssViewMode.NO_SUMMARY) Text(item.feedTitle, style = MaterialTheme.typography.bodySmall)
                            }
                            IconButton({ share(item) }, content = shareIconSmallWithLabel)
                        }
                        // Separates rows, since this layout has no card border.
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}
