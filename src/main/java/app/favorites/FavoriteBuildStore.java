/*
 * Reads and writes favourite builds in the FavModel table of a Room database through Room's
 * statement adapters and pooled queries. insertBuild and deleteBuild each run one prepared
 * statement inside a Room transaction. isFavorite and getAll query outside a transaction and map
 * cursor columns by position. FavoriteDatabase_Impl creates one store per database instance and
 * passes itself as the RoomDatabase.
 */
package app.favorites;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Build2;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteBuildStore
  implements FavoriteStore
{
  public final EntityDeletionOrUpdateAdapter<Build2> deleteAdapter;
  public final RoomDatabase _db;
  public final EntityInsertionAdapter<Build2> insertAdapter;
  
  public FavoriteBuildStore(RoomDatabase database)
  {
    this._db = database;
    this.insertAdapter = new EntityInsertionAdapter<Build2>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, Build2 build)
      {
        // Indexes 1 to 5 follow the column list in createQuery; the int id is bound as a long.
        statement.bindLong(1, build.getId());
        bindText(statement, 2, build.getName());
        bindText(statement, 3, build.getLink());
        bindText(statement, 4, build.getUrl());
        bindText(statement, 5, build.getMb());
      }
      
      @Override
      public String createQuery()
      {
        // OR ABORT: a build whose id is already stored fails with a constraint exception, and
        // insertBuild's transaction then ends without success.
        return "INSERT OR ABORT INTO `FavModel`(`id`,`name`,`link`,`url`,`mb`) VALUES (?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Build2>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, Build2 build)
      {
        // Only the primary key is bound, so a Build2 with just its id set is enough to delete it;
        // an id not in the table deletes nothing.
        statement.bindLong(1, build.getId());
      }
      
      @Override
      public String createQuery()
      {
        return "DELETE FROM `FavModel` WHERE `id` = ?";
      }
    };
  }
  
  // bindString rejects null, so a missing text binds SQL NULL.
  static void bindText(SupportSQLiteStatement statement, int index, String value)
  {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }
  
  public void insertBuild(Build2 build)
  {
    // Room's guard against calls from inside a suspending transaction; it throws in that case.
    this._db.assertNotSuspendingTransaction();
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction in the
    // finally block rolls the insert back.
    this._db.beginTransaction();
    try
    {
      this.insertAdapter.insert(build);
      this._db.setTransactionSuccessful();
    }
    finally
    {
      this._db.endTransaction();
    }
  }
  
  public void deleteBuild(Build2 build)
  {
    this._db.assertNotSuspendingTransaction();
    this._db.beginTransaction();
    try
    {
      this.deleteAdapter.handle(build);
      this._db.setTransactionSuccessful();
    }
    finally
    {
      this._db.endTransaction();
    }
  }
  
  // Returns 1 when a favourite build with this id exists, otherwise 0.
  public int isFavorite(int id)
  {
    // EXISTS yields one row holding 0 or 1; acquire takes a pooled query with one argument slot.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM FavModel WHERE id=?)", 1);
    query.bindLong(1, id);
    Cursor cursor = this._db.query(query);
    try
    {
      // moveToFirst is false only if no row comes back, and 0 is then returned as well.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
    finally
    {
      cursor.close();
      // release hands the query object back to Room's pool, after the cursor using it is closed.
      query.release();
    }
  }
  
  public List<Build2> getAll()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, name, link, url, mb FROM FavModel", 0);
    Cursor cursor = this._db.query(query);
    try
    {
      // getCount sizes the list up front; an empty table gives an empty list.
      List<Build2> builds = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        Build2 build = new Build2();
        // Positions follow the SELECT list: id, name, link, url, mb.
        build.setId(cursor.getInt(0));
        build.setName(cursor.getString(1));
        build.setLink(cursor.getString(2));
        build.setUrl(cursor.getString(3));
        build.setMb(cursor.getString(4));
        builds.add(build);
      }
      return builds;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
}
