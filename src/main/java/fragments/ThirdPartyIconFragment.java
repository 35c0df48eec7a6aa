/*
 * Lists the icon-theme packages found by ThemeIconLoader and opens the tapped one in
 * ThirdIconPackActivity. The icon picked there comes back through onActivityResult and is applied
 * by the hosting IconPickActivity. A package is shown as unlocked when the user has premium or its
 * name appears in the stored unlocked string. A locked one can be unlocked by an "unlock_apps" ad
 * through an AdDialogController created on first use. A separate AdManager fills the bottom banner
 * container, and onDestroy tears down both ad objects.
 */
package fragments;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevia.iconchanger.fixedview.FixedLinearLayoutManager;
import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.ThirdIconPackActivity;

import java.util.List;

import app.util.ToastCompat;

import app.ads.manager.AdDialogController;
import app.ads.manager.AdConfigManager;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import app.core.AppCore;

import app.shortcut.ThemeIconLoader;

import app.ui.ViewCacheFragment;

import billing.BillingManager;

import adapter.ThirdPartyAdapter;

import pure.iconchanger.shortcut.iconeditor.R;

public class ThirdPartyIconFragment extends ViewCacheFragment {
    public RecyclerView recyclerView;
    public RelativeLayout adContainer;
    public AppCompatTextView noticeView;

    /**
     * Set by both item handlers before the ad or the activity starts, so later callbacks unlock
     * whichever entry was tapped last. Unlocking does nothing while it is still null.
     */
    public ThemeIconLoader.AppEntry selectedPackage;
    public ThirdPartyAdapter adapter;

    public AdManager adLoader;
    /**
     * Created lazily on the first watch-ad tap. It stays null while the "unlock_apps" config is
     * missing or inactive.
     */
    public AdDialogController unlockAdLoader;

    private void setupPackageList() {
        adapter = new ThirdPartyAdapter(requireContext());
        recyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new ThirdPartyAdapter.ItemActionListener() {
            @Override
            public void onWatchAdClick(ThemeIconLoader.AppEntry item) {
                try{
                    selectedPackage = item;
                    // The controller is built on the first tap and reused afterwards. If the
                    // config is unavailable it stays null, and the tap only records the selection.
                    if (unlockAdLoader == null) setupUnlockAd();
                    if (unlockAdLoader != null) unlockAdLoader.showUnlockDialog();

                }catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(ThemeIconLoader.AppEntry item,AppCompatImageView icon) {
                try {
                    selectedPackage = item;
                    // The pack's label and package name travel as extras. Request code 17 is
                    // checked again in onActivityResult to recognise the reply, and the tapped
                    // icon is the shared element named apkIcon for the transition.
                    Intent intent = new Intent(requireActivity(), ThirdIconPackActivity.class);
                    intent.putExtra("name",item.getLabel());
                    intent.putExtra("packageName",item.getPackageName());
                    Bundle animation = ActivityOptions.makeSceneTransitionAnimation(requireActivity(), icon,"apkIcon").toBundle();
                    ThirdPartyIconFragment.this.startActivityForResult(intent, 17, animation);
                }catch (Exception e){e.printStackTrace();}
            }
        });

        List<ThemeIconLoader.AppEntry> packages = ThemeIconLoader.loadThemes(requireActivity());
        // With no packages, the list is hidden and the notice is shown instead, and the adapter is
        // left without items.
        if(packages.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            noticeView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        noticeView.setVisibility(View.GONE);
        boolean hasPremium = BillingManager.getInstance().hasPremium();
        String unlocked = AppCore.getInstance().getSettings().getUnlockedThirdParty();
        // An entry is marked selected when its package name occurs anywhere in the stored unlocked
        // string. With premium, every entry is marked.
        for (ThemeIconLoader.AppEntry e : packages) {
            if (hasPremium || unlocked.contains(e.getPackageName()))
                e.setSelected(true);
        }
        adapter.setItems(packages);
    }

    private void loadBottomAd() {
        try {
            AdConfig config = AdConfigManager.getInstance().getConfig("home_bottom");
            // An absent or inactive "home_bottom" config means no banner is loaded. Any exception
            // during setup is only printed.
            if (config == null || !config.isActive()) return;

            adLoader = new AdManager(requireActivity(), config, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                }

                // Failures are ignored, and no banner is added to the container.
                @Override
                public void onAdFailed(int errorCode, String message) {

                }

                @Override
                public void onAdReady() {
                    // The container is cleared before adding, so repeated ready callbacks do not stack
                    // banner views. The banner is full width and centred.
                    if (adLoader.getAdView() != null) {
                        adContainer.removeAllViews();
                        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        p.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adContainer.addView(adLoader.getAdView(), p);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The side margin comes from the ad_start_end_margin dimension and is set before
            // loading starts.
            adLoader.setBannerMargin(getResources().getDimensionPixelSize(R.dimen.ad_start_end_margin));
            adLoader.loadNextAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setupUnlockAd() {
        AdConfig config = AdConfigManager.getInstance().getConfig("unlock_apps");
        if (config != null && config.isActive()) {
            // The controller reports one boolean to onUnlockResult. True unlocks the selected
            // package, and false shows the preparing-ads-failed toast.
            unlockAdLoader = new AdDialogController(requireActivity(), config, (result) -> onUnlockResult(result));
        }
    }


    @Override
    public void onDestroy() {
        // This destroys the banner and, if an unlock controller was created, releases its ad.
        super.onDestroy();
        // The banner is destroyed through destroyAd.
        destroyAd();
        if (unlockAdLoader != null) unlockAdLoader.release();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        noticeView = view.findViewById(R.id.notice);
        adContainer = view.findViewById(R.id.ad_container);
        setupPackageList();
        loadBottomAd();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_third_party,container,false);
    }


    /**
     * Marks the tapped entry, saves its package name so setupPackageList treats it as unlocked
     * next time, and refreshes the whole list.
     */
    public final void unlockSelectedPackage() {
        if (selectedPackage != null) {
            selectedPackage.setSelected(true);
            AppCore.getInstance().getSettings().addUnlockedThirdParty(selectedPackage.getPackageName());
            // Also marks the entry in ThemeIconLoader.getThemes() with the same package name. Only
            // the first match is updated.
            for (ThemeIconLoader.AppEntry e : ThemeIconLoader.getThemes()) {
                if (e.getPackageName().equals(selectedPackage.getPackageName())) {
                    e.setSelected(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void onUnlockResult(boolean result) {
        if (result) {
            unlockSelectedPackage();
        } else {
            ToastCompat.showToast(getContext(), R.string.preparing_ads_failed, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the request made in onItemClick is handled. Its extras name
        // the package, component and drawable to load.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            try {
                String packageName = data.getStringExtra("packageName");
                String drawableName = data.getStringExtra("drawableName");
                String componentName = data.getStringExtra("componentName");
                Drawable drawable = ThemeIconLoader.loadDrawableFromPackage(requireContext(), packageName, componentName, drawableName);
                // A null drawable skips applying the icon, but the unlock flag below is still
                // honoured.
                if (drawable != null){
                   ((IconPickActivity) requireActivity()).applyDrawableIcon(drawable);
                }
                // The picker can return unlock=true, which unlocks the pack here without an ad. A
                // missing extra defaults to false.
                boolean isEligible = data.getBooleanExtra("unlock", false);
                if (isEligible) {
                   unlockSelectedPackage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when the banner was never created because its config was unavailable.
     */
    public void destroyAd(){
        if (adLoader!= null)adLoader.destroyAll();
    }

}
