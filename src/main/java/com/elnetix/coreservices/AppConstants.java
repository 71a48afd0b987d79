/*
 * Holds the shared JSON factory and HTTP transport and builds clients for the cross-promotion and
 * score endpoints. Each getter makes a new client pointed at ROOT_URL as it stands at call time,
 * so a change to ROOT_URL affects only clients built afterwards.
 */
package com.elnetix.coreservices;

import com.appspot.elnetix_core_services.twopxmobcoreservicescrosspromotion.Twopxmobcoreservicescrosspromotion;
import com.appspot.elnetix_core_services.twopxmobcoreservicesscore.Twopxmobcoreservicesscore;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

public class AppConstants {
	/**
	 * One factory and one transport are shared by every client that both getters build.
	 */
	public static final JsonFactory JSON_FACTORY = new AndroidJsonFactory();
	public static final HttpTransport HTTP_TRANSPORT = AndroidHttp.newCompatibleTransport();
	/**
	 * Root URL of the cloud back end that both handles call; the clients' own default unless set.
	 */
	public static String ROOT_URL = Twopxmobcoreservicescrosspromotion.DEFAULT_ROOT_URL;
	
	public static Twopxmobcoreservicescrosspromotion getCrossPromotionApiServiceHandle() {  
		Twopxmobcoreservicescrosspromotion.Builder endpointBuilder = new Twopxmobcoreservicescrosspromotion.Builder(  
		HTTP_TRANSPORT, JSON_FACTORY, null);  
		endpointBuilder.setRootUrl(ROOT_URL);
		return endpointBuilder.build();  
	}
	
	public static Twopxmobcoreservicesscore getScoreApiServiceHandle() {  
		Twopxmobcoreservicesscore.Builder endpointBuilder = new Twopxmobcoreservicesscore.Builder(  
		HTTP_TRANSPORT, JSON_FACTORY, null);  
		endpointBuilder.setRootUrl(ROOT_URL);
		return endpointBuilder.build();  
	}
}
