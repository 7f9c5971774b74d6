/*
 * Sends one article's title, address and description to a generateContent endpoint and returns the
 * first text part of the reply. All work runs on the IO dispatcher inside runCatching, so a
 * missing key, a network failure, an HTTP error or an unexpected reply body each comes back as a
 * failed Result instead of being thrown. Each call opens and closes its own connection, and
 * nothing is shared between calls.
 */
package com.example.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Summaries from the Gemini API's generateContent call. The system properties gemini.baseUrl and
 * gemini.apiKey are read at each call; no key is built in.
 */
object GeminiSummarizer {
    private const val DEFAULT_BASE_URL = "https://generativelanguage.googleapis.com"
    private const val MODEL = "gemini-2.0-flash"

    suspend fun summarizeArticle(title: String, url: String, description: String?): Result<String> =
        withContext(Dispatchers.IO) {
            runCatching {
                val apiKey = System.getProperty("gemini.apiKey").orEmpty()
                // The key is checked before any connection is opened, so a missing or blank key
                // costs no network round trip.
                if (apiKey.isBlank()) throw IllegalStateException("کلید Gemini API تنظیم نشده است")
                val baseUrl = System.getProperty("gemini.baseUrl") ?: DEFAULT_BASE_URL
                val prompt = "خلاصه‌ای کوتاه (حداکثر سه جمله) و به زبان فارسی از این مقاله بنویس.\n" +
                    "عنوان: $title\nنشانی: $url\nمتن: ${description.orEmpty()}"
                // Builds the request body {"contents":[{"parts":[{"text": prompt}]}]}: one content
                // holding one text part.
                val body = JSONObject().put(
                    "contents",
                    JSONArray().put(JSONObject().put("parts", JSONArray().put(JSONObject().put("text", prompt))))
                )
                val connection = URL("$baseUrl/v1beta/models/$MODEL:generateContent").openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.connectTimeout = 10000
                    connection.readTimeout = 30000
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.setRequestProperty("x-goog-api-key", apiKey)
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                    val code = connection.responseCode
                    // Non-2xx replies carry their body on errorStream, which may be null; the safe
                    // call plus orEmpty turns that case into an empty answer.
                    val stream = if (code in 200..299) connection.inputStream else connection.errorStream
                    val answer = stream?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
                    if (code !in 200..299) {
                        // The error message is taken only when the body is JSON with
                        // error.message; otherwise the exception carries just the HTTP code.
                        val message = runCatching { JSONObject(answer).getJSONObject("error").getString("message") }.getOrNull()
                        throw IOException("خطای سرویس Gemini (HTTP $code)" + (message?.let { ": $it" } ?: ""))
                    }
                    // Walks candidates[0].content.parts[0].text; any missing step yields an empty
                    // string, which the next line rejects.
                    val text = JSONObject(answer).optJSONArray("candidates")?.optJSONObject(0)
                        ?.optJSONObject("content")?.optJSONArray("parts")?.optJSONObject(0)?.optString("text").orEmpty()
                    if (text.isBlank()) throw IOException("پاسخ Gemini خلاصه‌ای نداشت")
                    text.trim()
                } finally {
                    // Runs on success and on every exception above, so the connection is released
                    // in both cases.
                    connection.disconnect()
                }
            }
        }
}
