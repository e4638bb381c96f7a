/*
 * Base for a per-provider ad strategy bound to an AdsManager, taking the manager's application at
 * construction. Subclasses handle intents, load ads of a given type into a waterfall loader
 * handler and show on an activity. getProviderConfig looks up the manager's policy for the
 * subclass's provider, and release does nothing unless overridden.
 */
package ads.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.Envelope;
import app.proto.messages.ItemListMessage;

public abstract class AdsStrategy {
    public AdsManager parent;
    public Application application;

    public AdsStrategy(@NonNull AdsManager base) {
        application = base.application;
        parent = base;
    }

    public abstract boolean handleIntent(Intent intent);

    public void release() {

    }

    public abstract boolean load(MideVex.AdsType type, AdsRequestParams<?> adParams, Envelope config, int priority, WaterfallAdsLoader.LoaderHandler loader);

    public abstract MideVex.AdsProvider getProvider();

    public abstract boolean showOn(Activity activity);

    @Nullable
    public final ItemListMessage getProviderConfig() {
        final AdsManager manager = parent;
        final MideVex.AdsProvider provider = getProvider();
        // The lookup key is provider.value, and the result is nullable when the manager holds no
        // policy for that provider.
        return manager.adPolicies.get(provider.value);
    }
}
