/*
 * Completes PlayerFavDatabase for the player_FavModel table: SingleTableDatabase receives its name
 * and CREATE statement, and favoriteDao lazily builds one FavoriteQueries per database instance.
 */
package app.favorites;

/**
 * What Room's annotation processor would generate for PlayerFavDatabase; Room loads it by name.
 */
public final class PlayerFavDatabase_Impl extends PlayerFavDatabase
{
  private volatile FavoriteQueries favoriteQueries;
  
  @Override
  protected String tableName()
  {
    return "player_FavModel";
  }
  
  @Override
  protected String createSql()
  {
    // id_chaine is the primary key, so each channel id can be stored once.
    return "CREATE TABLE IF NOT EXISTS `player_FavModel` (`id_chaine` INTEGER PRIMARY KEY NOT NULL, `logoUrl` TEXT, `path` TEXT, `title` TEXT)";
  }
  
  @Override
  public FavoriteQueries favoriteDao()
  {
    // Same double-checked locking as FavoriteDatabase_Impl, so concurrent first calls still share
    // one instance.
    if (favoriteQueries == null) {
      synchronized (this) {
        if (favoriteQueries == null) {
          favoriteQueries = new FavoriteDao(this);
        }
      }
    }
    return favoriteQueries;
  }
}
