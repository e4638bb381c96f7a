/* Stand-in for the Firebase analytics connector (firebase-measurement-connector) under the name the app's
   bridge uses: the listener that receives the forwarded measurement events. */
package connector;

import android.os.Bundle;

public interface EventConnector {
    interface Listener {
        void onEvent(int type, Bundle data);
    }
}
