package com.obvefen.api.message.notification.service;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.obvefen.core.b.a;

/**
 * GCMInstanceIDListenerService is a GCM InstanceIDListenerService class
 * that receives instance ID token refreshes from the Google GCM APIs
 * and passes them on to the SDK.
 */
public class GCMInstanceIDListenerService extends InstanceIDListenerService {
    private static final String TAG = "ObveFen.InstanceID";

    /**
     * {@inheritDoc}
     */
    @Override
    public void onTokenRefresh() {
        // The token refresh is forwarded with no arguments and nothing here reads or stores the
        // new token.
        a.ba();
    }
}
