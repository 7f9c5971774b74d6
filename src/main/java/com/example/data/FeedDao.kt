/*
 * Room access to the feed_links table. Reads return Flows that Room re-emits when the table
 * changes, while writes are suspend functions that must run in a coroutine. Most list queries put
 * important links first and then the newest.
 */
package com.example.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface FeedDao {
    /**
     * For example, an important link from last year sorts above an unimportant one from today.
     */
    @Query("SELECT * FROM feed_links ORDER BY isImportant DESC, createdAt DESC")
    fun getAllLinks(): Flow<List<FeedLink>>

    @Query("SELECT * FROM feed_links WHERE category = :category ORDER BY isImportant DESC, createdAt DESC")
    fun getLinksByCategory(category: String): Flow<List<FeedLink>>

    /**
     * Returns each category once, in no guaranteed order.
     */
    @Query("SELECT DISTINCT category FROM feed_links")
    fun getAllCategories(): Flow<List<String>>

    /**
     * Matches the text anywhere in five columns. Percent or underscore characters inside the query
     * act as wildcards, and results are ordered by date alone, ignoring importance.
     */
    @Query("SELECT * FROM feed_links WHERE title LIKE '%' || :query || '%' OR url LIKE '%' || :query || '%' OR rssUrl LIKE '%' || :query || '%' OR description LIKE '%' || :query || '%' OR category LIKE '%' || :query || '%' ORDER BY createdAt DESC")
    fun searchLinks(query: String): Flow<List<FeedLink>>

    /**
     * A link whose id matches an existing row replaces that row. The returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLink(link: FeedLink): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllLinks(links: List<FeedLink>)

    @Update
    suspend fun updateLink(link: FeedLink)

    @Delete
    suspend fun deleteLink(link: FeedLink)

    /**
     * Deleting an id that does not exist changes nothing.
     */
    @Query("DELETE FROM feed_links WHERE id = :id")
    suspend fun deleteLinkById(id: Long)

    @Query("DELETE FROM feed_links")
    suspend fun clearAll()

    /**
     * isImportant is stored as an INTEGER column, so true compares as 1.
     */
    @Query("SELECT * FROM feed_links WHERE isImportant = 1 ORDER BY createdAt DESC")
    fun getImportantLinks(): Flow<List<FeedLink>>
}
