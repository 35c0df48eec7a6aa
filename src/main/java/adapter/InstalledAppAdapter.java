/*
 * Shows installed apps as icon-only rows with no search. setApps swaps in a new list and redraws,
 * binding hands each holder the app at its position plus the listener, and a row tap reports the
 * bound app. Unlike AppInfoAdapter, no label is shown and no icon view is passed back on click.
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

import app.model.InstalledAppInfo;

import pure.iconchanger.shortcut.iconeditor.R;

public class InstalledAppAdapter extends RecyclerView.Adapter<InstalledAppAdapter.InstalledAppViewHolder> {
    public final List<InstalledAppInfo> apps = new ArrayList<>();
    public final Context context;
    public OnInstalledAppClickListener listener;

    public InstalledAppAdapter(Context context) {
        this.context = context;
    }

    public void bindApp(InstalledAppViewHolder holder, int position) {
        InstalledAppInfo app = apps.get(position);
        holder.bind(context, app, listener);
    }

    @NonNull
    @Override
    public InstalledAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_installed_app, parent, false);
        return new InstalledAppViewHolder(view);
    }

    public void setListener(OnInstalledAppClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and copies the given items, so the caller's list stays separate; all rows are then
     * redrawn.
     */
    public void setApps(List<InstalledAppInfo> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InstalledAppViewHolder holder, int position) {
        bindApp(holder, position);
    }

    public interface OnInstalledAppClickListener {
        void onAppClick(InstalledAppInfo appInfo);
    }

    public static class InstalledAppViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public OnInstalledAppClickListener listener;
        public InstalledAppInfo appInfo;

        public InstalledAppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            // Registered once per holder; it reports the app from the latest bind.
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            if (listener != null) {
                listener.onAppClick(appInfo);
            }
        }

        public void bind(Context context, InstalledAppInfo appInfo, OnInstalledAppClickListener listener) {
            this.listener = listener;
            this.appInfo = appInfo;
            // appInfo must be non-null here, because there is no null check before getIcon is
            // called.
            ImageLoader.loadDrawable(context, appInfo.getIcon(), iconView);
        }
    }
}
