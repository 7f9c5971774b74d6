/*
 * Stores and reads feed links in the `feed_links` table of a Room database, as the `FeedDao`
 * implementation. Writes take one of two paths. Insert, delete and update go through three
 * statement adapters built once in `init`. `deleteLinkById` and `clearAll` prepare their own SQL.
 * Every write runs inside `performSuspending`. Reads return `Flow`s from `createFlow`, which
 * re-run their query whenever `feed_links` changes and turn each row into a `FeedLink` by column
 * name. The adapters bind values by position, so the column lists in the SQL must keep the same
 * order as the bind indices.
 */
package com.example.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("ClassName", "LocalVariableName", "RedundantVisibilityModifier")
public class FeedDao_Impl(
    __db: RoomDatabase,
) : FeedDao {
  /**
   * The database that every write transaction and every observed query in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Shared by `insertLink` and `insertAllLinks`, so single and batch inserts use the same SQL and
   * the same binding.
   */
  private val __insertAdapterOfFeedLink: EntityInsertAdapter<FeedLink>

  /**
   * Only the entity's id reaches the delete statement, so its other fields have no effect on which
   * row is removed.
   */
  private val __deleteAdapterOfFeedLink: EntityDeleteOrUpdateAdapter<FeedLink>

  /**
   * Writes every column of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfFeedLink: EntityDeleteOrUpdateAdapter<FeedLink>

  init {
    this.__db = __db
    this.__insertAdapterOfFeedLink = object : EntityInsertAdapter<FeedLink>() {
      // `nullif(?, 0)` turns a bound id of 0 into NULL, so the database can pick the id when the
      // column assigns its own keys; any other id is written as given. `OR ABORT` makes a
      // constraint conflict, such as an id that already exists, fail the statement with an error
      // instead of replacing the row.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `feed_links` (`id`,`title`,`url`,`rssUrl`,`category`,`description`,`isEncrypted`,`encryptedNote`,`isImportant`,`createdAt`,`favIconUrl`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Indices 1 to 12 follow the column list in `createQuery`. Swapping two same-typed binds,
      // such as `url` and `rssUrl`, would store the values in the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: FeedLink) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.rssUrl)
        statement.bindText(5, entity.category)
        statement.bindText(6, entity.description)
        // Booleans are stored as 1 or 0. The readers turn any nonzero value back into true, and
        // `getImportantLinks` compares against 1.
        val _tmp: Int = if (entity.isEncrypted) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpEncryptedNote: String? = entity.encryptedNote
        // Nullable fields bind an explicit NULL, because `bindText` takes a non-null String.
        if (_tmpEncryptedNote == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEncryptedNote)
        }
        val _tmp_1: Int = if (entity.isImportant) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        // `createdAt` is stored as the raw Long, and the readers return it unchanged.
        statement.bindLong(10, entity.createdAt)
        val _tmpFavIconUrl: String? = entity.favIconUrl
        if (_tmpFavIconUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFavIconUrl)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpImageUrl)
        }
      }
    }
    this.__deleteAdapterOfFeedLink = object : EntityDeleteOrUpdateAdapter<FeedLink>() {
      // A link whose id matches no row deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `feed_links` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FeedLink) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfFeedLink = object : EntityDeleteOrUpdateAdapter<FeedLink>() {
      // The SET list and the WHERE clause both use the entity's id, so the row keeps its id. A
      // link whose id matches no row changes nothing. `OR ABORT` fails on constraint conflicts
      // just as the insert does.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `feed_links` SET `id` = ?,`title` = ?,`url` = ?,`rssUrl` = ?,`category` = ?,`description` = ?,`isEncrypted` = ?,`encryptedNote` = ?,`isImportant` = ?,`createdAt` = ?,`favIconUrl` = ?,`imageUrl` = ? WHERE `id` = ?"

      // Parameters 1 to 12 mirror the insert binding, and parameter 13 fills the WHERE clause.
      protected override fun bind(statement: SQLiteStatement, entity: FeedLink) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.url)
        statement.bindText(4, entity.rssUrl)
        statement.bindText(5, entity.category)
        statement.bindText(6, entity.description)
        val _tmp: Int = if (entity.isEncrypted) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmpEncryptedNote: String? = entity.encryptedNote
        if (_tmpEncryptedNote == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpEncryptedNote)
        }
        val _tmp_1: Int = if (entity.isImportant) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.createdAt)
        val _tmpFavIconUrl: String? = entity.favIconUrl
        if (_tmpFavIconUrl == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFavIconUrl)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpImageUrl)
        }
        // Uses the same `entity.id` as index 1, so the row is matched by the id it already has and
        // keeps that id.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * `performSuspending` is called with read-only false and in-transaction true, so the insert runs
   * on a writable connection in its own transaction. The result is the row id of the new row; for
   * an entity with id 0 this is the id the database assigned through `nullif`.
   */
  public override suspend fun insertLink(link: FeedLink): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfFeedLink.insertAndReturnId(_connection, link)
    _result
  }

  /**
   * The whole list goes through one transaction, so an aborted insert, such as a duplicate id,
   * throws and rolls back the rows already inserted in this call. An empty list writes nothing.
   */
  public override suspend fun insertAllLinks(links: List<FeedLink>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfFeedLink.insert(_connection, links)
  }

  /**
   * Deletes the row whose id equals `link.id`, inside a writable transaction.
   */
  public override suspend fun deleteLink(link: FeedLink): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfFeedLink.handle(_connection, link)
  }

  /**
   * Rewrites the row whose id equals `link.id` with every field of `link`, inside a writable
   * transaction.
   */
  public override suspend fun updateLink(link: FeedLink): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfFeedLink.handle(_connection, link)
  }

  /**
   * Important links come first, and within each group the higher ids come first. For example, rows
   * with id 3 (not important), 1 (important) and 5 (important) come out as 5, 1, 3.
   */
  public override fun getAllLinks(): Flow<List<FeedLink>> {
    val _sql: String = "SELECT * FROM feed_links ORDER BY isImportant DESC, id DESC"
    // `createFlow` runs the block once when collected, then again each time `feed_links` is
    // written, and emits a new list each time. The false argument means the query is not wrapped
    // in a transaction.
    return createFlow(__db, false, arrayOf("feed_links")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // `SELECT *` gives no fixed column order, so each index is looked up by name. A missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRssUrl: Int = getColumnIndexOrThrow(_stmt, "rssUrl")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, "isEncrypted")
        val _columnIndexOfEncryptedNote: Int = getColumnIndexOrThrow(_stmt, "encryptedNote")
        val _columnIndexOfIsImportant: Int = getColumnIndexOrThrow(_stmt, "isImportant")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfFavIconUrl: Int = getColumnIndexOrThrow(_stmt, "favIconUrl")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        // Stays empty when no row matches, so collectors receive an empty list, not null.
        val _result: MutableList<FeedLink> = mutableListOf()
        // `step()` moves to the next row and returns false after the last, which ends the loop.
        while (_stmt.step()) {
          val _item: FeedLink
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRssUrl: String
          _tmpRssUrl = _stmt.getText(_columnIndexOfRssUrl)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsEncrypted: Boolean
          val _tmp: Int
          // Read as a Long and narrowed to Int. Only zero maps to false.
          _tmp = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
          _tmpIsEncrypted = _tmp != 0
          // `isNull` is checked before `getText`, so a NULL column becomes a Kotlin null for the
          // nullable property.
          val _tmpEncryptedNote: String?
          if (_stmt.isNull(_columnIndexOfEncryptedNote)) {
            _tmpEncryptedNote = null
          } else {
            _tmpEncryptedNote = _stmt.getText(_columnIndexOfEncryptedNote)
          }
          val _tmpIsImportant: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsImportant).toInt()
          _tmpIsImportant = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpFavIconUrl: String?
          if (_stmt.isNull(_columnIndexOfFavIconUrl)) {
            _tmpFavIconUrl = null
          } else {
            _tmpFavIconUrl = _stmt.getText(_columnIndexOfFavIconUrl)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          // The arguments are passed by position in the `FeedLink` constructor order, which must
          // match the column order used here.
          _item =
              FeedLink(_tmpId,_tmpTitle,_tmpUrl,_tmpRssUrl,_tmpCategory,_tmpDescription,_tmpIsEncrypted,_tmpEncryptedNote,_tmpIsImportant,_tmpCreatedAt,_tmpFavIconUrl,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      } finally {
        // Runs even when a lookup or mapping throws, so the prepared statement is always released.
        _stmt.close()
      }
    }
  }

  public override fun getLinksByCategory(category: String): Flow<List<FeedLink>> {
    // Keeps only rows whose category equals the argument with `=`, so no wildcards apply, and
    // orders them by id, highest first. An unknown category yields an empty list.
    val _sql: String = "SELECT * FROM feed_links WHERE category = ? ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("feed_links")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // The only placeholder is bound before any row is stepped.
        _stmt.bindText(_argIndex, category)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRssUrl: Int = getColumnIndexOrThrow(_stmt, "rssUrl")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, "isEncrypted")
        val _columnIndexOfEncryptedNote: Int = getColumnIndexOrThrow(_stmt, "encryptedNote")
        val _columnIndexOfIsImportant: Int = getColumnIndexOrThrow(_stmt, "isImportant")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfFavIconUrl: Int = getColumnIndexOrThrow(_stmt, "favIconUrl")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: MutableList<FeedLink> = mutableListOf()
        while (_stmt.step()) {
          val _item: FeedLink
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRssUrl: String
          _tmpRssUrl = _stmt.getText(_columnIndexOfRssUrl)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsEncrypted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
          _tmpIsEncrypted = _tmp != 0
          val _tmpEncryptedNote: String?
          if (_stmt.isNull(_columnIndexOfEncryptedNote)) {
            _tmpEncryptedNote = null
          } else {
            _tmpEncryptedNote = _stmt.getText(_columnIndexOfEncryptedNote)
          }
          val _tmpIsImportant: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsImportant).toInt()
          _tmpIsImportant = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpFavIconUrl: String?
          if (_stmt.isNull(_columnIndexOfFavIconUrl)) {
            _tmpFavIconUrl = null
          } else {
            _tmpFavIconUrl = _stmt.getText(_columnIndexOfFavIconUrl)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          _item =
              FeedLink(_tmpId,_tmpTitle,_tmpUrl,_tmpRssUrl,_tmpCategory,_tmpDescription,_tmpIsEncrypted,_tmpEncryptedNote,_tmpIsImportant,_tmpCreatedAt,_tmpFavIconUrl,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getImportantLinks(): Flow<List<FeedLink>> {
    // Matches only rows stored with `isImportant` equal to 1, which is what the adapters write for
    // true. Rows are ordered by id, highest first.
    val _sql: String = "SELECT * FROM feed_links WHERE isImportant = 1 ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("feed_links")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRssUrl: Int = getColumnIndexOrThrow(_stmt, "rssUrl")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, "isEncrypted")
        val _columnIndexOfEncryptedNote: Int = getColumnIndexOrThrow(_stmt, "encryptedNote")
        val _columnIndexOfIsImportant: Int = getColumnIndexOrThrow(_stmt, "isImportant")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfFavIconUrl: Int = getColumnIndexOrThrow(_stmt, "favIconUrl")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: MutableList<FeedLink> = mutableListOf()
        while (_stmt.step()) {
          val _item: FeedLink
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRssUrl: String
          _tmpRssUrl = _stmt.getText(_columnIndexOfRssUrl)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsEncrypted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
          _tmpIsEncrypted = _tmp != 0
          val _tmpEncryptedNote: String?
          if (_stmt.isNull(_columnIndexOfEncryptedNote)) {
            _tmpEncryptedNote = null
          } else {
            _tmpEncryptedNote = _stmt.getText(_columnIndexOfEncryptedNote)
          }
          val _tmpIsImportant: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsImportant).toInt()
          _tmpIsImportant = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpFavIconUrl: String?
          if (_stmt.isNull(_columnIndexOfFavIconUrl)) {
            _tmpFavIconUrl = null
          } else {
            _tmpFavIconUrl = _stmt.getText(_columnIndexOfFavIconUrl)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          _item =
              FeedLink(_tmpId,_tmpTitle,_tmpUrl,_tmpRssUrl,_tmpCategory,_tmpDescription,_tmpIsEncrypted,_tmpEncryptedNote,_tmpIsImportant,_tmpCreatedAt,_tmpFavIconUrl,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun searchLinks(query: String): Flow<List<FeedLink>> {
    // Matches the query as a substring of title, url, description or category. SQLite's LIKE
    // ignores case for ASCII letters, so "news" matches the title "Daily News". A `%` or `_`
    // inside the query acts as a wildcard. An empty query becomes `'%%'` and matches every row
    // with non-null text in any of the four columns. There is no ORDER BY, so the database decides
    // the order of results.
    val _sql: String =
        "SELECT * FROM feed_links WHERE title LIKE '%' || ? || '%' OR url LIKE '%' || ? || '%' OR description LIKE '%' || ? || '%' OR category LIKE '%' || ? || '%'"
    return createFlow(__db, false, arrayOf("feed_links")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The same text feeds all four `?` placeholders, in the order they appear: title, url,
      // description, category.
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        _argIndex = 3
        _stmt.bindText(_argIndex, query)
        _argIndex = 4
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfRssUrl: Int = getColumnIndexOrThrow(_stmt, "rssUrl")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsEncrypted: Int = getColumnIndexOrThrow(_stmt, "isEncrypted")
        val _columnIndexOfEncryptedNote: Int = getColumnIndexOrThrow(_stmt, "encryptedNote")
        val _columnIndexOfIsImportant: Int = getColumnIndexOrThrow(_stmt, "isImportant")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfFavIconUrl: Int = getColumnIndexOrThrow(_stmt, "favIconUrl")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: MutableList<FeedLink> = mutableListOf()
        while (_stmt.step()) {
          val _item: FeedLink
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpRssUrl: String
          _tmpRssUrl = _stmt.getText(_columnIndexOfRssUrl)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIsEncrypted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEncrypted).toInt()
          _tmpIsEncrypted = _tmp != 0
          val _tmpEncryptedNote: String?
          if (_stmt.isNull(_columnIndexOfEncryptedNote)) {
            _tmpEncryptedNote = null
          } else {
            _tmpEncryptedNote = _stmt.getText(_columnIndexOfEncryptedNote)
          }
          val _tmpIsImportant: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsImportant).toInt()
          _tmpIsImportant = _tmp_1 != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpFavIconUrl: String?
          if (_stmt.isNull(_columnIndexOfFavIconUrl)) {
            _tmpFavIconUrl = null
          } else {
            _tmpFavIconUrl = _stmt.getText(_columnIndexOfFavIconUrl)
          }
          val _tmpImageUrl: String?
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          }
          _item =
              FeedLink(_tmpId,_tmpTitle,_tmpUrl,_tmpRssUrl,_tmpCategory,_tmpDescription,_tmpIsEncrypted,_tmpEncryptedNote,_tmpIsImportant,_tmpCreatedAt,_tmpFavIconUrl,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllCategories(): Flow<List<String>> {
    // Returns each category once, in no declared order, and re-emits whenever `feed_links`
    // changes.
    val _sql: String = "SELECT DISTINCT category FROM feed_links"
    return createFlow(__db, false, arrayOf("feed_links")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects one column, so index 0 is used directly with no lookup by name.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by id alone, inside a writable transaction. An id with no row deletes nothing and
   * raises no error.
   */
  public override suspend fun deleteLinkById(id: Long): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM feed_links WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    try {
      _stmt.bindLong(_argIndex, id)
      // A DELETE returns no rows, so one `step()` runs the whole statement.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row in one writable transaction. Any collected flow then re-runs and emits an
   * empty list.
   */
  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM feed_links"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, because every column maps straight to a Long, a String or a Boolean
     * stored as an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
