package app.favorites;

/**
 * The channel favourites (table player_FavModel).
 */
public abstract class PlayerFavDatabase extends SingleTableDatabase
{
  public abstract FavoriteQueries favoriteDao();
}
