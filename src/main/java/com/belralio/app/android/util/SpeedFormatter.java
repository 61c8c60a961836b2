package com.belralio.app.android.util;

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
	 * Formats in the default locale; any format or parse failure returns 0. Example: 3.456 gives
	 * 3.46.
	 */
	public static float toFloatTwoDecimals(double value){
		Float result=0f;
		try{
			result = Float.parseFloat(String.format("%.2f", value));;
		}catch(Exception ex){
			
		}
		return result;
	}
	
	public static float toFloatOneDecimal(double value){
		Float result=0f;
		try{
			result = Float.parseFloat(String.format("%.1f", value));;
		}catch(Exception ex){
			
		}
		return result;
	}
}
