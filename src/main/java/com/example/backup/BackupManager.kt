/*
 * Turns a list of FeedLink into a JSON backup string and reads it back, optionally wrapping the
 * whole document in a password-encrypted envelope. Export builds a root object holding the app
 * name, a version, an export time and a "links" array, then either returns it as indented text or
 * encrypts that text and nests it under "payload" beside "encrypted": true. Import first checks
 * for that envelope, decrypts the payload if one is found, and then maps each array entry back to
 * a FeedLink.
 */
package com.example.backup

import com.example.data.FeedLink
import com.example.security.CryptoUtils
import org.json.JSONArray
import org.json.JSONObject

object BackupManager {

    /**
     * Exports a list of FeedLinks to a JSON string.
     * You can optionally encrypt the whole JSON payload with a password.
     */
    fun exportToJson(
        links: List<FeedLink>,
        encryptWithPassword: String? = null
    ): String {
        val rootObj = JSONObject()
        rootObj.put("app", "FeedYar")
        rootObj.put("version", "1.0")
        rootObj.put("exportedAt", System.currentTimeMillis())

        val linksArray = JSONArray()
        for (link in links) {
            val linkJson = JSONObject().apply {
                put("title", link.title)
                put("url", link.url)
                put("rssUrl", link.rssUrl)
                put("category", link.category)
                put("description", link.description)
                put("isEncrypted", link.isEncrypted)
                // A null note is written as an empty string, so on import it comes back as ""
                // rather than null.
                put("encryptedNote", link.encryptedNote ?: "")
                put("isImportant", link.isImportant)
                put("createdAt", link.createdAt)
            }
            linksArray.put(linkJson)
        }

        rootObj.put("links", linksArray)
        // The indent of 2 is for readability. The same text is what gets encrypted, so the
        // decrypted payload parses as ordinary JSON.
        val rawJsonStr = rootObj.toString(2)

        // A null or whitespace-only password such as "  " produces a plain, unencrypted export.
        if (encryptWithPassword.isNullOrBlank()) {
            return rawJsonStr
        }

        val encryptedPayload = CryptoUtils.encrypt(rawJsonStr, encryptWithPassword)
        val finalEncObj = JSONObject().apply {
            put("encrypted", true)
            put("payload", encryptedPayload)
        }
        return finalEncObj.toString(2)
    }

    /**
     * Imports a JSON backup. Detects an encrypted backup and decrypts it with the given password.
     * Parsing errors are logged and the links read so far are returned.
     */
    fun importFromJson(
        jsonStr: String,
        passwordIfEncrypted: String? = null
    ): List<FeedLink> {
        val list = mutableListOf<FeedLink>()
        try {
            val trimmed = jsonStr.trim()
            val rootObj = JSONObject(trimmed)

            // Only a top-level "encrypted": true selects the decrypt path. A plain export has no
            // such key, so it reads as false.
            val isEncrypted = rootObj.optBoolean("encrypted", false)
            val finalJsonObj = if (isEncrypted) {
                val payload = rootObj.getString("payload")
                // A missing password is passed on as an empty string rather than null.
                val password = passwordIfEncrypted ?: ""
                val decryptedPayload = CryptoUtils.decrypt(payload, password)
                JSONObject(decryptedPayload)
            } else {
                rootObj
            }

            // A backup without a "links" array yields an empty list instead of an error.
            val linksArray = finalJsonObj.optJSONArray("links") ?: JSONArray()
            for (i in 0 until linksArray.length()) {
                val obj = linksArray.getJSONObject(i)
                // Each missing field gets a default: empty strings for the URLs and description,
                // fixed text for the title and category, false for the flags, and the current time
                // for createdAt.
                list.add(
                    FeedLink(
                        title = obj.optString("title", "بدون عنوان"),
                        url = obj.optString("url", ""),
                        rssUrl = obj.optString("rssUrl", ""),
                        category = obj.optString("category", "عمومی"),
                        description = obj.optString("description", ""),
                        isEncrypted = obj.optBoolean("isEncrypted", false),
                        encryptedNote = obj.optString("encryptedNote", null),
                        isImportant = obj.optBoolean("isImportant", false),
                        createdAt = obj.optLong("createdAt", System.currentTimeMillis())
                    )
                )
            }
        } catch (e: Exception) {
            // Any failure, such as bad JSON, a non-object array entry or a failed decrypt, stops
            // the loop. The links already added are still returned, possibly none.
            e.printStackTrace()
        }
        return list
    }
}
