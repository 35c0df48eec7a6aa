/*
 * Builds the fragment's view once through the subclass's createView, caches it in rootView, and
 * returns the same instance from later onCreateView calls, so its state lasts across view
 * recreation.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class ViewCacheFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates; each later call reuses rootView.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
        } else {
            // Reuse the cached view: detach it from its previous parent first
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // getParent is null when the view is not attached; a view that still has a parent
            // cannot be added to a new container.
            if(parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public abstract View createView(LayoutInflater inflater,final ViewGroup container,Bundle savedInstanceState);

}
