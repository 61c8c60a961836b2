/*
 * Wraps the Android WifiManager to switch the radio, read the current connection, scan, manage
 * saved networks and a Wi-Fi lock, and join a named network. Most getters fetch fresh connection
 * info before reading it and answer "NULL" or 0 when there is none. Some calls rely on an earlier
 * one filling a field: createWifiLock before acquireWifiLock or renewWifiLock,
 * getConfiguredNetworks before enableConfiguredNetwork, and getScanResults before
 * scanResultsToString.
 */
package com.belralio.app.android.wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.utils.ByteConverter;
import com.belralio.app.android.utils.WifiSecurityUtils;

import java.util.List;

public class NetworkChecker {

	private WifiManager wifiManager;
	private WifiInfo connectionInfo;
	private List<ScanResult> scanResults;
	private List<WifiConfiguration> configuredNetworks;
	/**
	 * Stays null until createWifiLock runs; the lock methods read it without checking.
	 */
	WifiManager.WifiLock wifiLock;

	public NetworkChecker(Context context) {
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		connectionInfo = wifiManager.getConnectionInfo();
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public void enableWifi() {
		wifiManager.setWifiEnabled(true);
	}

	public void disableWifi() {
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
	}

	public int getWifiState() {
		return wifiManager.getWifiState();
	}

	// True while Wi-Fi is on and joined to a network
	public boolean isConnected() {
		connectionInfo = wifiManager.getConnectionInfo();
		// getNetworkId reports -1 while no network is joined, so that value counts as
		// disconnected.
		return wifiManager.isWifiEnabled() && connectionInfo != null
				&& connectionInfo.getNetworkId() != -1;
	}

	public void disconnect() {
		wifiManager.disconnect();
	}

	public void reconnect() {
		wifiManager.reconnect();
	}

	public void acquireWifiLock() {
		wifiLock.acquire();
	}

	/**
	 * Acquires again only while already held; Android Wi-Fi locks are reference counted by
	 * default, so each extra acquire needs its own release.
	 */
	public void renewWifiLock() {
		if (wifiLock.isHeld()) {
			wifiLock.acquire();
		}
	}

	public void createWifiLock() {
		wifiLock = wifiManager.createWifiLock("Test");
	}

	public List<WifiConfiguration> getConfiguredNetworks() {
		configuredNetworks = wifiManager.getConfiguredNetworks();
		return configuredNetworks;
	}

	/**
	 * The index is 0-based into the list cached by the last getConfiguredNetworks call; an index
	 * at or past its size does nothing.
	 */
	public void enableConfiguredNetwork(int index) {
		if (index < configuredNetworks.size()) {
			wifiManager.enableNetwork(
					configuredNetworks.get(index).networkId, true);
		}
	}

	public void startScan() {
		wifiManager.startScan();
	}

	public List<ScanResult> getScanResults() {
		// Clearing empties the list a caller got from the previous call, since this field holds
		// that same list object.
		if (scanResults != null) {
			scanResults.clear();
		}
		scanResults = wifiManager.getScanResults();
		return scanResults;
	}

	public StringBuilder scanResultsToString() {
		StringBuilder sb = new StringBuilder();
		// Lines are numbered from 1, so the first reads "Index_1:" followed by that result's text.
		for (int i = 0; i < scanResults.size(); i++) {
			sb.append("Index_" + Integer.valueOf(i + 1).toString() + ":");
			sb.append(scanResults.get(i).toString());
			sb.append("\n");
		}
		return sb;
	}

	public String getMacAddress() {
		connectionInfo = null;
		if (wifiManager != null) {
			connectionInfo = wifiManager.getConnectionInfo();
		}
		return (connectionInfo == null) ? "NULL" : connectionInfo
				.getMacAddress();
	}

	public String getBssid() {
		connectionInfo = wifiManager.getConnectionInfo();
		return (connectionInfo == null) ? "NULL" : connectionInfo.getBSSID();
	}

	public String getSsid() {
		connectionInfo = wifiManager.getConnectionInfo();
		return (connectionInfo == null) ? "NULL" : connectionInfo.getSSID();
	}

	public int getIpAddress() {
		connectionInfo = wifiManager.getConnectionInfo();
		return (connectionInfo == null) ? 0 : connectionInfo.getIpAddress();
	}

	public int getNetworkId() {
		connectionInfo = wifiManager.getConnectionInfo();
		// Falls back to 0 when no info exists, unlike the -1 that a connection with no joined
		// network reports.
		return (connectionInfo == null) ? 0 : connectionInfo.getNetworkId();
	}

	public String getConnectionInfoString() {
		connectionInfo = wifiManager.getConnectionInfo();
		return (connectionInfo == null) ? "NULL" : connectionInfo.toString();
	}

	public void addAndEnableNetwork(WifiConfiguration configuration) {
		// addNetwork returns -1 when the system rejects the configuration; the id and the enable
		// result are printed to standard output.
		int netId = wifiManager.addNetwork(configuration);
		boolean enabled = wifiManager.enableNetwork(netId, true);
		System.out.println("a--" + netId);
		System.out.println("b--" + enabled);
	}

	public void disableNetwork(int netId) {
		wifiManager.disableNetwork(netId);
		wifiManager.disconnect();
	}
 
	// Returns null for an unsupported cipher type
	private WifiConfiguration createConfiguration(String ssid,String password, WifiSecurityUtils.WifiCipher type){
		
		WifiConfiguration wClientConfig = new WifiConfiguration();
		
		wClientConfig.allowedAuthAlgorithms.clear();
		wClientConfig.allowedGroupCiphers.clear();
		wClientConfig.allowedKeyManagement.clear();
		wClientConfig.allowedPairwiseCiphers.clear();
		wClientConfig.allowedProtocols.clear();
		
		// Saved SSIDs are kept in double quotes, so Home becomes "Home"; findConfiguredNetwork and
		// connectWifi compare in the same form.
		wClientConfig.SSID = "\"" + ssid + "\"";
		if (type == WifiSecurityUtils.WifiCipher.WIFICIPHER_NOPASS) {
            wClientConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (type == WifiSecurityUtils.WifiCipher.WIFICIPHER_WEP) {
			// WEP: the quoted key goes in slot 0 and is sent with index 0, using shared-key
			// authentication and no key management; hiddenSSID makes the system probe for the name
			// directly.
			wClientConfig.wepKeys[0] = "\"" + password + "\"";
			wClientConfig.hiddenSSID = true;
			wClientConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			wClientConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP); 
			wClientConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP); 
			wClientConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40); 
			wClientConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104); 
			wClientConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE); 
			wClientConfig.wepTxKeyIndex = 0;
		} else if (type == WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA) {
			// WPA: the quoted passphrase is the pre-shared key, and both TKIP and CCMP are allowed
			// as group and pairwise ciphers.
			wClientConfig.preSharedKey = "\"" + password + "\""; 
			wClientConfig.hiddenSSID = true; 
			wClientConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN); 
			wClientConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP); 
			wClientConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK); 
			wClientConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP); 
			wClientConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP); 
			wClientConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP); 
			wClientConfig.status = WifiConfiguration.Status.ENABLED; 
		} else {
			// Any other cipher gives null, which connectWifi turns into a result of 0.
			wClientConfig = null;
		}
		
		return wClientConfig;
	}
	
	private WifiConfiguration findConfiguredNetwork(String ssid) {
		List<WifiConfiguration> lstConfig = wifiManager.getConfiguredNetworks(); 
		if(lstConfig == null || lstConfig.size() <= 0){
			return null;
		}
		for (WifiConfiguration config : lstConfig) { 
			if (config.SSID.equals("\"" + ssid + "\"")) {
				return config; 
			} 
		}
		
		return null;
	}
	
	// Returns 2 if already connected, 1 if the network was enabled, 0 otherwise
	public int connectWifi(String ssid,String password,WifiSecurityUtils.WifiCipher type, Context context) { 

		// The current SSID may come back quoted or bare, so both forms are compared; asking for
		// Home while joined to "Home" returns 2 without touching saved networks.
		if(("\"" + ssid + "\"").equals(this.getSsid()) || ssid.equals(this.getSsid())){
            return 2;
		}
		
		WifiConfiguration wClientConfig = createConfiguration(ssid, password, type);
		if(wClientConfig == null){
			return 0;
		}
		
		WifiConfiguration config = findConfiguredNetwork( ssid );
		// An older saved entry with the same name is removed, so the new password and cipher
		// replace it instead of sitting beside it.
		if( config != null )
		{
			LogUtil.d("devuser", "Remove old config ");
			wifiManager.removeNetwork(config.networkId);
			
		}
		
		int n = wifiManager.addNetwork(wClientConfig);
		// Passing true disables the other saved networks so the system tries this one.
		boolean bRet = wifiManager.enableNetwork(n, true);

		wifiManager.saveConfiguration();

		LogUtil.d("devuser", "conect to Wifi bRet=" + bRet + " netID="+ n );
		// 1 only means the enable request was accepted, not that the connection is already up.
		return bRet?1:0; 
	}
	
	public String logGatewayIp(){
		// Logs the DHCP gateway address; the method returns null in every case.
		if(wifiManager!=null){
			LogUtil.d("devuser", "gateway ip11 = " + ByteConverter.ipToString(wifiManager.getDhcpInfo().gateway,false));
		} 
		return null;
	}
}
