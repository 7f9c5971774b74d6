/*
 * UI states for loading an article summary: loading, success text, error message.
 */
package com.example.viewmodel

sealed class ArticleSummaryState {
    object Loading : ArticleSummaryState()
    data class Success(val summary: String) : ArticleSummaryState()
    data class Error(val message: String) : ArticleSummaryState()
}
