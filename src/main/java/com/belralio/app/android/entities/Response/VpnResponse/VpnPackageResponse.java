/*
 * Models a two-level catalogue under VpnResponse: the response holds PackagesEntity groups, and
 * each group has a name and a list of DataEntity options.
 */
package com.belralio.app.android.entities.Response.VpnResponse;

import java.util.List;

/**
 * The VPN package catalogue: named packages, each with its durations (id, price, content, and
 * time in units of unit, "M" for months, else days).
 */
public class VpnPackageResponse extends VpnResponse
{
	private List<PackagesEntity> packages;

	public List<PackagesEntity> getPackages()
	{
		return packages;
	}

	public void setPackages(List<PackagesEntity> packages)
	{
		this.packages = packages;
	}

	/**
	 * Static, so it can be built on its own without an outer VpnPackageResponse instance.
	 */
	public static class PackagesEntity
	{
		private String name;
		private List<DataEntity> data;

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public List<DataEntity> getData()
		{
			return data;
		}

		public void setData(List<DataEntity> data)
		{
			this.data = data;
		}

		/**
		 * Every field is a string, so price and time must be parsed before any arithmetic.
		 */
		public static class DataEntity
		{
			private String id;
			/**
			 * Text, not a number: Double.parseDouble("9.9") gives 9.9, while a null price makes it
			 * throw.
			 */
			private String price;
			private String content;
			private String time;
			/**
			 * "M" means months and anything else, null included, means days, so time "3" with unit
			 * "M" is three months and with any other unit three days.
			 */
			private String unit;

			public String getId()
			{
				return id;
			}

			public void setId(String id)
			{
				this.id = id;
			}

			public String getPrice()
			{
				return price;
			}

			public void setPrice(String price)
			{
				this.price = price;
			}

			public String getContent()
			{
				return content;
			}

			public void setContent(String content)
			{
				this.content = content;
			}

			public String getTime()
			{
				return time;
			}

			public void setTime(String time)
			{
				this.time = time;
			}

			public String getUnit()
			{
				return unit;
			}

			public void setUnit(String unit)
			{
				this.unit = unit;
			}
		}
	}
}
