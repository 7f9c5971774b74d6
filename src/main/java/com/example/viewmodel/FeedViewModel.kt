/*
 * Holds the state for a feed-link screen and exposes it as StateFlows: stored links from Room,
 * lists derived from them, settings, fetched RSS articles, summaries and sync status. User actions
 * write through the DAO inside viewModelScope. Each write then broadcasts a widget update, and
 * inserts and deletes also re-fetch RSS articles. The filtered list and category list come from
 * combining the link flow with the selected category and the search query, so each setter
 * recomputes them. The biometric flag and main layout are saved in shared preferences. Theme, RSS
 * view mode, unlocked ids and summaries last only as long as the view model.
 */
package com.example.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.backup.BackupManager
import com.example.cloud.CloudSyncManager
import com.example.cloud.SyncStatus
import com.example.data.AppDatabase
import com.example.data.FeedLink
import com.example.data.RssItem
import com.example.network.GeminiSummarizer
import com.example.network.OpenGraphFetcher
import com.example.network.OpenGraphResult
import com.example.network.RssFetcher
import com.example.security.CryptoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Extends AndroidViewModel so it can reach the Application for the database, preferences and the
 * widget broadcast.
 */
class FeedViewModel(application: Application) : AndroidViewModel(application) {

    private val db = AppDatabase.getDatabase(application)
    /**
     * The DAO's link flow backs allLinks. With WhileSubscribed(5000), the query stays active for
     * five seconds after the last collector leaves, and allLinks.value stays an empty list until
     * something collects it.
     */
    private val dao = db.feedDao()

    // Shared preferences for app settings
    private val prefs = application.getSharedPreferences("feed_yar_prefs", Context.MODE_PRIVATE)

    /**
     * Defaults to true when the key has never been written. setBiometricEnabled keeps this flow
     * and the preference in step.
     */
    private val _isBiometricEnabled = MutableStateFlow(prefs.getBoolean("biometric_enabled", true))
    val isBiometricEnabled = _isBiometricEnabled.asStateFlow()

    /**
     * Maps a caller-chosen key to Loading, Success or Error. Each change builds a new map, so the
     * StateFlow sees a different value and emits.
     */
    private val _articleSummaries = MutableStateFlow<Map<String, ArticleSummaryState>>(emptyMap())
    val articleSummaries = _articleSummaries.asStateFlow()

    // Persistent Feed Data Flow
    val allLinks = dao.getAllLinks().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        emptyList()
    )

    // Filter, search and UI states
    private val _selectedCategory = MutableStateFlow("همه")
    val selectedCategory = _selectedCategory.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    private val _themeMode = MutableStateFlow(AppThemeMode.SYSTEM)
    val themeMode = _themeMode.asStateFlow()

    // Layout mode of the main feed, persisted in preferences
    private val _mainFeedLayoutMode = MutableStateFlow(
        try {
            // valueOf throws for a stored name that is not a constant, and the catch then falls
            // back to LIST. A null stored string also becomes LIST.
            MainFeedLayoutMode.valueOf(prefs.getString("main_feed_layout_mode", "LIST") ?: "LIST")
        } catch (e: Exception) {
            MainFeedLayoutMode.LIST
        }
    )
    val mainFeedLayoutMode = _mainFeedLayoutMode.asStateFlow()

    private val _rssViewMode = MutableStateFlow(RssViewMode.CARD)
    val rssViewMode = _rssViewMode.asStateFlow()

    // Cloud Sync Status
    private val _syncStatus = MutableStateFlow(SyncStatus.IDLE)
    val syncStatus = _syncStatus.asStateFlow()

    /**
     * Stays 0 until a cloud sync succeeds in this view model.
     */
    private val _lastSyncTimestamp = MutableStateFlow(0L)
    val lastSyncTimestamp = _lastSyncTimestamp.asStateFlow()

    // Downloaded Items state
    private val _rssArticles = MutableStateFlow<List<RssItem>>(emptyList())
    val rssArticles = _rssArticles.asStateFlow()

    private val _isLoadingArticles = MutableStateFlow(false)
    val isLoadingArticles = _isLoadingArticles.asStateFlow()

    // For unlocked encrypted links inside current session
    private val _unlockedEncryptedIds = MutableStateFlow<Set<Long>>(emptySet())
    /**
     * Ids are only ever added, so an item stays unlocked until the view model is cleared.
     */
    val unlockedEncryptedIds = _unlockedEncryptedIds.asStateFlow()

    // Filtered links based on search/category
    val filteredLinks = combine(allLinks, _selectedCategory, _searchQuery) { links, category, query ->
        links.filter { link ->
            val catMatch = when (category) {
                "همه" -> true
                "⭐ نشان‌شده‌ها" -> link.isImportant
                else -> link.category == category
            }
            // A blank query such as "  " matches everything. Otherwise it is a case-insensitive
            // substring test on four fields, so "news" matches the title "Tech News".
            val queryMatch = if (query.isBlank()) true else {
                link.title.contains(query, ignoreCase = true) ||
                link.url.contains(query, ignoreCase = true) ||
                link.description.contains(query, ignoreCase = true) ||
                link.category.contains(query, ignoreCase = true)
            }
            // Both tests must pass, so the first fixed label with an empty query keeps every link.
            catMatch && queryMatch
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Unique list of defined folders/categories
    val categoriesList = combine(allLinks, _selectedCategory) { links, _ ->
        val dynamicCats = links.map { it.category }.distinct().filter { it.isNotBlank() }.sorted()
        // The two fixed labels come first, then the distinct non-blank categories in sorted order.
        // Links in "b", "a", "b" and "" give the fixed labels followed by "a", "b". The selected
        // category is combined in but not used, so it only causes a re-emit.
        listOf("همه", "⭐ نشان‌شده‌ها") + dynamicCats
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf("همه", "⭐ نشان‌شده‌ها"))

    init {
        // Remove bundled sample links, then refresh the widget and articles.
        viewModelScope.launch {
            // first() takes one snapshot instead of collecting continuously.
            val existing = dao.getAllLinks().first()
            val sampleTitles = setOf(
                "زومیت - اخبار فناوری",
                "دیجیاتو - فناوری و کسب‌وکار",
                "ورزش سه",
                "یادداشت‌های محرمانه من"
            )
            // Links are matched by exact title only.
            val samplesToDelete = existing.filter { it.title in sampleTitles }
            samplesToDelete.forEach { dao.deleteLink(it) }
            // Deleting comes first, so the widget and the article fetch already reflect the
            // removal.
            updateWidget()
            fetchLatestArticles()
        }
    }

    fun setBiometricEnabled(enabled: Boolean) {
        _isBiometricEnabled.value = enabled
        prefs.edit().putBoolean("biometric_enabled", enabled).apply()
    }

    fun summarizeArticle(key: String, title: String, url: String, description: String?) {
        // Ignores a repeat request while one is still in flight. A key in Success or Error can be
        // requested again.
        if (_articleSummaries.value[key] is ArticleSummaryState.Loading) return
        
        // Loading is stored before the launch, so a second call made right away hits the guard
        // above.
        _articleSummaries.value = _articleSummaries.value + (key to ArticleSummaryState.Loading)
        
        viewModelScope.launch {
            val result = GeminiSummarizer.summarizeArticle(title, url, description)
            result.onSuccess { summary ->
                _articleSummaries.value = _articleSummaries.value + (key to ArticleSummaryState.Success(summary))
            }
            // A failure whose message is null gets the fixed fallback text instead.
            result.onFailure { error ->
                _articleSummaries.value = _articleSummaries.value + (key to ArticleSummaryState.Error(error.localizedMessage ?: "خطا در خلاصه‌سازی"))
            }
        }
    }

    fun dismissSummary(key: String) {
        // Drops the key's state. If that request is still running, its result adds the key back
        // when it finishes.
        _articleSummaries.value = _articleSummaries.value - key
    }

    fun setMainFeedLayoutMode(mode: MainFeedLayoutMode) {
        _mainFeedLayoutMode.value = mode
        prefs.edit().putString("main_feed_layout_mode", mode.name).apply()
    }

    fun setRssViewMode(mode: RssViewMode) {
        _rssViewMode.value = mode
    }

    /**
     * Sends an explicit update broadcast to the widget provider carrying every current widget id.
     * Any exception is printed and swallowed, so database operations continue either way.
     */
    private fun updateWidget() {
        try {
            val context = getApplication<Application>()
            val intent = android.content.Intent(context, com.example.widget.FeedWidgetProvider::class.java)
            intent.action = android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val widgetManager = android.appwidget.AppWidgetManager.getInstance(context)
            val cls = android.content.ComponentName(context, com.example.widget.FeedWidgetProvider::class.java)
            val ids = widgetManager.getAppWidgetIds(cls)
            intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCategory(category: String) {
        _selectedCategory.value = category
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun setThemeMode(mode: AppThemeMode) {
        _themeMode.value = mode
    }

    // Feed Database Operations
    fun addLink(
        title: String,
        url: String,
        rssUrl: String = "",
        category: String = "عمومی",
        description: String = "",
        isEncrypted: Boolean = false,
        encryptedNote: String = "",
        isImportant: Boolean = false,
        imageUrl: String? = null,
        favIconUrl: String? = null
    ) {
        viewModelScope.launch {
            // Only a non-blank note on an encrypted link is encrypted. In every other case the
            // stored note is null, even when isEncrypted is true.
            val encryptedNoteCipher = if (isEncrypted && encryptedNote.isNotBlank()) {
                CryptoUtils.encrypt(encryptedNote)
            } else {
                null
            }
            val link = FeedLink(
                title = title.ifBlank { "سایت جدید" },
                url = if (url.startsWith("http")) url else "https://$url",
                rssUrl = rssUrl,
                category = category.ifBlank { "عمومی" },
                description = description,
                isEncrypted = isEncrypted,
                encryptedNote = encryptedNoteCipher,
                isImportant = isImportant,
                imageUrl = imageUrl,
                favIconUrl = favIconUrl
            )
            dao.insertLink(link)
            updateWidget()
            fetchLatestArticles()
        }
    }

    /**
     * The callback runs in viewModelScope, whose dispatcher is the main thread.
     */
    fun fetchOpenGraph(url: String, onResult: (OpenGraphResult) -> Unit) {
        viewModelScope.launch {
            val result = OpenGraphFetcher.fetchMetadata(url)
            onResult(result)
        }
    }

    fun updateLink(link: FeedLink) {
        viewModelScope.launch {
            // An edit refreshes the widget but does not re-fetch articles.
            dao.updateLink(link)
            updateWidget()
        }
    }

    fun deleteLink(link: FeedLink) {
        viewModelScope.launch {
            dao.deleteLink(link)
            updateWidget()
            fetchLatestArticles()
        }
    }

    fun restoreLink(link: FeedLink) {
        viewModelScope.launch {
            // Inserts the given instance as it is, with its existing field values.
            dao.insertLink(link)
            updateWidget()
            fetchLatestArticles()
        }
    }

    fun toggleImportant(link: FeedLink) {
        viewModelScope.launch {
            // copy flips the flag in a new object, and the passed link is left unchanged.
            dao.updateLink(link.copy(isImportant = !link.isImportant))
            updateWidget()
        }
    }

    fun unlockEncryptedItem(linkId: Long) {
        // Adding an id that is already in the set changes nothing.
        _unlockedEncryptedIds.value = _unlockedEncryptedIds.value + linkId
    }

    // RSS Fetching Operations
    fun fetchLatestArticles() {
        viewModelScope.launch {
            _isLoadingArticles.value = true
            // Takes a one-off snapshot straight from the DAO, as init does, so links just written
            // are included.
            val links = dao.getAllLinks().first()
            val result = mutableListOf<RssItem>()
            // Fetch from the first 8 links only
            links.take(8).forEach { link ->
                if (link.rssUrl.isNotBlank() || link.url.contains("zoomit") || link.url.contains("digiato") || link.url.contains("varzesh3")) {
                    // The feeds are fetched one after another within this coroutine.
                    val items = RssFetcher.fetchFeedItems(link)
                    result.addAll(items)
                }
            }
            // The whole list is replaced only after every fetch finishes. If two calls overlap,
            // the one that finishes last wins.
            _rssArticles.value = result
            _isLoadingArticles.value = false
        }
    }

    fun triggerCloudSync() {
        viewModelScope.launch {
            _syncStatus.value = SyncStatus.SYNCING
            // Sends the current cached snapshot in allLinks.value.
            val result = CloudSyncManager.performCloudSync(allLinks.value)
            // The second component of the success value becomes the last-sync timestamp.
            result.onSuccess { (_, ts) ->
                _syncStatus.value = SyncStatus.SUCCESS
                _lastSyncTimestamp.value = ts
            }
            result.onFailure {
                _syncStatus.value = SyncStatus.ERROR
            }
        }
    }

    // Export / Backup Operations
    fun exportBackupJson(password: String? = null): String {
        // Runs on the caller's thread with the cached link snapshot, and passes the password
        // through unchanged.
        return BackupManager.exportToJson(allLinks.value, password)
    }

    fun importBackupJson(jsonContent: String, password: String? = null, onComplete: (Int) -> Unit) {
        // Parsing and inserting run on the IO dispatcher. When the import yields nothing, the
        // insert is skipped but the count is still reported.
        viewModelScope.launch(Dispatchers.IO) {
            val links = BackupManager.importFromJson(jsonContent, password)
            if (links.isNotEmpty()) {
                dao.insertAllLinks(links)
            }
            // Switches to Main so the callback can safely touch UI state.
            viewModelScope.launch(Dispatchers.Main) {
                onComplete(links.size)
            }
        }
    }
}
