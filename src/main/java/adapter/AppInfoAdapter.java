/*
 * Feeds a RecyclerView with installed apps and narrows them by a case-insensitive label search.
 * Added apps go into a master list and a visible list together; filter rebuilds the visible list
 * from the master, and item count and binding read only the visible list. Each view holder keeps
 * the app and listener from its latest bind, so a tap reports the app shown at that moment along
 * with its icon view.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import app.model.InstalledAppInfo;

import pure.iconchanger.shortcut.iconeditor.R;

public class AppInfoAdapter extends RecyclerView.Adapter<AppInfoAdapter.AppViewHolder> {
    public final List<InstalledAppInfo> allApps = new ArrayList<>();
    /**
     * Visible subset in master order; RecyclerView positions index this list, not allApps.
     */
    public final List<InstalledAppInfo> filteredApps = new ArrayList<>();
    public final Context context;
    public OnAppClickListener listener;

    public AppInfoAdapter(Context context) {
        this.context = context;
    }

    public void filter(String query) {
        if (TextUtils.isEmpty(query)) {
            // filteredApps is only ever built from allApps, so equal sizes mean nothing is hidden
            // and the rebuild and refresh can be skipped.
            if (filteredApps.size() != allApps.size()) {
                filteredApps.clear();
                filteredApps.addAll(allApps);
                notifyDataSetChanged();
            }
            return;
        }
        filteredApps.clear();
        // Both sides are lowercased, e.g. query "Map" matches the label "My Maps" because "map" is
        // inside "my maps".
        query = query.toLowerCase();
        for (InstalledAppInfo app : allApps) {
            if (app.getLabel().toLowerCase().contains(query)) {
                filteredApps.add(app);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_info, parent, false);
        return new AppViewHolder(view);
    }

    public void setListener(OnAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredApps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        bindApp(holder, position);
    }

    public void bindApp(AppViewHolder holder, int position) {
        InstalledAppInfo app = filteredApps.get(position);
        holder.bind(context, app, listener);
    }

    public void addApps(List<InstalledAppInfo> apps) {
        // An empty batch triggers no refresh; otherwise the apps go into both lists without being
        // checked against any earlier query.
        if (!apps.isEmpty()) {
            allApps.addAll(apps);
            filteredApps.addAll(apps);
            notifyDataSetChanged();
        }
    }

    public interface OnAppClickListener {
        void onAppClick(InstalledAppInfo appInfo, ImageView imageView);
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView nameView;
        public AppCompatImageView iconView;
        public OnAppClickListener listener;
        public InstalledAppInfo appInfo;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            iconView = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this::onItemClick);
        }

        public final void onItemClick(View view) {
            if (listener != null) {
                listener.onAppClick(appInfo, iconView);
            }
        }

        /**
         * Listener and app are stored even for a null app, but text and icon are only updated when
         * it is non-null, so a null item keeps the recycled row's old views.
         */
        public void bind(Context context, InstalledAppInfo appInfo, OnAppClickListener listener) {
            this.listener = listener;
            this.appInfo = appInfo;
            if (appInfo != null) {
                nameView.setText(appInfo.getLabel());
                ImageLoader.loadDrawable(context, appInfo.getIcon(), iconView);
            }
        }
    }
}
