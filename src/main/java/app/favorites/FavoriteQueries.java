package app.favorites;

import app.model.FavoriteChannel;

/**
 * The channel favourites' queries, as the channel grid calls them.
 */
public interface FavoriteQueries
{
  void insertFav(FavoriteChannel channel);
  
  void deleteFav(FavoriteChannel channel);
  
  int existsById(int id);
}
