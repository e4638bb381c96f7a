/*
 * Runs when MainActivity's quit dialog is dismissed and chooses between leaving and asking for a
 * rating. The activity finishes when the praise prompt should not show or the user has already
 * praised. Otherwise the prompt is marked as shown and the grade dialog opens, leaving the
 * activity running.
 */
package com.lorvavel.vitiaz.weather.main;

import com.lorvavel.vitiaz.weather.function.grade.FiveStarPraiseManager;
import com.lorvavel.vitiaz.weather.function.grade.GradeDialogFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QuitDialogCallback implements Function0<Unit> {
    public final MainActivity activity;

    public QuitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        MainActivity mainActivity = activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        FiveStarPraiseManager.Companion preferences = FiveStarPraiseManager.Companion;
        Objects.requireNonNull(FiveStarPraiseManager.Companion.getInstance());
        if (!preferences.shouldShowPraise()) {
            mainActivity.finish();
        } else if (preferences.isPraised()) {
            mainActivity.finish();
        } else {
            // Marking before showing records that the prompt was shown.
            preferences.markShown();
            GradeDialogFragment.Companion.show(mainActivity.getSupportFragmentManager(), "sign_out");
        }
        return Unit.INSTANCE;
    }


}
