/*
 * Base response type: each Response class here, and RouterData, extends it and inherits an int
 * error code and the function, fname and opt strings. It implements Serializable, so every
 * subclass is serializable too.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;

public class IoosResponse implements Serializable
{
	private int error;

	private String function;

	private String fname;

	private String opt;

	public int getError()
	{
		return error;
	}

	public void setError(int error)
	{
		this.error = error;
	}

	public String getFname()
	{
		return fname;
	}

	public void setFname(String fname)
	{
		this.fname = fname;
	}

	public String getOpt()
	{

		return opt;
	}

	public void setOpt(String opt)
	{
		this.opt = opt;
	}

	public String getFunction()
	{

		return function;
	}

	public void setFunction(String function)
	{
		this.function = function;
	}

}
