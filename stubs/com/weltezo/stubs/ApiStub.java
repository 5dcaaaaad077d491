package com.weltezo.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import de.bwaldvogel.mongo.InMemoryMongoServer;

import java.io.FileReader;
import java.net.InetSocketAddress;

/**
 * Stand-in for the cloud services web API, which can't be reached from here: answers
 * GET /services/<serviceId> and GET /availability/<serviceId> from stubs/api.json, 404 for an unknown service.
 * Its main also starts the in-memory MongoDB stand-in on localhost:27017.
 */
public class ApiStub {

	public static void main(String[] args) throws Exception
	{
		InMemoryMongoServer.main(args);
		start(8089);
	}
	
	// Port 0 takes a free one; returns the port.
	public static int start(int port) throws Exception
	{
		JsonObject data = JsonParser.parseReader(new FileReader("stubs/api.json")).getAsJsonObject();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String[] path = exchange.getRequestURI().getPath().split("/");
			JsonArray found = new JsonArray();
			if (path.length == 3 && data.has(path[1]))
			{
				for (JsonElement item : data.getAsJsonArray(path[1]))
				{
					if (item.getAsJsonObject().get("serviceId").getAsString().equals(path[2]))
					{
						found.add(item);
					}
				}
			}
			byte[] body = (found.size() > 0 && path[1].equals("services") ? found.get(0) : found).toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(found.size() > 0 || path.length == 3 && path[1].equals("availability") ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server.getAddress().getPort();
	}
	
}
