/*
 * Shows the home menu as rows of an icon resource and a name from HomeItem, and dispatches taps by
 * row position. Positions 0, 1, 4, 5 and 8 reopen MainActivity with an int extra "k" of 5, 1, 2, 3
 * and 4. Position 2 launches the Kodi app when it is installed, position 6 runs a DownloadTask,
 * and position 9 clears the cache directory after a one-second wait behind a progress dialog. Each
 * handled position calls AdManager.countAndShow first, and any other position does nothing.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.main.AdManager;
import app.main.DownloadTask;
import app.model.HomeItem;
import com.lorrabex.kodiapps.R;
import com.lorrabex.kodiapps.activity.MainActivity;

import java.io.File;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<HomeItem> items;
    /**
     * Kept as a field so the delayed runnable for the cache-clearing row can dismiss the dialog it
     * showed.
     */
    public ProgressDialog progressDialog;

    public HomeAdapter(Context context, List<HomeItem> items, RecyclerView recyclerView, AppCompatActivity activity) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new HomeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.home_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
        // getImage supplies a drawable resource id, not a URL, so no image loading library is
        // involved here.
        homeViewHolder.iconView.setImageResource(this.items.get(i).getImage());
        homeViewHolder.nameView.setText(this.items.get(i).getName());
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.imageView);
            this.nameView = itemView.findViewById(R.id.nameTxtId);
            // Registered once per holder. The position is read at tap time, so a recycled holder
            // acts for the row it currently shows. getAdapterPosition returns -1 when the holder
            // has no position, and then no branch matches.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = HomeViewHolder.this.getAdapterPosition();
                    // The checks are separate ifs rather than else-ifs, but a given position can
                    // match only one of them.
                    if (position == 0) {
                        AdManager.countAndShow();
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("k", 5));
                    }
                    // Stays true unless the package lookup below fails; only position 2 reads it.
                    boolean exists = true;
                    if (position == 1) {
                        AdManager.countAndShow();
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("k", 1));
                    }
                    if (position == 2) {
                        AdManager.countAndShow();
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            // Serves as an install check: the lookup throws NameNotFoundException
                            // when no package with this name is installed, and only whether it
                            // throws matters here.
                            packageManager.getPackageInfo("org.xbmc.kodi", PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            exists = false;
                        }
                        if (exists) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("org.xbmc.kodi");
                            context.startActivity(launchIntent);
                        } else {
                            Toast.makeText(context, "Install kodi player", Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (position == 4) {
                        AdManager.countAndShow();
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("k", 2));
                    }
                    if (position == 5) {
                        AdManager.countAndShow();
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("k", 3));
                    }
                    if (position == 6) {
                        AdManager.countAndShow();
                        new DownloadTask(context, "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/exo-tv.apk?alt=media&token=YOUR_DOWNLOAD_TOKEN").execute(new String[]{"https://downloads.example/wp-content/uploads/2020/07/tvexo.zip"});
                    }
                    if (position == 8) {
                        AdManager.countAndShow();
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("k", 4));
                    }
                    if (position == 9) {
                        AdManager.countAndShow();
                        // Not cancelable, so the dialog stays up until the delayed runnable
                        // dismisses it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("Please wait....");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // The Handler is created on the UI thread, where click callbacks run. The
                        // runnable, including the deletion, therefore also runs there, 1000 ms
                        // later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // Wipe everything in the app's cache directory except "lib";
                                // databases and preferences stay.
                                File file = context.getCacheDir();
                                if (file.exists()) {
                                    String[] children = file.list();
                                    for (String s : children) {
                                        if (!s.equals("lib")) {
                                            deleteRecursively(new File(file, s));
                                            // Logged for each entry attempted. The return value of
                                            // deleteRecursively is ignored, so the line appears
                                            // even if deletion stopped partway.
                                            Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/cache/" + s + " DELETED *******************");
                                        }

                                    }
                                }
                                // Shown after the loop in every case, including when the cache
                                // directory does not exist.
                                Toast.makeText(context, "Cache is cleared", Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);
                    }
                }
            });
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. For a directory d
     * holding a.txt and sub/b.txt, it deletes a.txt, b.txt, sub, then d, with sibling order
     * following list(). The first failure returns false at once and leaves the remaining entries
     * in place. A plain file goes straight to delete.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursively(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }
}
