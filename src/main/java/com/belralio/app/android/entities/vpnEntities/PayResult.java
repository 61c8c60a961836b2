package com.belralio.app.android.entities.vpnEntities;

/**
 * The result string the Alipay client hands back, in the form
 * resultStatus={9000};memo={...};result={...}; memo is not kept.
 */
public class PayResult
{
	private String resultStatus;
	private String result;

	public PayResult(String rawResult)
	{
		if (rawResult == null)
			return;
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus"))
				resultStatus = valueOf(part, "resultStatus");
			else if (part.startsWith("result"))
				result = valueOf(part, "result");
		}
	}

	private static String valueOf(String part, String key)
	{
		String prefix = key + "={";
		return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
	}

	public String getResultStatus()
	{
		return resultStatus;
	}

	public String getResult()
	{
		return result;
	}
}
