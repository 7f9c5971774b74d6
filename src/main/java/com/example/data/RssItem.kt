/*
 * Immutable record of one RSS entry, carrying its source feed's title, category and optional
 * image.
 */
package com.example.data

data class RssItem(
    val id: String,
    val title: String,
    val link: String,
    val description: String,
    val pubDate: String,
    val feedTitle: String,
    val category: String = "عمومی",
    val imageUrl: String? = null
)
