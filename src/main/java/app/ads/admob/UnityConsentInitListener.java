/*
 * Runs after Google Mobile Ads initialization and passes the consent setting to the Unity Ads SDK
 * once its mediation adapter reports ready. It walks every adapter status. Only an entry whose key
 * contains UnityMediationAdapter and whose state is READY causes the visible flag of the
 * provider's consent pair to be written to Unity metadata under user.nonbehavioral. Other adapters
 * and non-ready states have no effect.
 */
package app.ads.admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.unity3d.ads.metadata.MetaData;

import app.proto.messages.IntBoolPair;
import app.proto.messages.ItemListMessage;

import java.util.Map;

public final class UnityConsentInitListener implements OnInitializationCompleteListener {
    public final AdmobProvider provider;
    public final ItemListMessage config;

    public UnityConsentInitListener(AdmobProvider provider, ItemListMessage itemListMessage) {
        this.provider = provider;
        config = itemListMessage;
    }

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap().entrySet()) {
            final String key = entry.getKey();
            final AdapterStatus value = entry.getValue();
            if (value.getInitializationState() == AdapterStatus.State.READY) {
                value.getInitializationState().name();
                if (key.contains("UnityMediationAdapter")) {
                    // Forward the consent flag to the Unity Ads SDK
                    IntBoolPair consent = config.valueCase == 7 ? (IntBoolPair) config.value : null;
                    MetaData metaData = new MetaData(provider.application);
                    metaData.set("user.nonbehavioral", consent.visible);
                    // The value takes effect in the Unity SDK only once it is committed.
                    metaData.commit();
                }
            } else {
                value.getInitializationState().name();
                value.getDescription();
            }
        }
    }
}
