/* Stand-in for the Google Mobile Ads native-templates sample view (com.google.android.ads.nativetemplates), which no registry serves: only the members the app calls. */
package templates;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad's headline and call to action under the chosen template layout. */
public class NativeTemplateView extends LinearLayout {
    public NativeAd nativeAd;
    private int layoutResource;

    public NativeTemplateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setTemplateViewLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        removeAllViews();
        if (layoutResource != 0) {
            LayoutInflater.from(getContext()).inflate(layoutResource, this, true);
        }
        TextView headline = new TextView(getContext());
        headline.setText(nativeAd.getHeadline());
        addView(headline);
        TextView action = new TextView(getContext());
        action.setText(nativeAd.getCallToAction());
        addView(action);
    }
}
