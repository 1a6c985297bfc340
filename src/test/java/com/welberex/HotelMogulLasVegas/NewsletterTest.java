/*
 * Runs the newsletter form inside the game. Showing it hides the game view and stops updates, and
 * Close restores both. A valid address is posted to a local HTTP server bound at the newsletter
 * URL's port and path.
 */
package com.welberex.HotelMogulLasVegas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class NewsletterTest extends GameHarness
{
	/**
	 * The show request takes effect when frame runs the main looper.
	 */
	private ViewGroup form()
	{
		view.showNewsSubscriber();
		frame();
		return activity.findViewById(R.id.NewsletterLayout);
	}

	@Test
	public void formShowsOverAPausedGameAndCloseBringsItBack()
	{
		startSurface();
		ViewGroup form = form();
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(View.GONE, view.getVisibility());
		// The frame after showing ran no update, so the last engine line is still the resize.
		assertEquals("nativeResize w=800 h=480", engine().get(engine().size() - 1));
		// Child 2 is Close; child 0 is the e-mail field and child 1 is Subscribe.
		form.getChildAt(2).performClick();
		assertEquals(View.GONE, form.getVisibility());
		assertEquals(View.VISIBLE, view.getVisibility());
		frame();
		assertEquals("nativeUpdate", engine().get(engine().size() - 1));
	}

	@Test
	public void badAddressKeepsTheFormOpen()
	{
		ViewGroup form = form();
		EditText email = (EditText) form.getChildAt(0);
		email.setText("player@");
		form.getChildAt(1).performClick();
		assertNotNull(email.getError());
		assertEquals(View.VISIBLE, form.getVisibility());
	}

	@Test
	public void goodAddressIsPostedToTheNewsletterService() throws Exception
	{
		URI url = URI.create(activity.getString(R.string.newsletter_url));
		// The capacity is one because the handler hands over the single request body the test
		// expects.
		final BlockingQueue<String> received = new ArrayBlockingQueue<String>(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), new HttpHandler()
		{
			public void handle(HttpExchange exchange) throws java.io.IOException
			{
				received.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				// Status 200 with length -1 sends no response body.
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		try
		{
			ViewGroup form = form();
			((EditText) form.getChildAt(0)).setText("player@example.com");
			form.getChildAt(1).performClick();
			assertEquals(View.GONE, form.getVisibility());
			// The form hides at once, but the post runs on its own thread, so the body is awaited
			// for up to ten seconds.
			assertEquals("app=HotelMogul&email=player%40example.com", received.poll(10, TimeUnit.SECONDS));
		}
		finally
		{
			server.stop(0);
		}
	}
}
