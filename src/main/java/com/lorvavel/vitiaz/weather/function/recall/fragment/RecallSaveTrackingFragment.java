/*
 * Sends two analytics events for a recall dialog's save prompt: a click event tagged with a
 * click_type, and a show event. Both read the current values of the host view model's recall info
 * and recall state, and require the state's close-detainment entity. RecallUtil.putShowParams
 * fills the shared parameters into an ordered map, which is passed with a fixed event name to
 * ProtoRequestConverter.A. The five one-line methods below all forward to trackSaveClick
 * unchanged.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel;
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil;
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData;
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallDialogCloseDetainmentEntity;
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallDialogConfigEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RecallSaveTrackingFragment extends BaseRecallFragment {
    /**
     * Builds the click event. The map starts with click_type, then putShowParams adds the entries
     * taken from the recall info and close-detainment entity. LinkedHashMap keeps that insertion
     * order.
     */
    public final void trackSaveClick(String clickType) {
        RecallHostViewModel viewModel;
        // A failure to obtain the view model is printed and treated as null, so the method returns
        // without an event instead of throwing.
        try {
            viewModel = getRecallViewModel();
        } catch (Exception e) {
            e.printStackTrace();
            viewModel = null;
        }
        // Each guard ends the call silently: a missing view model, recall info value, recall state
        // value or close-detainment entity means no event is sent.
        if (viewModel != null) {
            RecallData recallInfo = viewModel.getRecallInfo().getValue();
            if (recallInfo != null) {
                RecallDialogConfigEntity recallState = viewModel.getRecallState().getValue();
                if (recallState != null) {
                    RecallDialogCloseDetainmentEntity recallDialogCloseDetainmentEntity = recallState.getCloseDetainment();
                    if (recallDialogCloseDetainmentEntity != null) {
                        RecallUtil recallUtil = RecallUtil.INSTANCE;
                        Map<String, Object> params = new LinkedHashMap<>();
                        params.put("click_type", clickType);
                        recallUtil.putShowParams(params, recallInfo, recallDialogCloseDetainmentEntity);
                        // The event name is fixed, so different save-button clicks are told apart
                        // only by click_type in the params.
                        coil.request.ProtoRequestConverter.A("event_recall_dialog_save_click", params, null);
                    }
                }
            }
        }
    }

    /** The names the click dispatchers call for trackSaveClick. */
    public final void sendEvent(String clickType) {
        trackSaveClick(clickType);
    }

    public final void logClick(String clickType) {
        trackSaveClick(clickType);
    }

    public final void trackClick(String clickType) {
        trackSaveClick(clickType);
    }

    public final void reportClick(String clickType) {
        trackSaveClick(clickType);
    }

    public final void openFeature(String clickType) {
        trackSaveClick(clickType);
    }

    /**
     * Uses the same lookup chain and guards as trackSaveClick. The difference is that the map
     * holds only putShowParams entries and the event name ends in save_show.
     */
    public final void trackSaveShow() {
        RecallHostViewModel viewModel;
        try {
            viewModel = getRecallViewModel();
        } catch (Exception e) {
            e.printStackTrace();
            viewModel = null;
        }
        if (viewModel != null) {
            RecallData recallInfo = viewModel.getRecallInfo().getValue();
            if (recallInfo != null) {
                RecallDialogConfigEntity recallState = viewModel.getRecallState().getValue();
                if (recallState != null) {
                    RecallDialogCloseDetainmentEntity recallDialogCloseDetainmentEntity = recallState.getCloseDetainment();
                    if (recallDialogCloseDetainmentEntity != null) {
                        RecallUtil recallUtil = RecallUtil.INSTANCE;
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        recallUtil.putShowParams(params, recallInfo, recallDialogCloseDetainmentEntity);
                        coil.request.ProtoRequestConverter.A("event_recall_dialog_save_show", params, null);
                    }
                }
            }
        }
    }
}
