/*
 * Completes FavoriteDatabase for the FavModel table: it gives SingleTableDatabase the table name
 * and CREATE statement, and hands out one FavoriteBuildStore per database instance.
 */
package app.favorites;

/**
 * What Room's annotation processor would generate for FavoriteDatabase; Room loads it by name.
 */
public final class FavoriteDatabase_Impl extends FavoriteDatabase
{
  private volatile FavoriteStore favoriteStore;
  
  @Override
  protected String tableName()
  {
    return "FavModel";
  }
  
  @Override
  protected String createSql()
  {
    return "CREATE TABLE IF NOT EXISTS `FavModel` (`id` INTEGER PRIMARY KEY NOT NULL, `name` TEXT, `link` TEXT, `url` TEXT, `mb` TEXT)";
  }
  
  @Override
  public FavoriteStore favoriteDao()
  {
    // Double-checked locking: the volatile field lets callers skip the lock once the store exists,
    // and the second check inside the lock stops two first callers from each building one.
    if (favoriteStore == null) {
      synchronized (this) {
        if (favoriteStore == null) {
          favoriteStore = new FavoriteBuildStore(this);
        }
      }
    }
    return favoriteStore;
  }
}
