// Plain stand-in for the native-ad adapter library (not served here): it wraps the app's adapter,
// shows its rows unchanged (no ads) and passes on its data-set changes.
package r2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class c_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped;

    public c_2(a_2 params) {
        this.wrapped = params.adapter;
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    /** The builder's parameters: ad unit id, wrapped adapter, layout name and ad interval c. */
    public static class a_2 {
        public String adUnitId;
        public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
        public String layout;
        public int c;
    }

    public static class b_2 {
        public final a_2 a = new a_2();

        @SuppressWarnings("unchecked")
        public static b_2 b(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            b_2 builder = new b_2();
            builder.a.adUnitId = adUnitId;
            builder.a.adapter = adapter;
            builder.a.layout = layout;
            return builder;
        }

        public c_2 a() {
            return new c_2(a);
        }
    }
}
