package androidx.core.view;

import com.lorvavel.vitiaz.weather.home.HomeViewModel;
import com.lorvavel.vitiaz.weather.home.SetLocationsTask;
import com.lorvavel.vitiaz.weather.util.ThreadUtil;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

/**
 * Shared Runnable dispatcher: the int picks the job, the object is its owner. Branch 3 loads the
 * saved cities off the main thread (HomeViewModel.loadLocations) and posts them to the main thread.
 */
public final class i_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                HomeViewModel viewModel = (HomeViewModel) owner;
                ThreadUtil.runOnMain(new SetLocationsTask(viewModel, WeatherUtil.INSTANCE.getAllTitlesInner()));
                break;
            }
            default:
                break;
        }
    }
}
