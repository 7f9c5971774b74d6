/*
 * Fetches RSS 2.0 or Atom feeds and turns their entries into RssItem values. httpGet and
 * htmlToText are shared, package-internal helpers that the page-metadata fetcher also uses.
 * fetchFeedItems chooses the feed address, downloads it with httpGet, and parses it with a DOM
 * parser that is not namespace-aware, so prefixed tags such as media:content are matched by their
 * literal names. Any failure along the way yields an empty list.
 */
package com.example.network

import android.text.Html
import com.example.data.FeedLink
import com.example.data.RssItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.w3c.dom.Element
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/** Reads a page or feed over HTTP(S) as text. */
internal fun httpGet(url: String): String {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.connectTimeout = 10000
    connection.readTimeout = 15000
    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) FeedYar")
    try {
        // Reading responseCode sends the request; a non-2xx status becomes an IOException whose
        // message is, for example, "HTTP 404".
        if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
        // The body is always decoded as UTF-8, whatever charset the server declares.
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    } finally {
        connection.disconnect()
    }
}

/**
 * FROM_HTML_MODE_LEGACY strips tags and decodes entities; each image becomes the object
 * replacement character U+FFFC, which is swapped for a space before trimming.
 */
internal fun htmlToText(html: String): String =
    Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().replace('\uFFFC', ' ').trim()

object RssFetcher {
    // Feeds of the sites that fetchLatestArticles accepts without an rssUrl.
    private val knownFeeds = mapOf(
        "zoomit" to "https://www.zoomit.ir/feed/",
        "digiato" to "https://digiato.com/feed",
        "varzesh3" to "https://www.varzesh3.com/rss/all"
    )

    /** RSS 2.0 items or Atom entries of the link's feed; an empty list when it fails. */
    suspend fun fetchFeedItems(link: FeedLink): List<RssItem> = withContext(Dispatchers.IO) {
        // A blank rssUrl falls back to the first known site whose key occurs anywhere in link.url,
        // in map order; with no match the link has no feed and the result is empty.
        val feedUrl = link.rssUrl.ifBlank {
            knownFeeds.entries.firstOrNull { link.url.contains(it.key) }?.value ?: return@withContext emptyList()
        }
        // Parse errors are caught here as well as network errors, so a malformed feed looks the
        // same to callers as an empty one.
        try {
            parse(httpGet(feedUrl), link)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun parse(xml: String, link: FeedLink): List<RssItem> {
        // The trim matters because an XML declaration preceded by whitespace makes the parser
        // reject the document.
        val root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(xml.trim().byteInputStream()).documentElement
        val isAtom = root.tagName == "feed"
        // An RSS root without a channel child makes item(0) null, and the cast then throws; the
        // catch in fetchFeedItems turns that into an empty list.
        val container = if (isAtom) root else root.getElementsByTagName("channel").item(0) as Element
        val feedTitle = text(container, "title").ifBlank { link.title }
        return children(container, if (isAtom) "entry" else "item").map { item ->
            val itemLink = if (isAtom) {
                // Atom entries may hold several link elements; the first one with no rel or with
                // rel="alternate" is the article page. getAttribute returns "" when the attribute
                // is absent.
                children(item, "link").firstOrNull { it.getAttribute("rel").let { rel -> rel.isEmpty() || rel == "alternate" } }
                    ?.getAttribute("href").orEmpty()
            } else text(item, "link")
            val description = if (isAtom) text(item, "summary").ifBlank { text(item, "content") } else text(item, "description")
            // Candidates are taken in this order: enclosure, then media:content, then
            // media:thumbnail. The first non-blank url attribute wins, and an item with none has a
            // null image.
            val image = (children(item, "enclosure") + children(item, "media:content") + children(item, "media:thumbnail"))
                .map { it.getAttribute("url") }.firstOrNull { it.isNotBlank() }
            RssItem(
                id = text(item, if (isAtom) "id" else "guid").ifBlank { itemLink },
                title = htmlToText(text(item, "title")),
                link = itemLink,
                description = htmlToText(description),
                pubDate = if (isAtom) text(item, "updated").ifBlank { text(item, "published") } else text(item, "pubDate"),
                feedTitle = feedTitle,
                category = link.category,
                imageUrl = image
            )
        }
    }

    private fun children(parent: Element, name: String): List<Element> {
        val nodes = parent.childNodes
        // Only direct children are matched, on their exact tag name, so nested elements with the
        // same name are ignored.
        return (0 until nodes.length).map { nodes.item(it) }.filterIsInstance<Element>().filter { it.tagName == name }
    }

    // Returns the trimmed text of the first matching child, or "" when there is none.
    private fun text(parent: Element, name: String): String = children(parent, name).firstOrNull()?.textContent?.trim().orEmpty()
}
