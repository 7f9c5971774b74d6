package com.example.data

/**
 * createdAt is stamped when the object is built; copy() keeps the existing timestamp rather than
 * restamping it.
 */
data class FeedLink(
    val id: Long = 0,
    val title: String,
    val url: String, // Main website URL
    val rssUrl: String = "", // RSS Feed URL (optional)
    val category: String = "عمومی",
    val description: String = "",
    val isEncrypted: Boolean = false,
    val encryptedNote: String? = null, // Encrypted note
    val isImportant: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val favIconUrl: String? = null,
    val imageUrl: String? = null // Main feed image
)
