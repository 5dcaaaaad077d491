/*
 * Runs Main end to end against an in-memory MongoDB and the ApiStub HTTP server, both bound to
 * free ports and wired in through the mongo.uri and api.url system properties before any test
 * runs. All tests share one database, so each assertion queries by serviceId, and stored counts
 * what a collection holds for that id.
 */
package com.weltezo.main;

import static org.junit.Assert.assertEquals;

import com.mongodb.client.MongoDatabase;
import com.weltezo.db.MongoConnector;
import com.weltezo.stubs.ApiStub;
import de.bwaldvogel.mongo.InMemoryMongoServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {

	private static MongoDatabase db;
	
	@BeforeClass
	public static void startStandIns() throws Exception
	{
		// MongoConnector and Utility read these properties when called, so they must be set before
		// the first call.
		System.setProperty("mongo.uri", "mongodb://localhost:" + new InMemoryMongoServer().bind().getPort() + "/geo");
		System.setProperty("api.url", "http://localhost:" + ApiStub.start(0) + "/");
		db = new MongoConnector().getDatabase();
	}
	
	private List<Document> stored(String collection, String serviceId)
	{
		return db.getCollection(collection).find(new Document("serviceId", serviceId)).into(new ArrayList<Document>());
	}
	
	@Test
	public void otherArgumentsWriteNothing() throws Exception
	{
		String id = "rackspace-cloudfiles";
		// Each call misplaces one argument: an unknown first flag, an unknown second flag, and a
		// trailing extra flag; summing both collections makes a write of either kind fail the
		// test.
		Main.main(new String[] {"-x", "svc", "-p", id});
		Main.main(new String[] {"-t", "ava", "-x", id});
		Main.main(new String[] {"-t", "svc", "-p", id, "-t"});
		assertEquals(0, stored("geoservices", id).size() + stored("geoavailability", id).size());
	}
	
	@Test
	public void serviceIsStoredOnce() throws Exception
	{
		Main.main(new String[] {"-t", "svc", "-p", "aws-s3"});
		// Running twice with the same id must still leave a single document.
		Main.main(new String[] {"-t", "svc", "-p", "aws-s3"});
		List<Document> docs = stored("geoservices", "aws-s3");
		assertEquals(1, docs.size());
		assertEquals("S3", docs.get(0).get("name"));
		assertEquals("https://example.com/a, https://example.com/b", docs.get(0).get("outageContacts"));
		// The second region's first location supplies the coordinates copied by Utility.
		Document region = docs.get(0).getList("regions", Document.class).get(1);
		assertEquals(-23.653511, region.getDouble("locationLat"), 0);
		assertEquals(-46.688296, region.getDouble("locationLong"), 0);
	}
	
	@Test(expected = IOException.class)
	public void unknownServiceFails() throws Exception
	{
		// The stub answers 404, so the request for "none" throws from openStream.
		Main.main(new String[] {"-t", "svc", "-p", "none"});
	}
	
	@Test
	public void availabilityIsStoredOnce() throws Exception
	{
		Main.main(new String[] {"-t", "ava", "-p", "aws-s3"});
		// This bare document has no availabilityCalculated, so the assertions below hold only if
		// the next run leaves nothing but the fetched periods.
		db.getCollection("geoavailability").insertOne(new Document("serviceId", "aws-s3"));
		Main.main(new String[] {"-t", "ava", "-p", "aws-s3"});
		// The stub answers 200 with an empty array here, so nothing is stored and no exception is
		// thrown.
		Main.main(new String[] {"-t", "ava", "-p", "none"});
		List<Document> docs = stored("geoavailability", "aws-s3");
		assertEquals(2, docs.size());
		assertEquals(docs.size(), db.getCollection("geoavailability").countDocuments());
		assertEquals(99.99, docs.get(0).getDouble("availabilityCalculated"), 1e-9);
		assertEquals(100, docs.get(1).getDouble("availabilityCalculated"), 1e-9);
	}
	
}
