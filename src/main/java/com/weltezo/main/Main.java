/*
 * Command-line entry point that fetches provider data through Utility and stores it in MongoDB.
 * Arguments -t svc -p <id> save one Service into geoservices, and -t ava -p <id> replace that id's
 * Availability records in geoavailability. Each object becomes JSON through Gson, then a BSON
 * document through Document.parse.
 */
package com.weltezo.main;

import com.google.gson.Gson;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.weltezo.db.MongoConnector;
import com.weltezo.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;

public class Main {

	public static void  main(String[] args) throws Exception
	{
		// Any other argument count does nothing and prints nothing, not even the finish message.
		if (args.length == 4)
		{
		String type = args[0]; //t 
		String typeValue = args[1]; //svc
		String provider = args[2]; //p
		String providerId = args[3]; //aws-s3
		
		Utility utility = new Utility();
		
		MongoConnector conn = new MongoConnector();
		MongoDatabase db = conn.getDatabase();
		MongoCollection collection=null;
		Gson gson = new Gson();
		
		// Flags are matched by exact position, so a swapped order such as -p first stores nothing
		// but still prints the finish message.
		if (type.equals("-t") && provider.equals("-p"))
		{
			if (typeValue.equals("svc"))
			{
				Service service = utility.getServiceJson(providerId);
				String svc = gson.toJson(service);
				Document doc = Document.parse(svc);		
				
				collection = db.getCollection("geoservices");
				// Delete then insert keeps one document per serviceId.
				collection.deleteOne(new Document("serviceId", providerId));
				
				collection.insertOne(doc);
				
				System.out.println("Insert service : " + doc.get("serviceId"));
				
			}
			else if (typeValue.equals("ava"))
			{
				List<Availability> ava = utility.getAvailabilityJson(providerId);	
				List<Document> docs = new ArrayList<Document>();
			
				collection = db.getCollection("geoavailability");
				
				for (Availability item : ava)
				{
					String s = gson.toJson(item);	
					
					Document doc = Document.parse(s);
					
					System.out.println("Parsing from GSON : " + doc.get("serviceId") + " " + doc.get("availabilityCalculated"));
					System.out.println("Provider ID : " + providerId);
					
					docs.add(doc);
					
				}
				
				// insertMany needs at least one document; an empty fetch keeps the stored records.
				if (!docs.isEmpty())
				{
					// Replacing rather than appending means rerunning for the same provider does
					// not duplicate its records.
					collection.deleteMany(new Document("serviceId", providerId));
					collection.insertMany(docs);
				}
				
			}
		}
		System.out.println("Finished fetching data");
		}
		
	}
	
}
