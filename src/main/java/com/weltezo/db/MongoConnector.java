package com.weltezo.db;

import com.mongodb.ConnectionString;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

public class MongoConnector {

	/**
	 * Connects to the setting mongo.uri; the path of its connection string names the database.
	 */
	public MongoDatabase getDatabase()
	{
		ConnectionString uri = new ConnectionString(System.getProperty("mongo.uri", "mongodb://localhost:27017/geo"));
		// A URI whose path names no database makes uri.getDatabase() return null here.
		return MongoClients.create(uri).getDatabase(uri.getDatabase());
	}
	
}
