/*
 * Shows the icons of one icon pack in a RecyclerView. The pack name is fixed at construction and
 * passed to every bind, where ThemeIconLoader resolves each entry's package and resource name into
 * a drawable from that pack before ImageLoader puts it in the row. setEntries replaces the whole
 * list and refreshes all rows, and a tap reports the entry bound to that row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import app.model.IconEntry;

import app.shortcut.ThemeIconLoader;

import pure.iconchanger.shortcut.iconeditor.R;

public class IconEntryAdapter extends RecyclerView.Adapter<IconEntryAdapter.IconEntryViewHolder> {
    public final List<IconEntry> entries = new ArrayList<>();
    public final Context context;
    /**
     * Shared by all rows; every entry's drawable is looked up inside this package.
     */
    public final String iconPackName;
    public OnIconEntryClickListener listener;

    public IconEntryAdapter(Context context, String iconPackName) {
        this.context = context;
        this.iconPackName = iconPackName;
    }

    public void bindEntry(IconEntryViewHolder holder, int position) {
        IconEntry entry = entries.get(position);
        holder.bind(context, iconPackName, entry, listener);
    }

    @NonNull
    @Override
    public IconEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon_pack, parent, false);
        return new IconEntryViewHolder(view);
    }

    public void setListener(OnIconEntryClickListener listener) {
        this.listener = listener;
    }

    /**
     * The items are copied into this adapter's own list, so later changes to the caller's list
     * only show after another setEntries call.
     */
    public void setEntries(List<IconEntry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull IconEntryViewHolder holder, int position) {
        bindEntry(holder, position);
    }

    public interface OnIconEntryClickListener {
        void onEntryClick(IconEntry entry);
    }

    public static class IconEntryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public OnIconEntryClickListener listener;
        public IconEntry entry;

        public IconEntryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            // Registered once per holder; the entry it reports changes with each bind as rows are
            // recycled.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (listener != null) {
                listener.onEntryClick(entry);
            }
        }

        public void bind(Context context, String iconPackName, IconEntry entry, OnIconEntryClickListener listener) {
            this.listener = listener;
            this.entry = entry;
            // The drawable is resolved again on every bind, including rebinds of recycled rows;
            // entry must be non-null since its getters are called directly.
            ImageLoader.loadDrawable(context, ThemeIconLoader.loadDrawableFromPackage(context, iconPackName, entry.getPackageName(), entry.getResourceName()), iconView);
        }
    }
}
