package com.weltezo.main;

import java.util.List;

/**
 * Gson-mapped region record; the comment below shows one input sample.
 */
public class Region {

	/*
	
			"city": "Sao Paulo",
			"country": "Brazil",
			"estimated": false,
			"facilities": 2,
			"locations": [
				{
					"lat": -23.653511,
					"lon": -46.688296
				}
			],
			"planned": false,
			"providerCode": "sa-east-1",
			"special": false
	 * 
	 */
	
	
	public String city = "";
	public String country = "";
	public boolean estimated = false;
	public int facilities = 2;
	
	/**
	 * One coordinate pair held as flat fields, while the sample holds a locations list.
	 */
	public double locationLat = 0.0;
	public double locationLong = 0.0;
	
	public boolean planned = false;
	public String providerCode = "";
	public boolean special = false;
	
	/**
	 * Package-private field; Gson still maps it, unlike static or transient fields.
	 */
	List<String> regions;
	
}
