/*
 * Shows a list of ThemeIconLoader.AppEntry rows, each with a label, an icon and a status icon, and
 * reports taps to one ItemActionListener. setItems replaces the whole list and redraws every row.
 * onBindViewHolder hands the entry and the current listener to the holder, which keeps both so its
 * click handlers report whichever entry the recycled row shows now. A selected entry shows a check
 * mark, and any other entry shows a watch-video icon that calls onWatchAdClick.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import app.shortcut.ThemeIconLoader;

import pure.iconchanger.shortcut.iconeditor.R;

public class ThirdPartyAdapter extends RecyclerView.Adapter<ThirdPartyAdapter.ThirdPartyViewHolder> {

    /**
     * The adapter's own copy of the entries, filled by setItems, so later changes to the caller's
     * list are not seen until the next setItems call.
     */
    private final List<ThemeIconLoader.AppEntry> items = new ArrayList<>();
    private final Context context;
    /**
     * May stay null, and every click path checks it before calling. A listener set after rows are
     * bound reaches them only when they are bound again, because each holder keeps the listener it
     * got in bind.
     */
    private ItemActionListener listener;

    public ThirdPartyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ThirdPartyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_third_party, parent, false);
        return new ThirdPartyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThirdPartyViewHolder holder, int position) {
        ThemeIconLoader.AppEntry item = items.get(position);
        holder.bind(context, item, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears, then copies, then notifyDataSetChanged redraws every row, since no per-item change
     * is computed. A null list throws from addAll after the old entries are already gone.
     */
    public void setItems(List<ThemeIconLoader.AppEntry> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface ItemActionListener {
        void onWatchAdClick(ThemeIconLoader.AppEntry item);

        void onItemClick(ThemeIconLoader.AppEntry item, AppCompatImageView icon);
    }

    public static class ThirdPartyViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;
        private final AppCompatTextView name;
        private final AppCompatImageView watchAdIcon;
        private ThemeIconLoader.AppEntry item;
        private ItemActionListener listener;

        public ThirdPartyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            watchAdIcon = itemView.findViewById(R.id.watch_ad);
            // Registered once per holder. The handler reads the item and listener fields at tap
            // time, so it follows whatever bind last stored.
            itemView.setOnClickListener(this::onItemClicked);
        }

        /**
         * A tap on the whole row goes to onItemClick, passing this row's icon view along with
         * the item.
         */
        private void onItemClicked(View v) {
            if (listener != null) {
                listener.onItemClick(item, icon);
            }
        }

        public void bind(Context context, ThemeIconLoader.AppEntry item, ItemActionListener listener) {
            this.listener = listener;
            this.item = item;
            name.setText(item.getLabel());
            ImageLoader.loadDrawable(context, item.getIcon(), icon);
            // Both branches set the status image and its click listener, because a recycled holder
            // may still carry the other branch's state. For a selected entry the listener is
            // cleared, so a tap on the check mark does nothing.
            if (item.isSelected()) {
                watchAdIcon.setOnClickListener(null);
                watchAdIcon.setImageResource(R.drawable.check_circle_24px);
            } else {
                watchAdIcon.setImageResource(R.mipmap.ic_watch_video);
                // The lambda captures the listener and item passed to this bind call, not the
                // fields.
                watchAdIcon.setOnClickListener((v) -> {
                    if (listener != null) {
                        listener.onWatchAdClick(item);
                    }
                });
            }
        }
    }
}
