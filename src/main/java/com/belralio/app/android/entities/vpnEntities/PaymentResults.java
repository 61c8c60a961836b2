/*
 * Wraps a single order string, null until setOrder is called.
 */
package com.belralio.app.android.entities.vpnEntities;

public class PaymentResults
{
	private String order;

	public String getOrder()
	{
		return order;
	}

	public void setOrder(String order)
	{
		this.order = order;
	}
}
