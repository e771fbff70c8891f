/*
 * FavoriteBuildStore implements these; its isFavorite answers 1 or 0 rather than a boolean.
 */
package app.favorites;

import app.model.Build2;

import java.util.List;

/**
 * The favourite builds' queries.
 */
public interface FavoriteStore
{
  void insertBuild(Build2 build);
  
  void deleteBuild(Build2 build);
  
  int isFavorite(int id);
  
  List<Build2> getAll();
}
