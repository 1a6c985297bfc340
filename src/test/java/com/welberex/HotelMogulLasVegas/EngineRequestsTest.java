/*
 * Makes the requests the engine would make to the game view and checks the views, intents and
 * dialogs that follow. It also checks the lines logged under the engine's tag.
 */
package com.welberex.HotelMogulLasVegas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.pelrovia.zge.GameResourcesHasher;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

public class EngineRequestsTest extends GameHarness
{
	@Test
	public void textEntryShowsFiltersAndReachesTheEngine()
	{
		startSurface();
		EditText field = activity.findViewById(R.id.EditText);
		view.showEditText("abc", 10, 200);
		frame();
		assertEquals(View.VISIBLE, field.getVisibility());
		assertEquals("abc", field.getText().toString());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) field.getLayoutParams();
		// The field is centred on y=200: its top margin is 200 minus half its height.
		assertEquals(200 - params.height / 2, params.topMargin);
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());

		// Chars are typed one at a time. '_', '[', ' ' and '@' are rejected, while Latin and
		// Cyrillic letters and digits are kept. The text stops at 10 chars, so "abc" plus
		// "Ab1Жёxy" fills it and "z12345" is dropped.
		for (char c : "Ab1Жё_[ @xyz12345".toCharArray())
		{
			field.getText().append(c);
		}
		assertEquals("abcAb1Жёxy", field.getText().toString());
		frame();
		// Index 2 is the update from the frame that showed the field. The edit reaches the engine
		// at the next frame, ahead of that frame's update.
		assertEquals(Arrays.asList("nativeOnTextEdited text=abcAb1Жёxy", "nativeUpdate"), engine().subList(3, 5));

		view.hideEditText();
		frame();
		assertEquals(View.GONE, field.getVisibility());
		view.showEditText("abc", 10, 200);
		// After a pause and resume the field is gone, even though showEditText was just called.
		controller.pause().resume();
		frame();
		assertEquals(View.GONE, field.getVisibility());
	}

	@Test
	public void splashShowsInLandscapeAndHides()
	{
		View splash = activity.findViewById(R.id.SplashLayout);
		// Portrait is requested first so the test proves that showSplash switches back to
		// landscape.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		view.showSplash();
		frame();
		assertEquals(View.VISIBLE, splash.getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		view.hideSplash();
		frame();
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void showURLOpensTheWebPage()
	{
		view.showURL("http://localhost/news");
		frame();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://localhost/news"), intent.getData());
	}

	@Test
	public void pauseReachesTheEngineAndConfigurationChangesKeepLandscape()
	{
		controller.pause();
		// No surface was started, so pausing is the only engine line.
		assertEquals(Arrays.asList("nativePaused"), engine());
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		activity.onConfigurationChanged(config);
		// onConfigurationChanged rewrites the passed configuration to landscape.
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, config.orientation);
	}

	@Test
	public void billingDialogsBuildFromTheirStringsAndLearnMoreOpensHelp()
	{
		// Dialog 2 takes its title from billing_not_supported_title, and dialog 1 its message from
		// cannot_connect_message. Dialog 1's negative button opens help_url.
		activity.onCreateDialog(2).show();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.billing_not_supported_title), shadowOf(dialog).getTitle());
		activity.onCreateDialog(1).show();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.cannot_connect_message), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		frame();
		assertEquals(Uri.parse(activity.getString(R.string.help_url)), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void resourcesAreListedByPrefix()
	{
		// Keys are resource names. Prefix "assets_" matches only assets_ru, excluding "assets"
		// leaves sound, and a null prefix lists all three. The values are raw ids.
		assertEquals(new HashSet<String>(Arrays.asList("assets_ru")), GameResourcesHasher.GetResourcesWithPrefix("assets_").keySet());
		assertEquals(new HashSet<String>(Arrays.asList("sound")), GameResourcesHasher.GetResourcesWithoutPrefix("assets").keySet());
		assertEquals(new HashSet<String>(Arrays.asList("assets", "assets_ru", "sound")), GameResourcesHasher.GetResourcesWithPrefix(null).keySet());
		assertEquals(R.raw.sound, (int) GameResourcesHasher.GetResourcesWithoutPrefix("assets").get("sound"));
	}
}
