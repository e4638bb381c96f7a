/*
 * Screen shown when no city is chosen, offering two ways to add one: a button that leads to the
 * city chooser and a layout that opens the map point picker. Outside the recall path, the button
 * always goes through the standalone ad helper first, and the map does so only when ads are
 * enabled for its page. initView wires both handlers, pads the root below the status bar and loads
 * a bottom banner ad into frameLayout.
 */
package com.lorvavel.vitiaz.weather.home.details;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenralix.matrix.SystemInfo;
import com.lorvavel.vitiaz.weather.common.base.BaseFragment;
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper;
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;

import app.binding.BottomAddCityBaseBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util.AppLockHelper;
import kotlin.reflect.SharedHelpers;

public class AddCityNoticeFragment extends BaseFragment<LocationViewModel, BottomAddCityBaseBinding> {

    /**
     * Static, so the ad callbacks can reuse it. A detached fragment has no context, and the check
     * keeps requireContext from throwing.
     */
    public static void openMap(AddCityNoticeFragment fragment) {
        if (fragment.getContext() != null) {
            fragment.startActivity(new Intent(fragment.requireContext(), ChoosePointMapActivity.class));
        }
    }

    @Override
    public final int getBindLayout() {
        return com.lorvavel.vitiaz.R.layout.fragment_addcity_notice_layout;
    }

    @Override
    @NonNull
    public final Class<LocationViewModel> getViewModelClass() {
        return LocationViewModel.class;
    }

    @Override
    public final void initView() {
        ((BottomAddCityBaseBinding) this.binding).rootLayout.setPadding(0, SystemInfo.getStatusBarHeight(((BottomAddCityBaseBinding) this.binding).rootLayout.getContext()), 0, 0);
        ((BottomAddCityBaseBinding) this.binding).bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddCityNoticeFragment fragment = AddCityNoticeFragment.this;
                // Clicks are dropped unless AppLockHelper.Companion.allowClick() permits them.
                if (AppLockHelper.Companion.allowClick()) {
                    SharedHelpers.y0("event_add_city_click", "location", "home_slide");
                    // From recall the chooser opens at once, with no ad shown.
                    if (fragment.getActivity() instanceof MainActivity && ((MainActivity) fragment.getActivity()).isFromRecall()) {
                        if (fragment.getActivity() instanceof MainActivity) {
                            ChooseCityActivity.startForAddCity(fragment.getActivity());
                            return;
                        }
                        return;
                    }
                    // MainActivity gets the page name through prefixPageName; any other host uses
                    // plain add_city_standalone. OpenCityChooserAction runs as the first callback,
                    // and no second callback is given.
                    AdsHelper.INSTANCE.showStandaloneAdsWithLoading(fragment.requireActivity(), fragment.requireActivity() instanceof MainActivity ? ((MainActivity) fragment.requireActivity()).prefixPageName("add_city_standalone") : "add_city_standalone", new OpenCityChooserAction(fragment), (Function0<Unit>) null);
                }
            }
        });
        ((BottomAddCityBaseBinding) this.binding).selectMapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // From recall the map opens at once, before the SharedHelpers.y0 call and any ad.
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isFromRecall()) {
                    openMap(AddCityNoticeFragment.this);
                    return;
                }

                SharedHelpers.y0("event_map_click", null, null);
                // When ads are disabled for this page key, the map opens directly.
                if (AdsHelper.INSTANCE.isAdsEnabled(SharedHelpers.A0("map_page_standalone"), getContext())) {
                    // The first callback opens the map; the second calls recordAdsShown with the
                    // same page key.
                    AdsHelper.INSTANCE.showStandaloneAdsWithLoading(requireActivity(), SharedHelpers.A0("map_page_standalone"), new Function0<Unit>() {
                        @Override
                        public final Unit invoke() {
                            openMap(AddCityNoticeFragment.this);
                            return Unit.INSTANCE;
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public final Unit invoke() {
                            AdsHelper.INSTANCE.recordAdsShown(requireContext(), SharedHelpers.A0("map_page_standalone"));
                            return Unit.INSTANCE;
                        }
                    });
                } else {
                    openMap(AddCityNoticeFragment.this);
                }
            }

        });
        // The banner key comes from SharedHelpers.A0, as in the click handlers.
        loadBottomBannerAD(((BottomAddCityBaseBinding) this.binding).frameLayout, SharedHelpers.A0("not_choose_city_native_express"));
    }
}
