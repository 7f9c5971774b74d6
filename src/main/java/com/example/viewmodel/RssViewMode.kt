/*
 * Display styles for RSS items, from full card to title-only.
 */
package com.example.viewmodel

enum class RssViewMode {
    CARD,
    COMPACT_TITLE,
    NO_SUMMARY
}
