/*
 * Shows the bundled icon assets in a four-column grid and hands a tapped asset to the host
 * activity. setupRecycler builds the adapter, wires onIconPicked as its listener, and then fills
 * it with IconLoader.listIconItems.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevia.iconchanger.fixedview.FixedGridLayoutManager;
import com.calnevia.iconchanger.ui.IconPickActivity;

import app.model.IconAsset;

import app.shortcut.IconLoader;

import adapter.IconPackAdapter;

import app.tracking.CrashReporter;
import app.ui.ViewCacheFragment;

import pure.iconchanger.shortcut.iconeditor.R;

public class IconPackFragment extends ViewCacheFragment {
    RecyclerView recyclerView;
    private IconPackAdapter adapter;

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_pack, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        setupRecycler();
    }

    /**
     * Only an IconPickActivity host receives the asset. With any other host, or with a detached
     * fragment, the tap does nothing. Exceptions from loading are recorded with CrashReporter and
     * do not propagate.
     */
    private void onIconPicked(IconAsset item) {
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof IconPickActivity) {
                ((IconPickActivity) activity).loadIconFromAsset(item);
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
        }
    }

    private void setupRecycler() {
        adapter = new IconPackAdapter(getContext());
        recyclerView.setLayoutManager(new FixedGridLayoutManager(getContext(), 4));
        // Declares that the RecyclerView's own size does not depend on adapter content, so item
        // changes need not trigger a relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this::onIconPicked);
        // The list is loaded on the calling thread, which here is the main thread during view
        // creation.
        adapter.setIconPacks(IconLoader.listIconItems(getContext()));
    }
}
