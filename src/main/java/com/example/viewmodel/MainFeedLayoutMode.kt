/*
 * Layouts for the main feed: list, grid, or minimalist.
 */
package com.example.viewmodel

enum class MainFeedLayoutMode {
    LIST,
    GRID,
    MINIMALIST
}
