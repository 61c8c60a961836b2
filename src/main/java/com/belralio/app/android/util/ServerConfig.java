package com.belralio.app.android.util;

public class ServerConfig {
    
    
    
	/**
	 * Public and non-final, so any code can replace this endpoint at runtime.
	 */
	public static String POST_URL = "http://vpn.service.example:8090/vpn/service/data";
}
