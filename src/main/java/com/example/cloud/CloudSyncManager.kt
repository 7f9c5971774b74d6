/*
 * Simulates a cloud sync that waits 1.5 seconds and then returns the number of links with the time
 * it finished. That time is kept in shared object state, read through getLastSyncTime, and stays 0
 * until a sync completes.
 */
package com.example.cloud

import com.example.data.FeedLink
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

object CloudSyncManager {
    private var lastSyncTime: Long = 0L

    fun getLastSyncTime(): Long = lastSyncTime

    suspend fun performCloudSync(links: List<FeedLink>): Result<Pair<Int, Long>> {
        return try {
            // Simulated sync delay
            delay(1500)
            
            lastSyncTime = System.currentTimeMillis()
            Result.success(Pair(links.size, lastSyncTime))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
