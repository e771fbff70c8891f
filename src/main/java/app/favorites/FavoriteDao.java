/*
 * Stores and removes favorite channels in the player_FavModel table of a Room database, and checks
 * whether an id is saved. The constructor builds an insertion adapter and a deletion adapter on
 * the shared database. insertFav and deleteFav each run their adapter inside a transaction of
 * their own, while existsById runs a pooled one-parameter query directly.
 */
package app.favorites;

import android.database.Cursor;

import app.model.FavoriteChannel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteDao
  implements FavoriteQueries
{
  public final EntityDeletionOrUpdateAdapter<FavoriteChannel> deleteAdapter;
  public final RoomDatabase _db;
  public final EntityInsertionAdapter<FavoriteChannel> insertAdapter;
  
  public FavoriteDao(RoomDatabase database)
  {
    this._db = database;
    // Bind positions 1 to 4 follow the column order in createQuery, and each nullable string field
    // is bound explicitly as SQL NULL.
    this.insertAdapter = new EntityInsertionAdapter<FavoriteChannel>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteChannel channel)
      {
        statement.bindLong(1, channel.getId_chaine());
        if (channel.getLogoUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, channel.getLogoUrl());
        }
        if (channel.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, channel.getPath());
        }
        if (channel.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, channel.getTitle());
        }
      }
      
      @Override
      public String createQuery()
      {
        // Under OR ABORT a constraint violation makes the insert throw, so insertFav never marks
        // its transaction successful and the insert is rolled back.
        return "INSERT OR ABORT INTO `player_FavModel`(`id_chaine`,`logoUrl`,`path`,`title`) VALUES (?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavoriteChannel>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteChannel item)
      {
        // Only the id is bound, so a delete matches rows by id_chaine alone, and an id with no row
        // deletes nothing.
        statement.bindLong(1, item.getId_chaine());
      }
      
      @Override
      public String createQuery()
      {
        return "DELETE FROM `player_FavModel` WHERE `id_chaine` = ?";
      }
    };
  }
  
  public void insertFav(FavoriteChannel channel)
  {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the work back.
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try
    {
      this.insertAdapter.insert(channel);
      this._db.setTransactionSuccessful();
    }
    finally
    {
      this._db.endTransaction();
    }
  }
  
  public void deleteFav(FavoriteChannel channel)
  {
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try
    {
      this.deleteAdapter.handle(channel);
      this._db.setTransactionSuccessful();
    }
    finally
    {
      this._db.endTransaction();
    }
  }
  
  // Returns 1 when a favorite with this id exists, otherwise 0.
  public int existsById(int id)
  {
    // The statement comes from Room's pool with one argument slot and must be released in the
    // finally block so the pool can reuse it.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM Player_FavModel WHERE id_chaine=?)", 1);
    query.bindLong(1, id);
    Cursor cursor = this._db.query(query);
    try
    {
      if (cursor.moveToFirst()) {
        // The parameter id is reused to hold the EXISTS result, and a cursor with no first row
        // falls back to 0.
        id = cursor.getInt(0);
      } else {
        id = 0;
      }
      return id;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
}
