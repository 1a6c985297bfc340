// Stand-in for the newsletter service that the Subscriber posts to: listens on localhost:8089
// and prints each subscription it receives. Run: java stubs/newsletter/NewsletterServer.java
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class NewsletterServer
{
	public static void main(String[] args) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
		server.createContext("/subscribe", exchange ->
		{
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("subscription: " + URLDecoder.decode(form.replace("&", ", "), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 200 : 405, -1);
			exchange.close();
		});
		server.start();
		System.out.println("newsletter stand-in listening on http://localhost:8089/subscribe");
	}
}
