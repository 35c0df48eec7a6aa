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

import app.model.IconAsset;

import pure.iconchanger.shortcut.iconeditor.R;

public class IconPackAdapter extends RecyclerView.Adapter<IconPackAdapter.IconPackViewHolder> {
    public final List<IconAsset> iconPacks = new ArrayList<>();
    public final Context context;
    public OnIconPackClickListener listener;

    public IconPackAdapter(Context context) {
        this.context = context;
    }

    public void bindIconPack(IconPackViewHolder holder, int position) {
        IconAsset iconPack = iconPacks.get(position);
        holder.bind(context, iconPack, listener);
    }

    @NonNull
    @Override
    public IconPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_icon_pack, parent, false);
        return new IconPackViewHolder(view);
    }

    public void setListener(OnIconPackClickListener listener) {
        this.listener = listener;
    }

    /**
     * The given items are copied into the adapter's own list, then every row is redrawn.
     */
    public void setIconPacks(List<IconAsset> iconPacks) {
        this.iconPacks.clear();
        this.iconPacks.addAll(iconPacks);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return iconPacks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull IconPackViewHolder holder, int position) {
        bindIconPack(holder, position);
    }

    public interface OnIconPackClickListener {
        void onIconPackClick(IconAsset entry);
    }

    public static class IconPackViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public OnIconPackClickListener listener;
        public IconAsset iconPack;

        public IconPackViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            // Set once per holder; the reported pack follows whatever bind ran last.
            itemView.setOnClickListener(this::onItemClick);
        }

        /**
         * Without a listener a tap does nothing.
         */
        private void onItemClick(View view) {
            if (listener != null) {
                listener.onIconPackClick(iconPack);
            }
        }

        public void bind(Context context, IconAsset iconPack, OnIconPackClickListener listener) {
            this.listener = listener;
            this.iconPack = iconPack;
            ImageLoader.loadUrl(context, "file:///android_asset/" + this.iconPack.getFileName(), iconView);
        }
    }
}
