/*
 * Builds a newsletter sign-up form inside the given layout and reports showing and hiding to an
 * optional listener. The constructor adds the e-mail field, Subscribe and Close as children 0, 1
 * and 2, and the form starts hidden. Subscribe checks the address, posts it on a new thread and
 * hides the form at once, without waiting for the server.
 */
package com.welberex.WelberexSubscriber;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.welberex.HotelMogulLasVegas.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Newsletter form: fills the given layout with an e-mail field, a Subscribe and a Close button,
 * and posts the app name and the address to the service at R.string.newsletter_url.
 */
public class Subscriber
{
	private static final String TAG = "Subscriber";
	
	public interface SubscriberListener
	{
		void OnSubscriberShow();
		void OnSubscriberHide();
	}
	
	private String mAppName;
	private Context mContext;
	private ViewGroup mLayout;
	private EditText mEmail;
	private SubscriberListener mListener = null;
	
	public Subscriber(String appName, Context context, ViewGroup layout)
	{
		mAppName = appName;
		mContext = context;
		mLayout = layout;
		
		mEmail = new EditText(context);
		mEmail.setHint("E-mail");
		mEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		mLayout.addView(mEmail);
		
		Button subscribe = new Button(context);
		subscribe.setText("Subscribe");
		subscribe.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				subscribe();
			}
		});
		mLayout.addView(subscribe);
		
		Button close = new Button(context);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				hideView();
			}
		});
		mLayout.addView(close);
		
		mLayout.setVisibility(View.GONE);
	}
	
	public void setSubscriberListener(SubscriberListener listener)
	{
		mListener = listener;
	}
	
	public void showView()
	{
		mLayout.setVisibility(View.VISIBLE);
		if (mListener != null)
		{
			mListener.OnSubscriberShow();
		}
	}
	
	private void hideView()
	{
		mLayout.setVisibility(View.GONE);
		if (mListener != null)
		{
			mListener.OnSubscriberHide();
		}
	}
	
	private void subscribe()
	{
		// The text is trimmed before matching, so surrounding spaces pass. An address such as
		// "player@" fails Patterns.EMAIL_ADDRESS, gets an error mark, and the form stays open.
		final String email = mEmail.getText().toString().trim();
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
		{
			mEmail.setError("Invalid e-mail address");
			return;
		}
		
		// The URL is read here on the calling thread. The network I/O runs on its own thread,
		// because Android forbids it on the main thread.
		final String url = mContext.getString(R.string.newsletter_url);
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					byte[] body = ("app=" + URLEncoder.encode(mAppName, "UTF-8")
							+ "&email=" + URLEncoder.encode(email, "UTF-8")).getBytes("UTF-8");
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
					// getResponseCode waits for the server's answer. Any failure along the way is
					// only logged, and the user is not told.
					Log.i(TAG, "subscribed: " + connection.getResponseCode());
					connection.disconnect();
				}
				catch (Exception e)
				{
					Log.e(TAG, "subscription failed: " + e);
				}
			}
		}).start();
		
		// This runs right after the thread starts, so the form closes whether or not the post
		// later succeeds.
		hideView();
	}
}
