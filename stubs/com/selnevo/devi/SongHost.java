package com.selnevo.devi;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Stand-in for the song host, which can't be reached here: an HTTP server on 127.0.0.1 that
 * serves the files of one folder by file name (the last part of the request's path), and 404 for
 * a file the folder lacks. start() points this JVM's HTTP requests at it through the
 * http.proxyHost and http.proxyPort settings, so the links of Lists stay as they are.
 */
public class SongHost
{
	public static HttpServer start(File folder) throws IOException
	{
		HttpServer server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/",exchange->
		{
			String path=exchange.getRequestURI().getPath();
			File file=new File(folder,path.substring(path.lastIndexOf('/')+1));
			if(file.isFile())
			{
				byte[] body=Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200,body.length);
				exchange.getResponseBody().write(body);
			}
			else
				exchange.sendResponseHeaders(404,-1);
			exchange.close();
		});
		// SaveToSDTask asks twice for each song and reads only the second answer.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
