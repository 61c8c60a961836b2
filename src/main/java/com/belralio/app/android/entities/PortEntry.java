/*
 * Adds a nat list of Port entries to IoosResponse; null until set.
 */
package com.belralio.app.android.entities;

import java.util.List;

public class PortEntry extends IoosResponse
{
	private List<Port> nat;

	public List<Port> getNat()
	{
		return nat;
	}

	public void setNat(List<Port> nat)
	{
		this.nat = nat;
	}
}
