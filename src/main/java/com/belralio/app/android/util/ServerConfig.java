package com.belralio.app.android.util;

public class ServerConfig {
    
    
    
	/**
	 * Public and non-final, so any code can replace this endpoint at runtime.
	 */
	public static String POST_URL = "http://vpn.service.example:8090/vpn/service/data";

	/** The JSON config that names the cloud servers. */
	public static String CONFIG_URL = "https://static.router-vendor.example/conf/android.json";

	/** The router's address (host[:port]); null keeps the Wi-Fi gateway and its fallback. */
	public static String ROUTER_HOST = null;

	/** Base of the statistics service. */
	public static String STATS_URL = "http://stats.example/cystat/";

	/** The page whose answer tells that the phone reaches the internet. */
	public static String PING_URL = "http://www.baidu.com";

	/** Base of the WeChat device API. */
	public static String WEIXIN_URL = "https://api.weixin.qq.com/";
}
