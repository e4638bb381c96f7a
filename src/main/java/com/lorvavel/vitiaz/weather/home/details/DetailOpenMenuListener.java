/*
 * Click handler that opens the host MainActivity's settings dialog. With no activity or another
 * host type, the instanceof check fails and nothing happens.
 */
package com.lorvavel.vitiaz.weather.home.details;

import android.view.View;

import com.lorvavel.vitiaz.weather.main.MainActivity;

public final class DetailOpenMenuListener implements View.OnClickListener {

    public final DetailsHostFragment owner;

    public DetailOpenMenuListener(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.getActivity() instanceof MainActivity) {
            ((MainActivity) this.owner.getActivity()).showSettingsDialog();
        }
    }
}
