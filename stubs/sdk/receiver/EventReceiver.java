/* Stand-in for the Firebase analytics connector's listener (firebase-measurement-connector) under the name the
   app's event forwarders cast their sink to. */
package receiver;

import connector.EventConnector;

public interface EventReceiver extends EventConnector.Listener {
}
