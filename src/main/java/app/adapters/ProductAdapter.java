/*
 * Feeds a RecyclerView with ProductItem rows, each showing a title, a Picasso-loaded image and a
 * price text. Tapping the row opens the product link through OpenLinkClickListener. The menu
 * button leads to showPopupMenu, whose PopupItemClickListener handles visit and share. As in the
 * build list, items is the shown list and allItems the unfiltered source; ProductFilter replaces
 * only items.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.main.AdManager;
import app.model.ProductItem;
import com.lorrabex.kodiapps.R;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements Filterable {

    public Context context;
    public List<ProductItem> items;
    /**
     * Starts as the same list object as items and is the only list ProductFilter searches, so a
     * filter always starts from the full set.
     */
    public List<ProductItem> allItems;
    /**
     * Kept so PopupMenuClickListener can hand it to showPopupMenu.
     */
    public RecyclerView recyclerView;

    public ProductAdapter(Context context, List<ProductItem> itemList,
                          RecyclerView recyclerView) {
        this.context = context;
        this.items = itemList;
        this.allItems = itemList;
        this.recyclerView = recyclerView;
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView popupButton;
        public TextView priceView;
        public TextView titleView;
        public RelativeLayout layout;
        public ImageView imageView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.imageTitleTV);
            imageView = itemView.findViewById(R.id.product_imageViewID);
            layout = itemView.findViewById(R.id.full_Pordct_Layot);
            priceView = itemView.findViewById(R.id.priceID);
            popupButton = itemView.findViewById(R.id.pop_optionID);
        }
    }

    @Override
    public Filter getFilter() {
        return new ProductFilter(this);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so every bind position indexes items.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        ProductItem item = items.get(position);

        holder.titleView.setText(item.getTitle());
        Picasso.get().load(item.getUrl()).into(holder.imageView, null);
        // The price text comes from getP and is shown as given.
        holder.priceView.setText(item.getP());

        // Listeners are rebuilt on each bind so recycled holders act on the item now bound, not on
        // an earlier one.
        holder.layout.setOnClickListener(new OpenLinkClickListener(this, item));
        holder.popupButton.setOnClickListener(new PopupMenuClickListener(this, holder, item));
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.product_layout, parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * Reacts to the two popup entries for one product. Visit counts the tap with AdManager, then
     * opens the link. Share sends plain text through a chooser. Any other menu id does nothing.
     */
    public class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
        public final ProductItem item;
        public final Context context;

        public PopupItemClickListener(ProductItem item, Context context,
                                      RecyclerView recyclerView) {
            this.item = item;
            this.context = context;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.pop_visitID:
                    AdManager.countAndShow();
                    openLink(item, context);
                    break;

                case R.id.pop_ShareID:
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "Download now";
                    // The fixed phrase goes into EXTRA_SUBJECT and the product link into
                    // EXTRA_TEXT, so the link is the message body that target apps show.
                    String shareSub = item.getLink();

                    intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    intent.putExtra(Intent.EXTRA_TEXT, shareSub);

                    // createChooser shows the app picker, titled "Share via", on every share
                    // instead of using a default app.
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                    break;
            }
            return false;
        }
    }

    /**
     * Builds a new PopupMenu anchored to the given view on each call. It inflates R.menu.popmenu
     * into it and binds a PopupItemClickListener for this item, so no menu state carries over
     * between taps.
     */
    void showPopupMenu(Context context, ImageView pop_menu,
                       ProductItem item, RecyclerView recyclerView) {
        PopupMenu popupMenu = new PopupMenu(context, pop_menu);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.popmenu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupItemClickListener(item, context, recyclerView));
        popupMenu.show();
    }

    /**
     * Fires an ACTION_VIEW intent for the link without counting an ad; the visit branch does that
     * counting before calling here.
     */
    private void openLink(ProductItem item, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
        context.startActivity(intent);
    }
}
