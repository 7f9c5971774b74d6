/*
 * Lists the four sync states: idle, syncing, success and error.
 */
package com.example.cloud

enum class SyncStatus {
    IDLE, SYNCING, SUCCESS, ERROR
}
