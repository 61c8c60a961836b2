package com.belralio.app.android.util;

import java.util.Locale;

public class SpeedFormatter {
	
	public static String formatTwoDecimals(double value){
		String result="0";
		try{
			result = String.format("%.2f", value);
		}catch(Exception ex){
			
		}
		return result;
	}
	
	/**
	 * Rounds through text written with a '.' decimal point, so it parses back in any locale; a
	 * failure returns 0. Example: 3.456 gives 3.46.
	 */
	public static float toFloatTwoDecimals(double value){
		Float result=0f;
		try{
			result = Float.parseFloat(String.format(Locale.US, "%.2f", value));;
		}catch(Exception ex){
			
		}
		return result;
	}
	
	public static float toFloatOneDecimal(double value){
		Float result=0f;
		try{
			result = Float.parseFloat(String.format(Locale.US, "%.1f", value));;
		}catch(Exception ex){
			
		}
		return result;
	}
}
