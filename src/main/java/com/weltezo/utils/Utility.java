/*
 * Fetches one service's record and its availability periods as JSON from the HTTP API at api.url,
 * reshapes the service JSON to fit the Service fields, and binds both with Gson. Both getters go
 * through read, which parses the whole response body and closes the stream before returning.
 */
package com.weltezo.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltezo.main.Availability;
import com.weltezo.main.Service;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utility {

	private Gson gson = new Gson();
	
	public Service getServiceJson(String serviceId) throws Exception
	{
		JsonObject json = read("services/" + serviceId).getAsJsonObject();
		
		// The input lists the contacts, while Service holds them joined in one String.
		if (json.get("outageContacts") instanceof JsonArray)
		{
			List<String> contacts = new ArrayList<String>();
			for (JsonElement contact : json.getAsJsonArray("outageContacts"))
			{
				contacts.add(contact.getAsString());
			}
			json.addProperty("outageContacts", String.join(", ", contacts));
		}
		
		// A Region keeps the first of the input's locations as its one coordinate pair.
		if (json.get("regions") instanceof JsonArray)
		{
			for (JsonElement item : json.getAsJsonArray("regions"))
			{
				JsonObject region = item.getAsJsonObject();
				JsonElement locations = region.get("locations");
				// A region with no locations or an empty list gets neither locationLat nor
				// locationLong.
				if (locations instanceof JsonArray && ((JsonArray) locations).size() > 0)
				{
					JsonObject location = ((JsonArray) locations).get(0).getAsJsonObject();
					region.add("locationLat", location.get("lat"));
					region.add("locationLong", location.get("lon"));
				}
			}
		}
		return gson.fromJson(json, Service.class);
	}
	
	public List<Availability> getAvailabilityJson(String serviceId) throws Exception
	{
		List<Availability> ava = Arrays.asList(gson.fromJson(read("availability/" + serviceId), Availability[].class));
		// days 30 makes the divisor 43200 minutes; zero downtime gives 100.
		for (Availability item : ava)
		{
			// Percentage of the period that the service was up; downtime is in minutes.
			item.availabilityCalculated = 100 * (1 - item.downtime / (item.days * 24 * 60));
		}
		return ava;
	}
	
	private JsonElement read(String path) throws Exception
	{
		// api.url must end with "/", since the path is appended directly; a non-success HTTP
		// status makes openStream throw an IOException, which reaches the caller of either getter.
		try (Reader reader = new InputStreamReader(new URL(System.getProperty("api.url", "http://localhost:8089/") + path).openStream(), "UTF-8"))
		{
			return JsonParser.parseReader(reader);
		}
	}
	
}
