/*
 * Shares one JSON factory and one HTTP transport across all callers and builds multiplayer API
 * clients from them. getMultiplayerApiServiceHandle builds a new client on each call and reads
 * ROOT_URL at that moment, so changing ROOT_URL affects only clients built afterwards.
 */
package com.elnetix.coreservices.multiplayer;

import com.appspot.elnetix_core_services.twopxmobcoreservicesmultiplayer.Twopxmobcoreservicesmultiplayer;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

public class AppConstants {
    public static final JsonFactory JSON_FACTORY = new AndroidJsonFactory();
    public static final HttpTransport HTTP_TRANSPORT = AndroidHttp
            .newCompatibleTransport();
    /**
     * Root URL of the multiplayer back end; the client's own default unless set.
     */
    public static String ROOT_URL = Twopxmobcoreservicesmultiplayer.DEFAULT_ROOT_URL;

    public static Twopxmobcoreservicesmultiplayer getMultiplayerApiServiceHandle() {
        Twopxmobcoreservicesmultiplayer.Builder builder = new Twopxmobcoreservicesmultiplayer.Builder(
                HTTP_TRANSPORT, JSON_FACTORY, null);
        // ROOT_URL is read here rather than captured once, so the current value applies to this
        // client.
        builder.setRootUrl(ROOT_URL);
        return builder.build();
    }
}
