package com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion;

/**
 * Twopxmobcoreservicescrosspromotion request initializer for setting properties like key and
 * userIp.
 */
public class TwopxmobcoreservicescrosspromotionRequestInitializer extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {
}
