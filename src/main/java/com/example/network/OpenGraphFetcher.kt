/*
 * Fetches a page and extracts its title, description, preview image and favicon with regular
 * expressions rather than a full HTML parser. A fetch failure is returned as a result whose only
 * set field is error. Relative image and icon addresses are resolved against the page address.
 */
package com.example.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** What a page tells of itself; error is set when the page could not be read. */
data class OpenGraphResult(
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val favIconUrl: String? = null,
    val error: String? = null
)

object OpenGraphFetcher {
    private val metaTag = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
    private val linkTag = Regex("<link\\s[^>]*>", RegexOption.IGNORE_CASE)
    /**
     * Group 3 holds a double-quoted value and group 4 a single-quoted one; unquoted attribute
     * values are not matched at all.
     */
    private val attribute = Regex("([\\w:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')")
    private val titleTag = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

    suspend fun fetchMetadata(url: String): OpenGraphResult = withContext(Dispatchers.IO) {
        val pageUrl = if (url.startsWith("http")) url else "https://$url"
        val html = try {
            httpGet(pageUrl)
        } catch (e: Exception) {
            return@withContext OpenGraphResult(error = e.localizedMessage ?: e.toString())
        }
        // Keys on property, falling back to name, in lowercase; when a key repeats, toMap keeps
        // the last tag's content.
        val meta = metaTag.findAll(html).map { attributes(it.value) }
            .mapNotNull { a -> (a["property"] ?: a["name"])?.lowercase()?.let { it to a["content"].orEmpty() } }
            .toMap()
        // rel is split into words, so "shortcut icon" counts as an icon, while a single token such
        // as apple-touch-icon does not.
        val icon = linkTag.findAll(html).map { attributes(it.value) }
            .firstOrNull { it["rel"]?.lowercase()?.split(" ")?.contains("icon") == true }?.get("href")
        // When no icon link exists, /favicon.ico is resolved against the page, which points it at
        // the site root.
        OpenGraphResult(
            title = (meta["og:title"] ?: titleTag.find(html)?.groupValues?.get(1))?.let(::htmlToText),
            description = (meta["og:description"] ?: meta["description"])?.let(::htmlToText),
            imageUrl = meta["og:image"]?.let { resolve(pageUrl, it) },
            favIconUrl = resolve(pageUrl, icon ?: "/favicon.ico")
        )
    }

    // An address that URL can't take (a data: icon, say) is left out rather than failing the page.
    private fun resolve(page: String, href: String): String? = runCatching { URL(URL(page), href).toString() }.getOrNull()

    private fun attributes(tag: String): Map<String, String> =
        attribute.findAll(tag).associate { it.groupValues[1].lowercase() to it.groupValues[3].ifEmpty { it.groupValues[4] } }
}
