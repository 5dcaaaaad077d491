package com.weltezo.main;

import java.util.List;

/**
 * Gson-mapped service record stored whole in geoservices.
 */
public class Service {

	
	/* 
	 * 		"outageContacts": [
				"https://rackspace.com/offices.html"
			],
	 * 
	 * */
	public String outageContacts = null;
	
	
	/*
	 * 	"oddService": null,
		
	  "beta": false,
	  "fedramp": true,
	  "hasBandwidthPricing": true,
	  "hasDnsPricing": false,
	  "hasStorageOptions": true,
	  "hasWebProbe": true,
	  "hasWebProbeSsl": true,
	  "name": "CloudFiles",
	  "serviceId": "rackspace-cloudfiles",
	  "shortName": "CloudFiles",
	  "sla": 0.0,
	  "slaDescription": "0% uptime",
	  "slaLink": "",
	  "type": "compute",
	  "website": "http://www.rackspace.com/cloud/files/"
	 * */
	
	public String serviceId = "";
	public String providerId = "";
	
	public boolean beta = false;
	
	/**
	 * These defaults stay only where the parsed input leaves a field out.
	 */
	public boolean fedramp = true;
	public boolean hasBandwidthPricing = true;
	public boolean hasDnsPricing = false;
	public boolean hasStorageOptions = true;
	public boolean hasWebProbe = true;
	public boolean hasWebProbeSsl = true;
	
	public String name = "";
	public String shortName = "";
	
	public String slaDescription = "";
	public String slaLink = "";
	public String type = "";
	public String website = "";
	
	public double sla = 0.0;
	
	
	/**
	 * Package-private list of nested regions, serialized with the service.
	 */
	List<Region> regions;
	
	
	@Override
	public String toString(){
		return serviceId + " " + name;
	}
	
	
}
