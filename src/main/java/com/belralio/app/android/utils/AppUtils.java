/*
 * Static helpers for an Android app that manages networked terminals. They turn terminal and guest
 * fields into labels, icon resource ids and display names, and store account, reminder, model and
 * login data as strings in several private SharedPreferences files. They also check connectivity
 * and foreground state, format sizes, durations and dates, and run the app's loading dialogs. The
 * loading methods share static state: a list of open ProgressDialogs that most show methods keep
 * to two, one timer of each kind, and appContext, the last context passed in, which the timers use
 * for their timeout toast. Display names depend on getModelName, which fills a static cache from
 * the application object, and every toast helper reuses one static Toast.
 */
package com.belralio.app.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.R;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Account;
import com.belralio.app.android.util.ServerConfig;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.MsgReminder;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.entities.VapGuest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Lint checks for calls newer than the minimum API level are turned off for the whole class, so
 * any new platform call added here must have its API level checked by hand.
 */
@SuppressLint("NewApi")
public class AppUtils {

	/**
	 * The three formatters are built once in the static block with the default locale at class
	 * load, so a locale change later in the same process does not reach formatRelativeDate or
	 * formatTime.
	 */
	private static SimpleDateFormat dateFormat;
	private static SimpleDateFormat timeFormat;
	private static SimpleDateFormat todayFormat;
	/**
	 * Holds the dialogs opened by the show methods. Every show method except showLoadingMessage
	 * adds a dialog only while fewer than two are held, and dismissLoading dismisses them all and
	 * empties the list.
	 */
	private static List<ProgressDialog> loadingDialogs;
	/**
	 * At most one timer of each kind is live, because every show method cancels and replaces the
	 * existing timer of its kind. Calling a show method again therefore restarts the full
	 * countdown instead of adding a second timer.
	 */
	private static LoadingTimer loadingTimer;
	private static DismissTimer dismissTimer;
	private static CallbackTimer callbackTimer;
	/**
	 * This is the last context handed to a show method or to isInternetAvailable. The timers read
	 * it when they fire to build their timeout toast, and getLimitText reads it for the models
	 * URL, so it must still be usable at that point.
	 */
	private static Context appContext;
	static boolean busy = false;

	static {
		todayFormat = new SimpleDateFormat("", Locale.getDefault());
		timeFormat = new SimpleDateFormat("", Locale.getDefault());
		dateFormat = new SimpleDateFormat("", Locale.getDefault());

		loadingDialogs = new ArrayList<ProgressDialog>();
	}

	/**
	 * Reads versionName for this app's own package. It returns null only when the lookup throws
	 * NameNotFoundException, after printing the stack trace.
	 */
	public static String getVersionName(Context context) {
		String versionName = null;
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;

		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	public static boolean isValidInput(String s) {
		Pattern p = Pattern.compile("", Pattern.CASE_INSENSITIVE
				| Pattern.UNICODE_CASE);
		Matcher m = p.matcher(s);
		return true;
	}

	/**
	 * Scans up to 100 running tasks. On the partner channel, a task counts only when both its top
	 * and base activity belong to the first package. Otherwise one of three package-name tests is
	 * enough. The method returns false when no task matches.
	 */
	public static boolean isAppOnTop(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(100);

		if(isPartnerChannel(context)) {
			for (ActivityManager.RunningTaskInfo task : runningTasks) {
				if(task.topActivity.getPackageName().equals("com.belralio.app.android") && 
						task.baseActivity.getPackageName().equals("com.belralio.app.android")) {
					return true;
				}
			}     
		} else {
			for (ActivityManager.RunningTaskInfo task : runningTasks) {
				if(task.topActivity.getPackageName().equals("com.belralio.app.company.android")
						|| task.baseActivity.getPackageName().equals("com.belralio.app.company.android") 
						|| task.topActivity.getPackageName().equals("com.belralio.app.company.international.android")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Looks only at the most recent task and reports true when its top activity belongs to a
	 * package other than the caller's. A null context or an empty task list gives false, which
	 * lets showToastMessage go ahead.
	 */
	public static boolean isOtherAppOnTop(Context context) {
		boolean isOtherAppOnTop = false;
		String packageName = null;
		if (context != null) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
			if (!taskInfo.isEmpty()) {
				packageName = taskInfo.get(0).topActivity.getPackageName();
				if (!packageName.equals(context.getPackageName())) isOtherAppOnTop = true;
				else isOtherAppOnTop = false;
			}
		}
		else {
			isOtherAppOnTop = false;
		}

		return isOtherAppOnTop;
	}

	/**
	 * Runs ping as a child process and judges reachability only by its exit status. Failure to
	 * start the process, an I/O error or an interrupt while waiting all count as unreachable.
	 */
	public static final boolean isNetworkReachable() {

		String cmdLine = "ping -c 3 -w 100 " + "";
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(cmdLine);
			InputStream is = process.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(is));
			// The output is read to the end before waitFor, so the child process cannot stall on a
			// full output pipe while this thread waits for it to exit.
			StringBuffer stringBuffer = new StringBuffer();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				stringBuffer.append(line);
			}
			if (process.waitFor() == 0) {
				return true;
			}
		} catch (IOException e) {
		} catch (InterruptedException e) {
		}

		return false;
	}

	/**
	 * Sends a blocking GET with a new client on each call and returns true only for status 200,
	 * after reading the body to the end. Any other status returns false. Any exception falls back
	 * to isNetworkAvailable, which only checks the active connection state. That includes the
	 * exception Android raises for network use on the main thread.
	 */
	public static final boolean isInternetAvailable(Context context) {
		// Stored in the shared static so the catch block below and any later timer callback use
		// this context.
		appContext = context;

		try {
			HttpGet getHttpRequest = new HttpGet(
					"https://www.baidu.com");
			HttpClient client = new DefaultHttpClient();

			HttpResponse response = client.execute(getHttpRequest);
			if (response.getStatusLine().getStatusCode() == 200) {
				EntityUtils.toString(response.getEntity(), "UTF-8");

				return true;
			} else return false;

		} catch (Exception e) {
			e.printStackTrace();
			return isNetworkAvailable(appContext);
		}
	}

	/**
	 * Returns an empty string when no token has been saved. The same account_info file also holds
	 * the account JSON and the phone number.
	 */
	public static String getUmengToken(Context context) {
		return context.getSharedPreferences("account_info", Context.MODE_PRIVATE)
				.getString("umeng_token", "");
	}

	/**
	 * A null token is ignored, so the previously stored value stays in place.
	 */
	public static void saveUmengToken(Context context, String token) {
		if (token != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"account_info", Context.MODE_PRIVATE).edit();
			editor.putString("umeng_token", token);
			editor.commit();
		}
	}

	/**
	 * Compares the fully qualified class name of the most recent task's top activity with cmdName.
	 * A null cmdName, or a null anywhere along that chain, gives false.
	 */
	public static boolean isTopActivity(Context context, String cmdName) {
		if (cmdName != null) {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
			if (runningTaskInfo != null
					&& runningTaskInfo.get(0) != null
					&& runningTaskInfo.get(0).topActivity != null
					&& runningTaskInfo.get(0).topActivity.getClassName() != null) {
				String cmdNameTemp = runningTaskInfo.get(0).topActivity.getClassName();
				return cmdNameTemp.equals(cmdName);
			}
		}
		return false;
	}

	public static WifiSecurityUtils.WifiCipher getWifiCipher(ScanResult scanResult) {
		WifiSecurityUtils.WifiCipher result = null;
		if (scanResult.capabilities.contains("")) {
			result = WifiSecurityUtils.WifiCipher.WIFICIPHER_WEP;
		} else if (scanResult.capabilities.contains("")) {
			result = WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA;
		} else if (scanResult.capabilities.contains("")) {
			result = WifiSecurityUtils.WifiCipher.WIFICIPHER_WPA;
		} else {
			result = WifiSecurityUtils.WifiCipher.WIFICIPHER_NOPASS;
		}

		return result;
	}

	/**
	 * Only a string of 15 or 18 characters goes on to the regex; any other length is rejected
	 * without matching. A null string throws when the matcher is built.
	 */
	public static boolean isIdCardValid(String s) {
		boolean result = false;
		String reg = "";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(s);
		if (s.length() != 15 && s.length() != 18) {
			result = false;
		} else {
			result = m.matches();
		}
		return result;
	}

	/**
	 * An empty string is rejected before the regex runs.
	 */
	public static boolean matchesFormat(String s) {
		if (s.length() == 0) {
			return false;
		}

		return s.matches("");
	}

	public static boolean matchesPattern(String str) {
		String phone = "";
		Pattern p = Pattern.compile(phone);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Rejects text containing a double quote, a single quote or a backslash and shows the
	 * input_invalid error on the field. Text that passes clears any earlier error, so the field's
	 * error state always reflects the latest check.
	 */
	public static boolean validateInput(Context context, EditText editText) {
		boolean result = true;
		if ((editText.getText().toString().contains("\""))
				|| editText.getText().toString().contains("\'")
				|| editText.getText().toString().contains("\\")) {
			editText.setError(context.getString(R.string.input_invalid));
			result = false;
		} else {
			editText.setError(null);
		}

		return result;
	}

	/**
	 * With no focused view there is no window token to pass, so nothing is done.
	 */
	public static void hideKeyboard(Activity activity) {
		if (activity.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.
					getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 7 dp at density 1.5
	 * gives 10.5 + 0.5 = 11 px instead of 10.
	 */
	public static int dpToPx(Context context, int dp) {
		float displayDensity = context.getResources().getDisplayMetrics().density;
		return (int) (dp * displayDensity + 0.5);
	}

	/**
	 * Uses the same rounding in reverse: 11 px at density 1.5 gives 7.33 + 0.5, which truncates to
	 * 7 dp.
	 */
	public static int pxToDp(Context context, int px) {
		float displayDensity = context.getResources().getDisplayMetrics().density;
		return (int) (px / displayDensity + 0.5);
	}

	/**
	 * ratio < 1/18==0<br/>
	 * 1/18 =< ratio < 2/18==1<br/>
	 * 2/18 =< ratio < 3/18==2<br/>
	 * 3/18 =< ratio < 4/18==3<br/>
	 *<br/>
	 * ...<br/>
	 *<br/>
	 * 15/18 =< ratio < 16/18==15<br/>
	 * 16/18 =< ratio < 17/18==16<br/>
	 * 17/18 =< ratio <= 1==17<br/>
	 *
	 * @param numerator
	 *            numerator
	 * @param denominator
	 *            denominator
	 * @return level of the ratio of numerator and denominator
	 */
	public static int getRatioLevel(float numerator, float denominator) {
		// This is a float division. A zero denominator gives infinity or NaN, which fall past
		// every range into the final else and return 0, as does any ratio above 1. For example, 5
		// of 10 gives 0.5, which equals 9/18 and lands in level 9.
		float ratio = (numerator / denominator);

		if (ratio < (float) 1 / 18) {
			return 0;
		} else if ((ratio >= (float) 1 / 18) && ratio < (float) 2 / 18) {
			return 1;
		} else if ((ratio >= (float) 2 / 18) && (ratio < (float) 3 / 18)) {
			return 2;
		} else if ((ratio >= (float) 3 / 18) && (ratio < (float) 4 / 18)) {
			return 3;
		} else if ((ratio >= (float) 4 / 18) && (ratio < (float) 5 / 18)) {
			return 4;
		} else if ((ratio >= (float) 5 / 18) && (ratio < (float) 6 / 18)) {
			return 5;
		} else if ((ratio >= (float) 6 / 18) && (ratio < (float) 7 / 18)) {
			return 6;
		} else if ((ratio >= (float) 7 / 18) && (ratio < (float) 8 / 18)) {
			return 7;
		} else if ((ratio >= (float) 8 / 18) && (ratio < (float) 9 / 18)) {
			return 8;
		} else if ((ratio >= (float) 9 / 18) && (ratio < (float) 10 / 18)) {
			return 9;
		} else if ((ratio >= (float) 10 / 18) && (ratio < (float) 11 / 18)) {
			return 10;
		} else if ((ratio >= (float) 11 / 18) && (ratio < (float) 12 / 18)) {
			return 11;
		} else if ((ratio >= (float) 12 / 18) && (ratio < (float) 13 / 18)) {
			return 12;
		} else if ((ratio >= (float) 13 / 18) && (ratio < (float) 14 / 18)) {
			return 13;
		} else if ((ratio >= (float) 14 / 18) && (ratio < (float) 15 / 18)) {
			return 14;
		} else if ((ratio >= (float) 15 / 18) && (ratio < (float) 16 / 18)) {
			return 15;
		} else if ((ratio >= (float) 16 / 18) && (ratio < (float) 17 / 18)) {
			return 16;
		} else if ((ratio >= (float) 17 / 18) && (ratio <= 1)) {
			return 17;
		} else {
			return 0;
		}
	}

	/**
	 * The thresholds are rebuilt on every call. The level is one plus the index of the first
	 * threshold not below speed, so the 24 entries give levels 1 to 24. For example, 500 passes
	 * 341 and stops at 682 (index 1), giving level 2.
	 */
	public static int getSpeedLevel(float speed) {
		ArrayList<Integer> levels = new ArrayList<Integer>();
		levels.add(341);
		levels.add(682);
		levels.add(1024);
		levels.add(1365);
		levels.add(1706);
		levels.add(2048);
		levels.add(2389);
		levels.add(2730);
		levels.add(3072);
		levels.add(3754);
		levels.add(4436);
		levels.add(5120);
		levels.add(6826);
		levels.add(8532);
		levels.add(10240);
		levels.add(13653);
		levels.add(17066);
		levels.add(20480);
		levels.add(23893);
		levels.add(27306);
		levels.add(30720);
		levels.add(37546);
		levels.add(44372);
		levels.add(51200);

		// Only an exact zero maps to 0. Any other value at or below the first threshold returns 1,
		// including negative speeds and values just above zero such as 0.1.
		if (speed == 0) return 0;
		// A speed above the last threshold returns 24 without scanning the list.
		if (speed > levels.get(levels.size() - 1)) return 24;

		for (int i = 0; i < levels.size(); i++) {
			if (speed <= levels.get(i)) {
				return i + 1;
			}
		}

		// Reached only for NaN, because every comparison with NaN is false.
		return 24;
	}

	/**
	 * 0 =< speed <= 21==0<br/>
	 * 21 < speed <= 42==1<br/>
	 * 42 < speed <= 64==2<br/>
	 *<br/>
	 * ...<br/>
	 *<br/>
	 * 5120 < speed <= 6826 ==21<br/>
	 * 6826 < speed <= 8532 ==22<br/>
	 * 8532 < speed or speed < 0==23<br/>
	 *
	 * @param speed
	 *            speed of connection
	 * @return speed level
	 */
	public static int getSpeedTier(float speed) {
		// Each tier is a range open at the bottom and closed at the top, tested in rising order.
		// For example, 300 is above 256 and at most 341, so it gets tier 9. Negative speeds and
		// NaN fall through to the final else and share tier 23 with speeds above 8532.
		if (speed >= 0 && speed <= 21) {
			return 0;
		} else if (speed > 21 && speed <= 42) {
			return 1;
		} else if (speed > 42 && speed <= 64) {
			return 2;
		} else if (speed > 64 && speed <= 85) {
			return 3;
		} else if (speed > 85 && speed <= 106) {
			return 4;
		} else if (speed > 106 && speed <= 128) {
			return 5;
		} else if (speed > 128 && speed <= 170) {
			return 6;
		} else if (speed > 170 && speed <= 212) {
			return 7;
		} else if (speed > 212 && speed <= 256) {
			return 8;
		} else if (speed > 256 && speed <= 341) {
			return 9;
		} else if (speed > 341 && speed <= 426) {
			return 10;
		} else if (speed > 426 && speed <= 512) {
			return 11;
		} else if (speed > 512 && speed <= 682) {
			return 12;
		} else if (speed > 682 && speed <= 852) {
			return 13;
		} else if (speed > 852 && speed <= 1024) {
			return 14;
		} else if (speed > 1024 && speed <= 1365) {
			return 15;
		} else if (speed > 1365 && speed <= 1706) {
			return 16;
		} else if (speed > 1706 && speed <= 2048) {
			return 17;
		} else if (speed > 2048 && speed <= 3072) {
			return 18;
		} else if (speed > 3072 && speed <= 4096) {
			return 19;
		} else if (speed > 4096 && speed <= 5120) {
			return 20;
		} else if (speed > 5120 && speed <= 6826) {
			return 21;
		} else if (speed > 6826 && speed <= 8532) {
			return 22;
		} else if (speed > 8532) {
			return 23;
		} else {

			return 23;
		}
	}

	/**
	 * Only types 1, 2 and 3 have a label. Any other value returns null, which callers must handle.
	 */
	public static String getTerminalTypeName(Context context, int type) {
		Resources resources = context.getResources();
		if (type == 1) {
			return resources.getString(R.string.computer);
		} else if (type == 2) {
			return resources.getString(R.string.phone);
		} else if (type == 3) {
			return resources.getString(R.string.tablet);
		} else {
			return null;
		}
	}

	/**
	 * Ostype ranges 1 to 3, 4 to 6 and 7 to 9 map to computer, phone and tablet. Anything else,
	 * including 0, maps to the unknown-device string, as does a null terminal.
	 */
	public static String getTerminalTypeLabel(Context context, Terminal terminal) {
		Resources resources = context.getResources();
		String result = "";

		if (terminal == null) {
			result = resources.getString(R.string.unkonw_device);
		} else {
			int ostype = terminal.getOstype();
			if (ostype > 0 && ostype <= 3) {
				result = resources.getString(R.string.computer);
			} else if (ostype > 3 && ostype <= 6) {
				result = resources.getString(R.string.phone);
			} else if (ostype > 6 && ostype <= 9) {
				result = resources.getString(R.string.tablet);
			} else {
				result = resources.getString(R.string.unkonw_device);
			}

			// This test runs after the ostype mapping, so vendor code 34 replaces whatever label
			// was chosen with the router label.
			if (terminal.getVendor() == 34) {
				result = resources.getString(R.string.router);
			}
		}

		return result;
	}

	/**
	 * The terminal must be non-null, because its getters are called without a check. A blacklisted
	 * terminal always gets an offline icon, even when it is connected. Vendor 34 is tested before
	 * ostype, and an ostype outside 0 to 9 leaves 0, meaning no drawable.
	 */
	public static int getTerminalStatusIcon(Context context, Terminal terminal) {
		int result = 0;

		int ostype = terminal.getOstype();

		if (terminal.isInblacklist()) {
			if (terminal.getVendor() == 34) {
				result = R.drawable.terminal_route_offline;
			} else if (ostype == 0) {
				result = R.drawable.terminal_none_offline;
			} else if (ostype > 0 && ostype <= 3) {
				result = R.drawable.terminal_computer_offline;
			} else if (ostype > 3 && ostype <= 6) {
				result = R.drawable.terminal_phone_offline;
			} else if (ostype > 6 && ostype <= 9) {
				result = R.drawable.terminal_tablet_offline;
			}
		}
		else {
			if (terminal.isConnected()) {
				if (terminal.getVendor() == 34) {
					result = R.drawable.terminal_router;
				} else if (ostype == 0) {
					result = R.drawable.terminal_none_online;
				} else if (ostype > 0 && ostype <= 3) {
					result = R.drawable.terminal_computer_online;
				} else if (ostype > 3 && ostype <= 6) {
					result = R.drawable.terminal_phone_online;
				} else if (ostype > 6 && ostype <= 9) {
					result = R.drawable.terminal_tablet_online;
				}
			} else {
				if (terminal.getVendor() == 34) {
					result = R.drawable.terminal_route_offline;
				} else if (ostype == 0) {
					result = R.drawable.terminal_none_offline;
				} else if (ostype > 0 && ostype <= 3) {
					result = R.drawable.terminal_computer_offline;
				} else if (ostype > 3 && ostype <= 6) {
					result = R.drawable.terminal_phone_offline;
				} else if (ostype > 6 && ostype <= 9) {
					result = R.drawable.terminal_tablet_offline;
				}
			}
		}

		return result;
	}

	/**
	 * Follows the same decision order as getTerminalStatusIcon, but each ostype from 1 to 9 has
	 * its own drawable. The blacklisted and disconnected branches pick from the same offline set,
	 * so only a connected terminal that is not blacklisted gets an online icon. An out-of-range
	 * ostype returns 0. The inner default cases are never reached, because the range tests already
	 * limit the value.
	 */
	public static int getTerminalMainIcon(Context context, Terminal terminal) {
		int result = 0;

		int ostype = terminal.getOstype();

		if (terminal.isInblacklist()) {
			if (terminal.getVendor() == 34) {
				result = R.drawable.main_offex_belralio;
			} else if (ostype == 0) {
				result = R.drawable.main_offex_unknown;
			} else if (ostype > 0 && ostype <= 3) {
				switch (ostype) {
				case 1:
					result = R.drawable.main_offex_winpc;
					break;
				case 2:
					result = R.drawable.main_offex_pc;
					break;
				case 3:
					result = R.drawable.main_offex_mac;
					break;
				default:
					break;
				}
			} else if (ostype > 3 && ostype <= 6) {
				switch (ostype) {
				case 4:
					result = R.drawable.main_offex_android;
					break;
				case 5:
					result = R.drawable.main_offex_ios;
					break;
				case 6:
					result = R.drawable.main_offex_wp;
					break;
				default:
					break;
				}
			} else if (ostype > 6 && ostype <= 9) {
				switch (ostype) {
				case 7:
					result = R.drawable.main_offex_ipad;
					break;
				case 8:
					result = R.drawable.main_offex_androdpad;
					break;
				case 9:
					result = R.drawable.main_offex_wppad;
					break;
				default:
					break;
				}
			}
		}
		else {
			if (terminal.isConnected()) {
				if (terminal.getVendor() == 34) {
					result = R.drawable.main_ex_belralio;
				} else if (ostype == 0) {
					result = R.drawable.main_ex_unknown;
				} else if (ostype > 0 && ostype <= 3) {
					switch (ostype) {
					case 1:
						result = R.drawable.main_ex_winpc;
						break;
					case 2:
						result = R.drawable.main_ex_pc;
						break;
					case 3:
						result = R.drawable.main_ex_mac;
						break;
					default:
						break;
					}
				} else if (ostype > 3 && ostype <= 6) {
					switch (ostype) {
					case 4:
						result = R.drawable.main_ex_android;
						break;
					case 5:
						result = R.drawable.main_ex_ios;
						break;
					case 6:
						result = R.drawable.main_ex_wp;
						break;
					default:
						break;
					}
				} else if (ostype > 6 && ostype <= 9) {
					switch (ostype) {
					case 7:
						result = R.drawable.main_ex_ipad;
						break;
					case 8:
						result = R.drawable.main_ex_androdpad;
						break;
					case 9:
						result = R.drawable.main_ex_wppad;
						break;
					default:
						break;
					}
				}
			}
			else {
				if (terminal.getVendor() == 34) {
					result = R.drawable.main_offex_belralio;
				}
				else if (ostype == 0) {
					result = R.drawable.main_offex_unknown;
				} else if (ostype > 0 && ostype <= 3) {
					switch (ostype) {
					case 1:
						result = R.drawable.main_offex_winpc;
						break;
					case 2:
						result = R.drawable.main_offex_pc;
						break;
					case 3:
						result = R.drawable.main_offex_mac;
						break;
					default:
						break;
					}
				} else if (ostype > 3 && ostype <= 6) {
					switch (ostype) {
					case 4:
						result = R.drawable.main_offex_android;
						break;
					case 5:
						result = R.drawable.main_offex_ios;
						break;
					case 6:
						result = R.drawable.main_offex_wp;
						break;
					default:
						break;
					}
				} else if (ostype > 6 && ostype <= 9) {
					switch (ostype) {
					case 7:
						result = R.drawable.main_offex_ipad;
						break;
					case 8:
						result = R.drawable.main_offex_androdpad;
						break;
					case 9:
						result = R.drawable.main_offex_wppad;
						break;
					default:
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Folds the connection and blacklist tests into one condition: a terminal gets online icons
	 * only when it is connected and not blacklisted, and offline icons otherwise. Vendor 34
	 * overrides ostype, and an ostype outside 0 to 9 returns 0.
	 */
	public static int getDeviceIcon(Context context, Terminal terminal) {
		int result = 0;
		int ostype = terminal.getOstype();
		if (terminal.isConnected() && !terminal.isInblacklist()) {
			if (terminal.getVendor() == 34) {
				result = R.drawable.device_route;
			} else if (ostype == 0) {
				result = R.drawable.device_unkonw;
			} else if (ostype > 0 && ostype <= 3) {
				switch (ostype) {
				case 1:
					result = R.drawable.device_window;
					break;
				case 2:
					result = R.drawable.device_pc;
					break;
				case 3:
					result = R.drawable.device_mac;
					break;
				default:
					break;
				}
			} else if (ostype > 3 && ostype <= 6) {
				switch (ostype) {
				case 4:
					result = R.drawable.device_android1;
					break;
				case 5:
					result = R.drawable.device_iphone;
					break;
				case 6:
					result = R.drawable.device_wp;
					break;
				default:
					break;
				}
			} else if (ostype > 6 && ostype <= 9) {
				switch (ostype) {
				case 7:
					result = R.drawable.device_ipad;
					break;
				case 8:
					result = R.drawable.device_androidpad;
					break;
				case 9:
					result = R.drawable.device_wppad;
					break;
				default:
					break;
				}
			}
		}
		else {
			if (terminal.getVendor() == 34) {
				result = R.drawable.device_route_off;
			} else if (ostype == 0) {
				result = R.drawable.device_unkonw_off;
			} else if (ostype > 0 && ostype <= 3) {
				switch (ostype) {
				case 1:
					result = R.drawable.device_window_off;
					break;
				case 2:
					result = R.drawable.device_pc_off;
					break;
				case 3:
					result = R.drawable.device_mac_off;
					break;
				default:
					break;
				}
			} else if (ostype > 3 && ostype <= 6) {
				switch (ostype) {
				case 4:
					result = R.drawable.device_android1_off;
					break;
				case 5:
					result = R.drawable.device_iphone_off;
					break;
				case 6:
					result = R.drawable.device_wp_off;
					break;
				default:
					break;
				}
			} else if (ostype > 6 && ostype <= 9) {
				switch (ostype) {
				case 7:
					result = R.drawable.device_ipad_off;
					break;
				case 8:
					result = R.drawable.device_androidpad_off;
					break;
				case 9:
					result = R.drawable.device_wppad_off;
					break;
				default:
					break;
				}
			}
		}

		return result;
	}

	/**
	 * Chooses the avatar by the terminal's pic value from 1 to 6, and any other value returns 0 in
	 * both sets. Online again means connected and not blacklisted.
	 */
	public static int getDeviceAvatarIcon(Context context, Terminal terminal) {
		int result = 0;

		int pic = terminal.getPic();
		if (terminal.isConnected() && !terminal.isInblacklist()) {
			switch (pic) {
			case 1:
				result = R.drawable.device_dau;
				break;
			case 2:
				result = R.drawable.device_son;
				break;
			case 3:
				result = R.drawable.device_wife;
				break;
			case 4:
				result = R.drawable.device_hus;
				break;
			case 5:
				result = R.drawable.device_fat;
				break;
			case 6:
				result = R.drawable.device_mon;
				break;

			default:
				break;
			}
		} else {
			switch (pic) {
			case 1:
				result = R.drawable.device_dau_off;
				break;
			case 2:
				result = R.drawable.device_son_off;
				break;
			case 3:
				result = R.drawable.device_wife_off;
				break;
			case 4:
				result = R.drawable.device_hus_off;
				break;
			case 5:
				result = R.drawable.device_fat_off;
				break;
			case 6:
				result = R.drawable.device_mon_off;
				break;

			default:
				break;
			}
		}

		return result;
	}

	/**
	 * Uses the same pic mapping and online rule as getDeviceAvatarIcon, but picks from the
	 * indexusericon drawables.
	 */
	public static int getUserIndexIcon(Context context, Terminal terminal) {
		int result = 0;

		int pic = terminal.getPic();
		if (terminal.isConnected() && !terminal.isInblacklist()) {
			switch (pic) {
			case 1:
				result = R.drawable.indexusericon1;
				break;
			case 2:
				result = R.drawable.indexusericon2;
				break;
			case 3:
				result = R.drawable.indexusericon3;
				break;
			case 4:
				result = R.drawable.indexusericon4;
				break;
			case 5:
				result = R.drawable.indexusericon5;
				break;
			case 6:
				result = R.drawable.indexusericon6;
				break;

			default:
				break;
			}
		} else {
			switch (pic) {
			case 1:
				result = R.drawable.indexusericon1off;
				break;
			case 2:
				result = R.drawable.indexusericon2off;
				break;
			case 3:
				result = R.drawable.indexusericon3off;
				break;
			case 4:
				result = R.drawable.indexusericon4off;
				break;
			case 5:
				result = R.drawable.indexusericon5off;
				break;
			case 6:
				result = R.drawable.indexusericon6off;
				break;

			default:
				break;
			}
		}

		return result;
	}

	/**
	 * Unlike getDeviceAvatarIcon, the avatar comes from the pic argument and not from the
	 * terminal's own pic. The terminal is still needed for the online test and the vendor check.
	 */
	public static int getDeviceAvatarIconByPic(Context context, int pic, Terminal terminal) {
		int result = 0;
		if (terminal.isConnected() && !terminal.isInblacklist()) {
			switch (pic) {
			case 1:
				result = R.drawable.device_dau;
				break;
			case 2:
				result = R.drawable.device_son;
				break;
			case 3:
				result = R.drawable.device_wife;
				break;
			case 4:
				result = R.drawable.device_hus;
				break;
			case 5:
				result = R.drawable.device_fat;
				break;
			case 6:
				result = R.drawable.device_mon;
				break;

			default:
				break;
			}
		} else {
			switch (pic) {
			case 1:
				result = R.drawable.device_dau_off;
				break;
			case 2:
				result = R.drawable.device_son_off;
				break;
			case 3:
				result = R.drawable.device_wife_off;
				break;
			case 4:
				result = R.drawable.device_hus_off;
				break;
			case 5:
				result = R.drawable.device_fat_off;
				break;
			case 6:
				result = R.drawable.device_mon_off;
				break;

			default:
				break;
			}
		}

		if (terminal != null) {
			// After the pic lookup, vendor 34 replaces the avatar with the router icon, online or
			// offline by the same rule as above.
			if (terminal.isConnected() && !terminal.isInblacklist()) {
				if (terminal.getVendor() == 34) {
					result = R.drawable.device_route;
				}
			} else {
				if (terminal.getVendor() == 34) {
					result = R.drawable.device_route_off;
				}
			}
		}

		return result;
	}

	/**
	 * Guests always get the online variants whatever their state, and an ostype outside 0 to 9
	 * returns 0.
	 */
	public static int getGuestIcon(Context context, VapGuest guest) {
		int result = 0;

		int ostype = guest.getOstype();

		if (ostype == 0) {
			result = R.drawable.terminal_none_online;
		} else if (ostype > 0 && ostype <= 3) {
			result = R.drawable.terminal_computer_online;
		} else if (ostype > 3 && ostype <= 6) {
			result = R.drawable.terminal_phone_online;
		} else if (ostype > 6 && ostype <= 9) {
			result = R.drawable.terminal_tablet_online;
		}

		return result;
	}

	/**
	 * Draws the source through a colour matrix with saturation 0 into a new ARGB_8888 bitmap of
	 * the same size. The result is grey, and the source bitmap is left unchanged.
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal)
	{
		int height;
		height = bmpOriginal.getHeight();

		Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(),
				height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * The DHCP gateway is an int in little-endian byte order, which Formatter.formatIpAddress
	 * turns into dotted form.
	 */
	public static String getGatewayIp(Context context) {
		String ipAddress = null;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager != null) {
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
			int gateway = dhcpInfo.gateway;
			ipAddress = Formatter.formatIpAddress(gateway);
			LogUtil.d("apptrace", "gateway ip = " + ipAddress);
		}
		// A non-null ServerConfig.ROUTER_HOST takes priority, and the value read from wifi is then
		// discarded.
		if (ServerConfig.ROUTER_HOST != null) {
			ipAddress = ServerConfig.ROUTER_HOST;
		}

		return ipAddress;
	}

	/**
	 * All three calendars are cut to midnight in the default time zone, so compareTo compares
	 * whole days only. For example, dates at 00:01 and 23:59 yesterday both match the yesterday
	 * calendar and return the yesterday string. Today's dates use todayFormat, and every other
	 * date, including a future one, uses dateFormat.
	 */
	public static String formatRelativeDate(Context context, Date date) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		yesterday.set(Calendar.HOUR_OF_DAY, 0);
		yesterday.set(Calendar.MINUTE, 0);
		yesterday.set(Calendar.SECOND, 0);
		yesterday.set(Calendar.MILLISECOND, 0);

		Calendar target = Calendar.getInstance();
		target.setTime(date);
		target.set(Calendar.HOUR_OF_DAY, 0);
		target.set(Calendar.MINUTE, 0);
		target.set(Calendar.SECOND, 0);
		target.set(Calendar.MILLISECOND, 0);

		if (today.compareTo(target) == 0) {
			return todayFormat.format(date);
		} else if (yesterday.compareTo(target) == 0) {
			return context.getString(R.string.yesterday);
		} else {
			return dateFormat.format(date);
		}
	}

	/**
	 * SimpleDateFormat.format(Object) accepts a Long and treats it as milliseconds since the
	 * epoch.
	 */
	public static String formatTime(long time) {
		return timeFormat.format(time);
	}

	/**
	 * Serialises the account to JSON with fastjson under the key json. Passing null stores null,
	 * which SharedPreferences treats as removing the key, so getAccount then returns null. commit
	 * writes synchronously before returning.
	 */
	public static void saveAccount(Context context, Account account) {
		// private to this app
		SharedPreferences.Editor editor = context.getSharedPreferences("account_info",
				Context.MODE_PRIVATE).edit();

		if (account != null) {
			editor.putString("json", JSON.toJSONString(account));
		} else {
			editor.putString("json", null);
		}

		editor.commit();
	}

	/**
	 * Returns null when nothing is stored or when the stored JSON fails to parse. A parse error is
	 * logged, not thrown.
	 */
	public static Account getAccount(Context context) {
		SharedPreferences info = context.getSharedPreferences("account_info",
				Context.MODE_PRIVATE);

		Account account = null;
		String json = info.getString("json", null);
		try {
			if (json != null) {
				account = JSON.parseObject(json, Account.class);
			}
		} catch (JSONException e) {
			Log.e("apptrace", "getAccountInfo e=" + e);
		}

		return account;
	}

	/**
	 * A null phone removes the stored key, so getPhone returns null again afterwards.
	 */
	public static void savePhone(Context context, String phone) {
		SharedPreferences.Editor editor = context.getSharedPreferences("account_info",
				Context.MODE_PRIVATE).edit();

		if (phone != null) {
			editor.putString("phone", phone);
		} else {
			editor.putString("phone", null);
		}

		editor.commit();
	}

	public static String getPhone(Context context) {
		SharedPreferences info = context.getSharedPreferences("account_info",
				Context.MODE_PRIVATE);

		String phone = info.getString("phone", null);

		return phone;
	}

	/**
	 * This uses its own message_reminder file. It shares the key name json with the account data
	 * in account_info, but the two files keep the values apart.
	 */
	public static void saveMsgReminder(Context context, MsgReminder msgReminder) {
		SharedPreferences.Editor editor = context.getSharedPreferences("message_reminder",
				Context.MODE_PRIVATE).edit();

		if (msgReminder != null) {
			editor.putString("json", JSON.toJSONString(msgReminder));
		} else {
			editor.putString("json", null);
		}

		editor.commit();
	}

	/**
	 * Null or empty input removes apps_json instead of storing an empty string.
	 */
	public static void saveAppsJson(Context context, String jsonInput) {
		SharedPreferences.Editor editor = context.getSharedPreferences("apps_info",
				Context.MODE_PRIVATE).edit();

		if (jsonInput != null && !jsonInput.isEmpty()) {
			editor.putString("apps_json", jsonInput);
		} else {
			editor.putString("apps_json", null);
		}

		editor.commit();
	}

	/**
	 * Returns null when nothing has been saved.
	 */
	public static String getAppsJson(Context context) {
		return context.getSharedPreferences("apps_info", Context.MODE_PRIVATE)
				.getString("apps_json", null);
	}

	/**
	 * Works like saveAppsJson, but for studys_json in the same apps_info file.
	 */
	public static void saveStudysJson(Context context, String jsonInput) {
		SharedPreferences.Editor editor = context.getSharedPreferences("apps_info",
				Context.MODE_PRIVATE).edit();

		if (jsonInput != null && !jsonInput.isEmpty()) {
			editor.putString("studys_json", jsonInput);
		} else {
			editor.putString("studys_json", null);
		}

		editor.commit();
	}

	/**
	 * Always returns a new Server, never null. Missing values come back as a null ip and port 0.
	 * The port key is spelled login_server_post, and saveLoginServer uses the same spelling, so
	 * the two must change together.
	 */
	public static Server getLoginServer(Context context) {
		SharedPreferences info = context.getSharedPreferences("apps_info",
				Context.MODE_PRIVATE);

		Server result = new Server();

		String ip = info.getString("login_server_ip", null);
		int port = info.getInt("login_server_post", 0);

		result.setIp(ip);
		result.setPort(port);

		return result;
	}

	/**
	 * The server must be non-null, because both getters are called without a check.
	 */
	public static void saveLoginServer(Context context, Server server) {
		SharedPreferences.Editor editor = context.getSharedPreferences("apps_info", Context.MODE_PRIVATE).edit();
		editor.putString("login_server_ip", server.getIp());
		editor.putInt("login_server_post", server.getPort());
		editor.commit();
	}

	public static String getModelsJson(Context context) {
		return context.getSharedPreferences("apps_info", Context.MODE_PRIVATE)
				.getString("models_json", null);
	}

	/**
	 * Unlike saveAppsJson, null or empty input is ignored here, so the previously stored
	 * models_json survives.
	 */
	public static void saveModelsJson(Context context, String jsonInput) {
		LogUtil.d("", jsonInput);
		if (jsonInput != null && !jsonInput.isEmpty()) {
			SharedPreferences.Editor editor = context.getSharedPreferences("apps_info",
					Context.MODE_PRIVATE).edit();
			editor.putString("models_json", jsonInput);
			editor.commit();
		}
	}

	/**
	 * A null context gives null instead of throwing.
	 */
	public static String getAppModelJson(Context context) {
		if (context != null) {
			return context.getSharedPreferences("apps_info", Context.MODE_PRIVATE)
					.getString("app_model_json", null);
		} else return null;
	}

	/**
	 * Applies the same ignore rule as saveModelsJson: null or empty input leaves the stored value
	 * untouched.
	 */
	public static void saveAppModelJson(Context context, String jsonInput) {
		if (jsonInput != null && !jsonInput.isEmpty()) {
			SharedPreferences.Editor editor = context.getSharedPreferences("apps_info",
					Context.MODE_PRIVATE).edit();
			editor.putString("app_model_json", jsonInput);
			editor.commit();
		}
	}

	public static String getStudysJson(Context context) {
		return context.getSharedPreferences("apps_info", Context.MODE_PRIVATE)
				.getString("studys_json", null);
	}

	/**
	 * When nothing is stored or parsing fails, a new reminder with push, sound and vibration all
	 * switched on is returned, so callers always receive an object.
	 */
	public static MsgReminder getMsgReminder(Context context) {
		SharedPreferences info = context.getSharedPreferences("message_reminder",
				Context.MODE_PRIVATE);

		MsgReminder msgReminder = null;
		String json = info.getString("json", null);
		try {
			if (json != null) {
				msgReminder = JSON.parseObject(json, MsgReminder.class);
			}
		} catch (JSONException e) {
			Log.e("apptrace", "getMsgReminder e=" + e);
		}

		if (msgReminder == null) {
			msgReminder = new MsgReminder();
			msgReminder.setPushOn(true);
			msgReminder.setSoundOn(true);
			msgReminder.setVibrationOn(true);
		}

		return msgReminder;
	}

	/**
	 * The preference file name is spelled selcted_device, and getSelectedDeviceId must use the
	 * same name to read the value back.
	 */
	public static void saveSelectedDeviceId(Context context, int deviceId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("selcted_device",
				Context.MODE_PRIVATE).edit();
		editor.putInt("device_id", deviceId);
		editor.commit();
	}

	/**
	 * Returns -1 when no device id has been saved.
	 */
	public static int getSelectedDeviceId(Context context) {
		return context.getSharedPreferences("selcted_device",
				Context.MODE_PRIVATE).getInt("device_id", -1);
	}

	/**
	 * Sets a one-way flag; no method in this class sets it back to false.
	 */
	public static void markInstructionShown(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("instruction",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("shown", true);
		editor.commit();
	}

	/**
	 * Reads false until markInstructionShown has run once.
	 */
	public static boolean isInstructionShown(Context context) {
		SharedPreferences info = context.getSharedPreferences("instruction",
				Context.MODE_PRIVATE);

		return info.getBoolean("shown", false);
	}

	/**
	 * Sets or clears only the FLAG_FULLSCREEN bit, leaving the other window flags alone. The
	 * change takes effect when the attributes are written back.
	 */
	public static void setFullScreen(Activity activity, boolean fullScreen) {
		WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
		if (fullScreen) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		activity.getWindow().setAttributes(attrs);
	}

	/**
	 * Only a writable mount counts here.
	 */
	public static boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();

		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * A read-only mount also counts as readable.
	 */
	public static boolean isSdCardReadable() {
		String state = Environment.getExternalStorageState();

		return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
	}

	/**
	 * The duration is in seconds, and any part below a full minute is dropped. For example, 3725
	 * gives 1 hour and (3725 - 3600) / 60 = 2 minutes, while 59 gives 0 minutes.
	 */
	public static String formatDuration(Context context, long duration) {
		int hours = (int) (duration / 3600);
		int minutes = (int) ((duration - hours * 3600) / 60);
		if (hours > 0) {
			return (hours + context.getString(R.string.hour)
					+ minutes + context.getString(R.string.minute));
		} else {
			return minutes + context.getString(R.string.minute);
		}
	}

	/**
	 * Returns null for durations under one hour.
	 */
	public static String getHoursPart(Context context, long duration) {
		int hours = (int) (duration / 3600);
		String result = null;
		if (hours > 0) {
			result = String.valueOf(hours);
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Returns the minutes within the current hour, so 3725 seconds gives 2.
	 */
	public static String getMinutesPart(Context context, long duration) {
		int hours = (int) (duration / 3600);
		int minutes = (int) ((duration - hours * 3600) / 60);

		return String.valueOf(minutes);
	}

	/**
	 * Uses the same arithmetic as formatDuration, with the hour_wen and minute_wen unit strings.
	 */
	public static String formatDurationCn(Context context, long duration) {
		int hours = (int) (duration / 3600);
		int minutes = (int) ((duration - hours * 3600) / 60);
		if (hours > 0) {
			return (hours + context.getString(R.string.hour_wen)
					+ minutes + context.getString(R.string.minute_wen));
		} else {
			return String.valueOf(minutes) + context.getString(R.string.minute_wen);
		}
	}

	/**
	 * Days are whole 86400-second blocks, hours wrap at 24, and minutes come from what is left
	 * after whole hours. For example, 90061 gives 1 day, 25 % 24 = 1 hour and (90061 - 90000) / 60
	 * = 1 minute, shown as 1, 01 and 01.
	 */
	public static Spanned formatDurationHtml(Context context, long duration) {
		int days = (int) (duration / 86400);
		int hours = ((int) (duration / 3600)) % 24;
		int minutes = (int) ((duration - ((int)(duration / 3600)) * 3600) / 60);

		String daysText = null;
		String hoursText = null;
		String minutesText = null;

		// Both branches build the same text, so days are never zero-padded. Hours and minutes
		// below 10 get a leading zero.
		if (days > 9) {
			daysText = "" + days;
		} else {
			daysText = "" + days;
		}

		if (hours > 9) {
			hoursText = "" + hours;
		} else {
			hoursText = "0" + hours;
		}

		if (minutes > 9) {
			minutesText = "" + minutes;
		} else {
			minutesText = "0" + minutes;
		}

		Spanned result;

		// The values are set in bold with small unit labels. isChineseLocale picks either the
		// escaped unit characters or D, H and m.
		if (AppUtils.isChineseLocale(context)) {
			result = Html.fromHtml("" + daysText + "</b><small><small>" + "\u5929" + "</small></small><b>"
					+ hoursText + "</b><small><small>" + "\u65f6" + "</small></small><b>" + minutesText
					+ "</b><small><small>" + "\u5206" + "</small></small>");
		} else {
			result = Html.fromHtml("" + daysText + "</b><small><small>" + "D" + "</small></small><b>"
					+ hoursText + "</b><small><small>" + "H" + "</small></small><b>" + minutesText
					+ "</b><small><small>" + "m" + "</small></small>");
		}

		return result;
	}

	/**
	 * A mobile network that is still connecting counts as connected. A device that reports no
	 * mobile network info gives false.
	 */
	public static boolean isMobileConnected(Context context) {

		boolean result = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (info != null && info.isConnectedOrConnecting()) {
			result = true;
		}

		return result;
	}

	/**
	 * The connecting state counts here as well, so true does not mean traffic can flow yet.
	 */
	public static boolean isWifiConnected(Context context) {
		boolean result = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (info.isConnectedOrConnecting()) {
			result = true;
		}

		return result;
	}

	/**
	 * Tries the wifi connection info first and then two interface lookups, and any exception from
	 * getConnectionInfo is swallowed. A found address is upper-cased with the default locale. The
	 * method returns null when every source fails.
	 */
	public static String getMacAddress(Context context) {
		String result = null;
		String wifiMac = null;
		WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = null;
		try {
			wifiInfo = wifiMgr.getConnectionInfo();
		} catch (Exception e) {
		}
		if (wifiInfo != null) {
			wifiMac = wifiInfo.getMacAddress();
		}

		if (wifiMac != null) {
			result = wifiMac;
		} else {
			wifiMac = getMacOfInterface("");
			if (wifiMac != null) {
				result = wifiMac;
			} else {
				wifiMac = getMacOfInterface("wlan0");
				if (wifiMac != null) {
					result = wifiMac;
				}
			}
		}

		if (result == null) {
			return result;
		} else {
			return result.toUpperCase(Locale.getDefault());
		}
	}


	/**
	 * Walks the network interfaces and handles only the first one whose name matches
	 * interfaceName, ignoring case, or the very first interface when interfaceName is null. An
	 * interface without a hardware address gives an empty string. No match, or any exception
	 * during the walk, gives null.
	 */
	public static String getMacOfInterface(String interfaceName) {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName))
						continue;
				}
				byte[] mac = intf.getHardwareAddress();
				if (mac == null)
					return "";
				StringBuilder buf = new StringBuilder();
				for (int idx = 0; idx < mac.length; idx++)
					buf.append(String.format("", mac[idx]));
				// The last character of the built text is dropped before it is returned.
				if (buf.length() > 0)
					buf.deleteCharAt(buf.length() - 1);
				return buf.toString();
			}
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * The context must be an Activity, because the layout is inflated through an Activity cast. A
	 * null context returns without doing anything.
	 */
	public static void showLoadingView(Context context) {
		LogUtil.d("apptrace", "showLoadingView");
		if (context == null) {
			return;
		}

		// When two dialogs are already held, no new one is created, but the 15-second timer still
		// restarts. The dialogs already on screen then stay for another full 15 seconds.
		if(loadingDialogs.size() < 2) {
			ProgressDialog loadingDialog = new ProgressDialog(context);
			appContext = context;
			if (loadingDialog != null && appContext != null) {
				if ((Activity)appContext != null) {
					try {
						// A failing show is swallowed and the method carries on, so the dialog is
						// still added to the list and the timer still starts.
						loadingDialog.show();
					} catch (Exception e) {
					}
				}
			}
			// The custom layout is set after show, because the dialog builds its own layout during
			// its first show and would replace a view set before it.
			RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
					getLayoutInflater().inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingView);

			ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
			ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
			Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
			Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
			leftImageView.startAnimation(leftAnimation);
			rightImageView.startAnimation(rightAnimation);

			// The dialog cannot be cancelled by the user, so only dismissLoading or a timer closes
			// it.
			loadingDialog.setCancelable(false);
			loadingDialogs.add(loadingDialog);

			if (loadingTimer != null) {
				loadingTimer.cancel();
				loadingTimer = null;
			}
			// The countdown lasts 15000 ms, with ticks every 1000 ms that do nothing. When it
			// finishes, it shows the timeout toast and closes every dialog in the list.
			loadingTimer = new LoadingTimer(15000L, 1000);
			loadingTimer.start();
		} else {
			if (loadingTimer != null) {
				loadingTimer.cancel();
				loadingTimer = null;
			}
			loadingTimer = new LoadingTimer(15000L, 1000);
			loadingTimer.start();
		}
	}

	/**
	 * Starts only the callback timer and shows no dialog. Both branches do the same thing, so the
	 * listener fires after 15 seconds unless dismissLoading cancels the timer first.
	 */
	public static void showCallbackLoading(Context context, DoneListener listener) {
		if (context == null) {
			return;
		}

		if(loadingDialogs.size() < 2) {
			if (callbackTimer != null) {
				callbackTimer.cancel();
				callbackTimer = null;
			}
			callbackTimer = new CallbackTimer(15000L, 1000, listener);
			callbackTimer.start();
		} else {
			if (callbackTimer != null) {
				callbackTimer.cancel();
				callbackTimer = null;
			}
			callbackTimer = new CallbackTimer(15000L, 1000, listener);
			callbackTimer.start();
		}
	}

	/**
	 * Behaves like showLoadingView, with two differences. A failing show returns at once and
	 * leaves the list and timers untouched. The timer is a CallbackTimer, which calls
	 * listener.onDone after the timeout toast.
	 */
	public static void showLoadingWithCallback(Context context, DoneListener listener) {
		LogUtil.d("apptrace", "showLoadingView");
		if (context == null) {
			return;
		}

		if(loadingDialogs.size() < 2) {
			ProgressDialog loadingDialog = new ProgressDialog(context);
			appContext = context;
			if (loadingDialog != null) {
				try {
					loadingDialog.show();
				} catch (Exception e) {
					return;
				}
			}
			RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
					getLayoutInflater().inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingView);

			ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
			ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
			Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
			Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
			leftImageView.startAnimation(leftAnimation);
			rightImageView.startAnimation(rightAnimation);

			loadingDialog.setCancelable(false);
			loadingDialogs.add(loadingDialog);

			if (callbackTimer != null) {
				callbackTimer.cancel();
				callbackTimer = null;
			}
			callbackTimer = new CallbackTimer(15000L, 1000, listener);
			callbackTimer.start();
		} else {
			if (callbackTimer != null) {
				callbackTimer.cancel();
				callbackTimer = null;
			}
			callbackTimer = new CallbackTimer(15000L, 1000, listener);
			callbackTimer.start();
		}
	}

	/**
	 * The timeout is in milliseconds and goes straight to the CountDownTimer, so 30000 fires after
	 * 30 seconds.
	 */
	public static void showLoadingWithTimeout(Context context, DoneListener listener, int timeout) {
		LogUtil.d("apptrace", "showLoadingView");
		if (context == null) {
			return;
		}

		if(loadingDialogs.size() < 2) {
			ProgressDialog loadingDialog = new ProgressDialog(context);
			appContext = context;
			if (loadingDialog != null) {
				try {
					loadingDialog.show();
				} catch (Exception e) {
					return;
				}
			}
			RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
					getLayoutInflater().inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingView);

			ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
			ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
			Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
			Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
			leftImageView.startAnimation(leftAnimation);
			rightImageView.startAnimation(rightAnimation);

			loadingDialog.setCancelable(false);
			loadingDialogs.add(loadingDialog);

			if (callbackTimer != null) {
				callbackTimer.cancel();
				callbackTimer = null;
			}
			callbackTimer = new CallbackTimer(timeout, 1000, listener);
			callbackTimer.start();
		} else {
			if (callbackTimer != null) {
				callbackTimer.cancel();
				callbackTimer = null;
			}
			callbackTimer = new CallbackTimer(timeout, 1000, listener);
			callbackTimer.start();
		}
	}

	/**
	 * There is no null check here, so a null context fails when the dialog is built. The given
	 * timeout drives a LoadingTimer, which shows the timeout toast at the end.
	 */
	public static void showLoadingTimeout(Context context, int timeout) {
		LogUtil.d("apptrace", "showLoadingView");

		if(loadingDialogs.size() < 2) {
			ProgressDialog loadingDialog = new ProgressDialog(context);
			appContext = context;
			loadingDialog.show();
			RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
					getLayoutInflater().inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingView);

			ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
			ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
			Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
			Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
			leftImageView.startAnimation(leftAnimation);
			rightImageView.startAnimation(rightAnimation);

			loadingDialog.setCancelable(false);
			loadingDialogs.add(loadingDialog);

			if (loadingTimer != null) {
				loadingTimer.cancel();
				loadingTimer = null;
			}
			loadingTimer = new LoadingTimer(timeout, 1000);
			loadingTimer.start();
		} else {
			if (loadingTimer != null) {
				loadingTimer.cancel();
				loadingTimer = null;
			}
			loadingTimer = new LoadingTimer(timeout, 1000);
			loadingTimer.start();
		}
	}

	/**
	 * Behaves exactly like showLoadingTimeout: the same cap, dialog and LoadingTimer.
	 */
	public static void showTimedLoading(Context context, int timeout) {
		LogUtil.d("apptrace", "showLoadingView");

		if(loadingDialogs.size() < 2) {
			ProgressDialog loadingDialog = new ProgressDialog(context);
			appContext = context;
			loadingDialog.show();
			RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
					getLayoutInflater().inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingView);

			ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
			ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
			Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
			Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
			leftImageView.startAnimation(leftAnimation);
			rightImageView.startAnimation(rightAnimation);

			loadingDialog.setCancelable(false);
			loadingDialogs.add(loadingDialog);

			if (loadingTimer != null) {
				loadingTimer.cancel();
				loadingTimer = null;
			}
			loadingTimer = new LoadingTimer(timeout, 1000);
			loadingTimer.start();
		} else {
			if (loadingTimer != null) {
				loadingTimer.cancel();
				loadingTimer = null;
			}
			loadingTimer = new LoadingTimer(timeout, 1000);
			loadingTimer.start();
		}
	}

	/**
	 * Uses a DismissTimer, which closes the dialogs at the end without a toast. dismissLoading
	 * does not cancel this timer, so it still fires later and closes any dialogs that are open by
	 * then.
	 */
	public static void showDismissLoading(Context context, int timeout) {
		LogUtil.d("apptrace", "showLoadingView");

		if(loadingDialogs.size() < 2) {
			ProgressDialog loadingDialog = new ProgressDialog(context);
			appContext = context;
			loadingDialog.show();
			RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
					getLayoutInflater().inflate(R.layout.loading, null, false);
			loadingDialog.setContentView(loadingView);

			ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
			ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
			Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
			Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
			leftImageView.startAnimation(leftAnimation);
			rightImageView.startAnimation(rightAnimation);

			loadingDialog.setCancelable(false);
			loadingDialogs.add(loadingDialog);

			if (dismissTimer != null) {
				dismissTimer.cancel();
				dismissTimer = null;
			}
			dismissTimer = new DismissTimer(timeout, 1000);
			dismissTimer.start();
		} else {
			if (dismissTimer != null) {
				dismissTimer.cancel();
				dismissTimer = null;
			}
			dismissTimer = new DismissTimer(timeout, 1000);
			dismissTimer.start();
		}
	}

	/**
	 * This method has no cap on the list and starts no timer, so the dialog stays until
	 * dismissLoading runs. show is called a second time after the view and text are set.
	 */
	public static void showLoadingMessage(Context context, String message) {
		ProgressDialog loadingDialog = new ProgressDialog(context);
		appContext = context;
		loadingDialog.show();
		RelativeLayout loadingView = (RelativeLayout) ((Activity)context).
				getLayoutInflater().inflate(R.layout.loading, null, false);
		loadingDialog.setContentView(loadingView);

		ImageView leftImageView = (ImageView) loadingView.findViewById(R.id.left);
		ImageView rightImageView = (ImageView) loadingView.findViewById(R.id.right);
		TextView loadingTextView = (TextView) loadingView.findViewById(R.id.text);
		loadingTextView.setText(message);
		Animation leftAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_left);
		Animation rightAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading_right);
		leftImageView.startAnimation(leftAnimation);
		rightImageView.startAnimation(rightAnimation);

		loadingDialog.setCancelable(false);
		loadingDialogs.add(loadingDialog);
		loadingDialog.show();
	}

	/**
	 * The timers are cancelled, but their fields keep the old objects, and the show methods cancel
	 * those again before replacing them. Each dismiss catches IllegalArgumentException, which is
	 * thrown when the dialog's window is no longer attached. The list is cleared either way.
	 */
	public static void dismissLoading() {
		if (loadingTimer != null) {
			loadingTimer.cancel();
		}
		if (callbackTimer != null) {
			callbackTimer.cancel();
		}

		for (ProgressDialog loadingDialog : loadingDialogs) {
			try {
				loadingDialog.dismiss();
			} catch (IllegalArgumentException e) {
				Log.e("apptrace", "hide loading view=" + e);
			}
		}

		loadingDialogs.clear();
	}

	/**
	 * Holds the result of the latest getModelName call; each call resets it before the lookup.
	 */
	static String cachedModel = "";
	/**
	 * When isChineseLocale holds, the name comes from the application's model-name lookup by
	 * vendor, and a missing or "null" name can start a download. Otherwise the bundled appmodel
	 * raw resource is read and loaded into the application on every call before the lookup. The
	 * result can be null or empty for an unknown vendor.
	 */
	private static String getModelName(Context context, int vender) {
		BelraLioApplication appContext = (BelraLioApplication) context.getApplicationContext();

		if (isChineseLocale(context)) {
			cachedModel = "";
			BelraLioApplication belralioApplication = (BelraLioApplication) context.getApplicationContext();
			if (belralioApplication.getModelNames() != null) {
				cachedModel = 
						belralioApplication.getModelNames().get(vender);
			}

			// model name missing: fetch the model list once
			if ((cachedModel == null || cachedModel.isEmpty() || "null".equals(cachedModel)) 
					&& appContext.isAutoPlay()) {
				// The flag is cleared before the download starts, so later calls skip the fetch
				// even if this download fails, until the flag is set to true again.
				appContext.setAutoPlay(false);
				FileDownloader.download(AppPreferences.getInstance().getAppModelJsonUrl(context), 
						new AppAccountCallback(appContext));
			}
		} else {
			cachedModel = "";
			String jsonInput = readAppModelRaw(context);
			BelraLioApplication.loadModelNames(appContext, jsonInput, false);

			BelraLioApplication belralioApplication = (BelraLioApplication) context.getApplicationContext();
			if (belralioApplication.getModelNames() != null) {
				cachedModel = 
						belralioApplication.getModelNames().get(vender);
			}
		}

		return cachedModel;
	}

	/**
	 * Allocates a buffer sized by available() and reads until the end of the stream, then decodes
	 * it with the platform default charset. Returns null on IOException. The finally block closes
	 * the stream in every case.
	 */
	public static String readAppModelRaw(Context context) {
		InputStream is = null; 
		try {
			is = context.getResources().openRawResource(R.raw.appmodel);
			byte[] buffer = new byte[is.available()];
			while (is.read(buffer) != -1);
			StringBuilder json = new StringBuilder(new String(buffer));
			return json.toString();
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * The terminal must be non-null. When the remark-name flag is set, the name is URL-decoded as
	 * UTF-8, and a malformed escape yields the name_contains_error string. Otherwise the model
	 * name and the terminal name are joined with a hyphen, and a null model name is concatenated
	 * as the text null.
	 */
	public static String getTerminalDisplayName(Context context, Terminal terminal) {
		String result = null;

		if (terminal.isRemakNameUsed()) {
			try {
				result = URLDecoder.decode(terminal.getName(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				result = context.getString(R.string.name_contains_error);
			}
		} else {
			String modelName = getModelName(context, terminal.getVendor());
			if (terminal.getName() != null) {
				result = modelName + "-" + terminal.getName();
			} else {
				result = modelName;
			}
			// For vendor 34 with a MAC, the name part is replaced by the last five MAC characters
			// without colons. For example, AA:BB:CC:DD:EE:FF ends in EE:FF, giving the model name,
			// a hyphen and EEFF. The MAC must have at least five characters.
			if(terminal.getVendor() == 34) {
				if(terminal.getMac() != null) {
					String mac = terminal.getMac();
					result = modelName + "-" + mac.substring(mac.length()-5).replace(":", "");
				}
			}
		}

		return result;
	}
	
	/**
	 * Guests have no remark-name path: the result is always the model name, plus a hyphen and the
	 * guest name when one is set.
	 */
	public static String getGuestDisplayName(Context context, VapGuest vapguest) {
		String result = null;
		vapguest.getName();
		String modelName = getModelName(context, vapguest.getVender());
		if (vapguest.getName() != null) {
			result = modelName + "-" + vapguest.getName();
		} else {
			result = modelName;
		}
		return result;
	}

	/**
	 * Applies the same rules as getTerminalDisplayName to a HostRsp, including the vendor 34 MAC
	 * suffix.
	 */
	public static String getHostDisplayName(Context context, HostRsp hostRsp) {
		String result = null;

		if (hostRsp.isRemakNameUsed()) {
			try {
				result = URLDecoder.decode(hostRsp.getName(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				result = context.getString(R.string.name_contains_error);
			}
		} else {
			String modelName = getModelName(context, hostRsp.getVendor());
			if (hostRsp.getName() != null) {
				result = modelName + "-" + hostRsp.getName();
			} else {
				result = modelName;
			}
			if(hostRsp.getVendor() == 34) {
				if(hostRsp.getMac() != null) {
					String mac = hostRsp.getMac();
					result = modelName + "-" + mac.substring(mac.length()-5).replace(":", "");
				}
			}
		}

		return result;
	}

	/**
	 * One Toast is reused for every message. Its view is inflated with the first context passed
	 * in, and later calls only change the text of its message view.
	 */
	static Toast toast;

	public static void showToast(Context context, String content) {
		showToastMessage(context, false, content);
	}

	/**
	 * Nothing is shown while another app's activity is on top.
	 */
	public static void showToastMessage(Context context, boolean durationLong, String content) {
		if (!isOtherAppOnTop(context)) {
			if (toast == null) {
				toast = new Toast(context);

				RelativeLayout toastLayout = new RelativeLayout(context);
				LayoutInflater inflater = LayoutInflater.from(context);

				View toastView = inflater.inflate(R.layout.toast, toastLayout, false);
				TextView contentTv = (TextView) toastView.findViewById(R.id.message);
				contentTv.setText(content);

				toast.setView(toastView);
			} else {
				View toastView = toast.getView();
				TextView contentTv = (TextView) toastView.findViewById(R.id.message);
				if (contentTv != null) {
					contentTv.setText(content);
				}
				toast.setView(toastView);
			}

			if (durationLong) {
				toast.setDuration(Toast.LENGTH_LONG);
			} else {
				toast.setDuration(Toast.LENGTH_SHORT);
			}

			// Gravity.FILL with zero offsets stretches the toast to fill the screen, so the
			// inflated layout decides where the message appears.
			toast.setGravity(Gravity.FILL, 0, 0);
			toast.show();
		}
	}

	/**
	 * Cancels the current toast but keeps the object, so the next message reuses it.
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	static Random random = new Random();
	/**
	 * Returns a value from -base to base - 1 inclusive. For example, base 5 gives nextInt(10) in 0
	 * to 9, shifted to -5 to 4. base must be positive, because nextInt throws for a bound of zero
	 * or less.
	 */
	public static int randomOffset(int base) {
		return random.nextInt(base * 2) - base;
	}

	/**
	 * Returns 0 or 1 with equal chance from the shared Random.
	 */
	public static int randomBit() {
		return random.nextInt(2);
	}

	/**
	 * Unlike the rest of the class, this is an instance method. The view must be measured and at
	 * least 8 px each way, or the sample bitmap has zero size and createBitmap throws. The source
	 * is drawn at one eighth scale and shifted by the view's position, so the sample starts at the
	 * view's edge. For example, an 800 by 400 view gives a 100 by 50 bitmap. Blurring at that size
	 * keeps the work small, and FILTER_BITMAP_FLAG smooths the downscale.
	 */
	@SuppressLint("NewApi")
	public void blurView(Resources res, Bitmap skipBlurBitmap, View backgroundView) {
		long startMs = System.currentTimeMillis();

		float sampleWidth = backgroundView.getMeasuredWidth() / 8f;
		float sampleHeight = backgroundView.getMeasuredHeight() / 8f;

		Bitmap bmp = Bitmap.createBitmap((int) sampleWidth, (int) sampleHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bmp);
		canvas.translate(-backgroundView.getLeft() / 8f, -backgroundView.getTop() / 8f);
		canvas.scale(1 / 8f, 1 / 8f);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(skipBlurBitmap, 0, 0, paint);

		Bitmap b = ImageBlurHelper.blur(bmp, 2, true);

		backgroundView.setBackgroundDrawable(new BitmapDrawable(res, b));
		LogUtil.d("apptrace", "blur time = " + (System.currentTimeMillis() - startMs) + "");
	}

	/**
	 * Reads only the third dot-separated number: 2.1.13 gives 13 and counts as old, while 2.1.14
	 * does not. The first two parts are ignored, so 3.0.5 also counts as old. Null or empty input
	 * gives false. A version with fewer than three parts, or a non-numeric third part, throws.
	 */
	public static boolean isOldVersion(String version) {
		boolean result = false;
		if (version != null && version.length() > 0) {
			int i = Integer.valueOf(version.split("\\.")[2]);
			if (i <= 13) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Each user has a separate preference file named account_info followed by the user name, apart
	 * from the shared account_info file. setPopupShown and clearPopupShown write the same
	 * popup_flag key.
	 */
	public static void setPopupShown(Context context, String userName) {

		SharedPreferences.Editor editor = context.getSharedPreferences("account_info" + userName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("popup_flag", true);
		editor.commit();
	}

	public static void clearPopupShown(Context context, String userName) {

		SharedPreferences.Editor editor = context.getSharedPreferences("account_info" + userName,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("popup_flag", false);
		editor.commit();
	}

	/**
	 * Reads false until setPopupShown has run for that user name.
	 */
	public static boolean isPopupShown(Context context, String userName) {
		SharedPreferences info = context.getSharedPreferences("account_info" + userName,
				Context.MODE_PRIVATE);

		return info.getBoolean("popup_flag", false);
	}

	/**
	 * Every model's selected flag is reset first, and then the models whose id is in ids are
	 * marked, so the selection mirrors ids. Names are joined with slashes in ids order. For
	 * example, ids {3, 7} with models 3 = A and 7 = B gives the limit prefix followed by A/B. Null
	 * or empty ids return mode_free_tips and leave the flags untouched.
	 */
	public static String getLimitText(Context context, List<LimitModel> limitModels, int[] ids) {
		String result = "";

		if (ids != null && ids.length > 0) {
			for (LimitModel limitModel : limitModels) {
				limitModel.setSelected(false);
			}

			int l = ids.length;
			boolean flag = false;
			for (int i = 0; i < l; i++) {
				boolean notFound = true;
				for (LimitModel limitModel : limitModels) {
					if (ids[i] == limitModel.getId()) {
						limitModel.setSelected(true);
						if (i == 0) {
							result += limitModel.getName();
						} else {
							result +=  ("/" + limitModel.getName());
						}
						notFound = false;
						break;
					}
				}

				// flag becomes true at the first id with no matching model and then stays true.
				flag = notFound && !flag ? true : flag;
			}

			// an id without a known model: refresh the model list once
			if (flag) {
				BelraLioApplication belralioApplication = (BelraLioApplication) context.getApplicationContext();
				// The notify flag is cleared before the download starts, so later unknown ids do
				// not trigger another fetch until the flag is set to true again.
				if (belralioApplication.isNotifyEnabled()) {
					belralioApplication.setNotifyEnabled(false);
					FileDownloader.download(AppPreferences.getInstance().getModelsJsonUrl(appContext), 
							new AppResetCallback(belralioApplication));
				}
			}

			result = context.getString(R.string.limit) + result;
		} else {
			result = context.getString(R.string.mode_free_tips);
		}

		return result;
	}

	/**
	 * Returns true only when there is an active network and it is connected. Any exception while
	 * reading the connectivity state counts as offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Checks only the type of the active network, not isConnected, so an active wifi network that
	 * is still connecting also returns true.
	 */
	public static boolean isWifiActive(Context context) {  
		ConnectivityManager mConnectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo networkInfo = mConnectivity.getActiveNetworkInfo();

		if(networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
			return true;  
		} 

		return false;  
	}
	
	/**
	 * When code is 0, the body is parsed as an IoosResponse, and only an error field of 0 goes to
	 * onMessage. A body that fails to parse goes to onMessageWithCode with code 0, and a parsed
	 * nonzero error passes that error value. A nonzero code skips parsing and is passed through
	 * unchanged.
	 */
	public static void handleResponse(int code, String result, StringCallback callback) {
		if (code == 0) {
            IoosResponse ir = null;
            try {
                ir = JSON.parseObject(result, IoosResponse.class);
                LogUtil.d("apptrace", "ioosrespose:" + result);
            } catch (Exception e) {
                LogUtil.d("apptrace", "ioosrespose: e" + result);
            }

            if (ir != null && ir.getError() == 0) {
                callback.onMessage(result);
            } else {
                if (ir == null) {
                    LogUtil.d("apptrace", "ir is null");
                    callback.onMessageWithCode(result, code);
                } else {
                    callback.onMessageWithCode(result, ir.getError());
                }
            }
        } else {
            callback.onMessageWithCode(result, code);
        }
	}
	
	/**
	 * Each show helper from here on wraps showToastMessage in a try that swallows every exception,
	 * so a failure such as a null context ends silently.
	 */
	public static void showNetError(Context context) {
		try {
			AppUtils.showToastMessage(context, false, context.getString(R.string.net_error));
		} catch(Exception e) {
		}
	}
	
	public static void showSetOk(Context context) {
		try {
		showToastMessage(context, false, context.getString(R.string.set_ok));
		} catch(Exception e) {}
	}
	
	public static void showSetFail(Context context) {
		try {
		showToastMessage(context, false, context.getString(R.string.set_fail));
		} catch(Exception e) {}
	}
	
	public static void showAddOk(Context context) {
		try {
			showToastMessage(context, false, context.getString(R.string.add_ok));
		} catch(Exception e) {}
	}
	
	public static void showAddFail(Context context) {
		try {
			showToastMessage(context, false, context.getString(R.string.add_fail));
		} catch(Exception e) {}
	}
	
	public static void showDelOk(Context context) {
		try {
		showToastMessage(context, false, context.getString(R.string.del_ok));
		} catch(Exception e) {}
	}
	
	public static void showDelFail(Context context) {
		try {
		showToastMessage(context, false, context.getString(R.string.del_fail));
		} catch(Exception e) {}
	}

	/**
	 * Reads a string from the application meta-data in the manifest. It returns null for a null
	 * context, an empty key, a missing entry, or a value that is not a string.
	 */
	public static String getMetaData(Context context, String key) {
		String result = null;
		if(context != null && !TextUtils.isEmpty(key)) {
			try {
				PackageManager manager = context.getPackageManager();
				if(manager != null) {
					ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					if(info != null && info.metaData != null) {
						result = info.metaData.getString(key);
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static boolean isChineseLocale(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage().endsWith("");
	}

	/**
	 * Compares the UMENG_CHANNEL meta-data with a fixed value. The literal sits on the left of
	 * equals, so a missing entry gives false instead of throwing.
	 */
	public static boolean isPartnerEnChannel(Context context) {
		if("FABRIKAMEN".equals(getMetaData(context, "UMENG_CHANNEL"))) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Makes the same null-tolerant comparison against a different channel value. isAppOnTop uses
	 * it to choose its package tests.
	 */
	public static boolean isPartnerChannel(Context context) {
		if("Contoso".equals(getMetaData(context, "UMENG_CHANNEL"))) {
			return true;
		}
		else {
			return false;
		}
	}

	// The phone can run a VPN client (VpnService) from Android 4.0 on
	public static boolean isVpnSupported(Context context) {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}

	/**
	 * Divides by 1024 at each step, but the first two steps also trigger at exactly 1024 while the
	 * last two need more than 1024. The result is two strings: the value with two decimals, and
	 * the unit picked at the last step taken. For example, 1536 gives 1.50. 1073741824 stops at
	 * 1024.00 with the second-level unit, because the third step needs more than 1024.
	 */
	public static String[] formatFileSize(long fileS) {// 转换文件大小
		Double fileSizeBytes = new Double(fileS);
		String unit = "";
		if(fileSizeBytes >= 1024) {
			unit = "";
			fileSizeBytes = fileSizeBytes / 1024;
			if(fileSizeBytes >= 1024) {
				unit = "";
				fileSizeBytes = fileSizeBytes / 1024;
				if(fileSizeBytes > 1024) {
					unit = "";
					fileSizeBytes = fileSizeBytes / 1024;
					if(fileSizeBytes > 1024) {
						unit = "";
						fileSizeBytes = fileSizeBytes / 1024;
					}
				}
			}
		}

		DecimalFormat df = new DecimalFormat("######0.00");
		df.setGroupingSize(3);
		String[] resultA = new String[]{df.format(fileSizeBytes), unit};
		return resultA;
	}

	/**
	 * When it finishes, it shows the timeout toast through the shared appContext and closes every
	 * loading dialog; onTick does nothing. Like every CountDownTimer, it must be created on a
	 * thread with a Looper.
	 */
	private static class LoadingTimer extends CountDownTimer {

		public LoadingTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			showToastMessage(appContext, false, appContext.getString(R.string.timeout));
			AppUtils.dismissLoading();
		}

	}

	/**
	 * After the timeout toast and the dismissal, it calls the listener's onDone, so the listener
	 * passed to the show methods must be non-null.
	 */
	private static class CallbackTimer extends CountDownTimer {

		DoneListener callback;
		public CallbackTimer(long millisInFuture, long countDownInterval, DoneListener callback) {
			super(millisInFuture, countDownInterval);
			this.callback = callback;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			showToastMessage(appContext, false, appContext.getString(R.string.timeout));
			AppUtils.dismissLoading();
			callback.onDone();
		}

	}

	/**
	 * Closes all loading dialogs when time runs out, without a toast or callback.
	 */
	private static class DismissTimer extends CountDownTimer {

		public DismissTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			AppUtils.dismissLoading();
		}

	}

}
