package com.belralio.app.android.entities.Response.VpnResponse;

/**
 * method "1" is Alipay, whose order string is in description; otherwise description holds the
 * WeChat prepay JSON.
 */
public class OrderResponse extends VpnResponse
{
	private String method;
	private String order;
	private String description;

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getOrder()
	{
		return order;
	}

	public void setOrder(String order)
	{
		this.order = order;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
