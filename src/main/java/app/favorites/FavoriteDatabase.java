package app.favorites;

/**
 * The favourite builds (table FavModel).
 */
public abstract class FavoriteDatabase extends SingleTableDatabase
{
  public abstract FavoriteStore favoriteDao();
}
