package app.favorites;

import android.database.Cursor;

import app.model.FavoriteChannel;

import h1.b_2;
import h1.c_2;
import h1.j_2;
import h1.l_2;

import m1.e_2;

public final class FavoriteDao
  implements FavoriteQueries
{
  public final b_2 deleteAdapter;
  public final j_2 _db;
  public final c_2 insertAdapter;
  
  public FavoriteDao(j_2 database)
  {
    this._db = database;
    // Parameter indexes follow the column order of the INSERT. Nullable text fields bind SQL NULL
    // explicitly because bindString rejects null.
    this.insertAdapter = new c_2(database)
    {
      @Override
      public void d(e_2 statement, Object item)
      {
        FavoriteChannel channel = (FavoriteChannel) item;
        statement.k.bindLong(1, channel.getId_chaine());
        if (channel.getLogoUrl() == null) {
          statement.k.bindNull(2);
        } else {
          statement.k.bindString(2, channel.getLogoUrl());
        }
        if (channel.getPath() == null) {
          statement.k.bindNull(3);
        } else {
          statement.k.bindString(3, channel.getPath());
        }
        if (channel.getTitle() == null) {
          statement.k.bindNull(4);
        } else {
          statement.k.bindString(4, channel.getTitle());
        }
      }
      
      @Override
      public String b()
      {
        // On a constraint conflict the statement aborts instead of replacing the stored row.
        return "INSERT OR ABORT INTO `player_FavModel`(`id_chaine`,`logoUrl`,`path`,`title`) VALUES (?,?,?,?)";
      }
    };
    this.deleteAdapter = new b_2(database)
    {
      @Override
      public void d(e_2 statement, Object item)
      {
        statement.k.bindLong(1, ((FavoriteChannel) item).getId_chaine());
      }
      
      @Override
      public String b()
      {
        return "DELETE FROM `player_FavModel` WHERE `id_chaine` = ?";
      }
    };
  }
  
  // Returns 1 when a favorite with this id exists, otherwise 0.
  public int existsById(int id)
  {
    // SQLite matches table names case-insensitively, so this reads the same table the adapters
    // write. EXISTS always yields one row holding 0 or 1.
    l_2 query = l_2.c("SELECT EXISTS (SELECT 1 FROM Player_FavModel WHERE id_chaine=?)", 1);
    query.B(1, id);
    Cursor cursor = this._db.k(query);
    try
    {
      if (cursor.moveToFirst()) {
        id = cursor.getInt(0);
      } else {
        id = 0;
      }
      return id;
    }
    finally
    {
      cursor.close();
      query.N();
    }
  }
}
