package com.example

import com.example.backup.BackupManager
import com.example.data.FeedLink
import com.example.network.GeminiSummarizer
import com.example.network.OpenGraphFetcher
import com.example.network.RssFetcher
import com.example.security.CryptoUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun encryptedBackupOpensOnlyWithItsPasswordAndKeepsNotesReadable() {
        val link = FeedLink(title = "alpha", url = "https://a.example", isEncrypted = true, encryptedNote = CryptoUtils.encrypt("note"))
        val backup = BackupManager.exportToJson(listOf(link), "pw")
        assertEquals(emptyList<FeedLink>(), BackupManager.importFromJson(backup, "other"))
        assertEquals(emptyList<FeedLink>(), BackupManager.importFromJson(backup))
        val imported = BackupManager.importFromJson(backup, "pw").single()
        assertEquals("note", CryptoUtils.decrypt(imported.encryptedNote!!))
        assertEquals("alpha", BackupManager.importFromJson(BackupManager.exportToJson(listOf(link), " ")).single().title)
    }

    @Test
    fun rssFetcherReadsAtomAndRssImagesAndGivesNothingOnFailure() = runBlocking {
        val site = serve(
            "/atom" to """<?xml version="1.0"?><feed xmlns="http://www.w3.org/2005/Atom"><title>Atom Feed</title>
                <entry><id>tag:1</id><title>Entry &amp; one</title><link rel="alternate" href="https://e.example/1"/>
                <updated>2026-01-02</updated><summary>&lt;p&gt;Hello&lt;/p&gt;</summary></entry></feed>""",
            "/rss" to """<rss xmlns:media="http://search.yahoo.com/mrss/"><channel><title>R</title><item><title>I</title>
                <link>https://r.example/1</link><media:content url="https://r.example/i.jpg"/></item></channel></rss>""",
            "/broken" to "not xml"
        )
        val atom = RssFetcher.fetchFeedItems(FeedLink(title = "t", url = site, rssUrl = "$site/atom", category = "c")).single()
        assertEquals(listOf("tag:1", "Entry & one", "https://e.example/1", "Hello", "2026-01-02", "Atom Feed", "c"),
            listOf(atom.id, atom.title, atom.link, atom.description, atom.pubDate, atom.feedTitle, atom.category))
        val rss = RssFetcher.fetchFeedItems(FeedLink(title = "t", url = site, rssUrl = "$site/rss")).single()
        assertEquals(listOf("https://r.example/1", "https://r.example/i.jpg"), listOf(rss.id, rss.imageUrl))
        for (feed in listOf("$site/broken", "$site/missing")) {
            assertEquals(0, RssFetcher.fetchFeedItems(FeedLink(title = "t", url = site, rssUrl = feed)).size)
        }
    }

    @Test
    fun openGraphFallsBackToThePageTagsAndTellsAFailure() = runBlocking {
        val site = serve("/p" to "<html><head><TITLE>Page &amp; title</TITLE><meta content='Meta text' name='description'></head></html>")
        val page = OpenGraphFetcher.fetchMetadata("$site/p")
        assertEquals(listOf("Page & title", "Meta text", null, "$site/favicon.ico", null),
            listOf(page.title, page.description, page.imageUrl, page.favIconUrl, page.error))
        assertNotNull(OpenGraphFetcher.fetchMetadata("$site/missing").error)
    }

    @Test
    fun summaryFailsOnAnHttpErrorOrAnAnswerWithoutText() = runBlocking {
        val api = serve("/v1beta/models/gemini-2.0-flash:generateContent" to """{"candidates":[]}""")
        System.setProperty("gemini.apiKey", "k")
        try {
            System.setProperty("gemini.baseUrl", api)
            assertTrue(GeminiSummarizer.summarizeArticle("t", "u", null).exceptionOrNull()!!.message!!.contains("خلاصه‌ای نداشت"))
            System.setProperty("gemini.baseUrl", "$api/elsewhere")
            assertTrue(GeminiSummarizer.summarizeArticle("t", "u", null).exceptionOrNull()!!.message!!.contains("HTTP 404"))
        } finally {
            System.clearProperty("gemini.apiKey")
        }
    }
}
