/*
 * Supplies the hooks that RoomDatabase leaves abstract, for a database of one table.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the table with createSql, drops
 * it by tableName and accepts any schema. createInvalidationTracker watches just that table, and
 * clearAllTables empties it.
 */
package app.favorites;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * A Room database of one table, written by hand in the shape of Room's generated code (no
 * annotation processor runs). Subclasses name the table and its CREATE statement.
 */
public abstract class SingleTableDatabase extends RoomDatabase
{
  // Called from RoomDatabase's constructor: a constant, not a field.
  protected abstract String tableName();
  
  /**
   * Run when Room first creates the database file; it must create the table tableName names, since
   * dropping, clearing and change tracking use that name.
   */
  protected abstract String createSql();
  
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
  {
    // Identity hash, e.g. "FavModel-v1": RoomOpenHelper stores it in room_master_table on creation
    // and compares it on each open, so a file created under another table name fails Room's
    // integrity check.
    String identity = tableName() + "-v1";
    RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1)
    {
      @Override
      protected void createAllTables(SupportSQLiteDatabase db)
      {
        db.execSQL(createSql());
      }
      
      @Override
      protected void dropAllTables(SupportSQLiteDatabase db)
      {
        db.execSQL("DROP TABLE IF EXISTS `" + tableName() + "`");
      }
      
      @Override
      protected void onCreate(SupportSQLiteDatabase db)
      {
      }
      
      @Override
      protected void onOpen(SupportSQLiteDatabase db)
      {
        // Stores the opened database in RoomDatabase's field and sets up the invalidation tracker
        // on it; Room's queries and change notifications rely on both after opening.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
      
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db)
      {
        // Always valid: the table's columns are not compared with createSql, so a table of another
        // shape opens without error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, identity, identity);
    SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context)
        .name(configuration.name)
        .callback(callback)
        .build();
    // The factory comes from Room's configuration; only the name and callback are set, so the file
    // is the one named in Room.databaseBuilder.
    return configuration.sqliteOpenHelperFactory.create(config);
  }
  
  @Override
  protected InvalidationTracker createInvalidationTracker()
  {
    // No shadow tables and no views; the tracker follows only this table.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), tableName());
  }
  
  @Override
  public void clearAllTables()
  {
    // Room's main-thread guard; a database built with allowMainThreadQueries passes it.
    assertNotMainThread();
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    try
    {
      beginTransaction();
      // Deletes the rows but keeps the table, so the schema and the stored identity stay.
      db.execSQL("DELETE FROM `" + tableName() + "`");
      setTransactionSuccessful();
    }
    finally
    {
      endTransaction();
      // This runs after the transaction ends. A full WAL checkpoint writes the changes into the
      // main file. VACUUM, which SQLite refuses inside a transaction, runs only when no outer
      // transaction is open.
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }
}
