/*
 * Plain data holder for one availability record; Main turns each instance into a Gson JSON
 * document for the geoavailability collection.
 */
package com.weltezo.main;

public class Availability {

	public String region;
	public String serviceId;
	public double availability; 
	public String start; 
	public String stop; 
	public int days; 
	public double downtime;
	public double outages; 
	public double outagesScheduled;
	public double downtimeScheduled; 
	public boolean partial; 
	public double availabilityCalculated;
	
	@Override
	public String toString(){
		return serviceId + " " + region;
	}
	
}
