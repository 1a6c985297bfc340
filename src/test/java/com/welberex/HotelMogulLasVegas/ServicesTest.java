/*
 * Checks the game view's purchase, reward, achievement, leaderboard and install-referrer paths
 * against in-memory service classes. It reads their log lines and the engine's.
 */
package com.welberex.HotelMogulLasVegas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tapjoy.TapjoyConnect;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ServicesTest extends GameHarness
{
	private String lastEngineLine()
	{
		return engine().get(engine().size() - 1);
	}

	@Test
	public void purchaseAsksBillingAndTheEngineGetsTheUnpaidAnswer()
	{
		startSurface();
		view.purchaseItem(0);
		// Two frames pass before the engine gets the response for catalog item 0, 5000coinspack,
		// where result=1 is the unpaid answer.
		frame();
		frame();
		assertTrue(engine().contains("nativeOnPurchaseResponse id=5000coinspack result=1"));
	}

	@Test
	public void purchasePastTheCatalogOpensTheOfferWall()
	{
		// Index 3 lies past the catalog, so the offer wall opens on the main looper without any
		// surface or frame.
		view.purchaseItem(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(messages("Tapjoy").contains("offer wall shown"));
	}

	@Test
	public void earnedTapjoyPointsAreSpentAndReachTheEngineOnResume()
	{
		startSurface();
		controller.pause().resume();
		frame();
		assertEquals("nativeUpdate", lastEngineLine());
		// The one paid answer, set by the test alone: points earned on the offer wall.
		ReflectionHelpers.setField(TapjoyConnect.getTapjoyConnectInstance(), "mPoints", 250);
		// Resuming checks the balance, and the 250 points reach the engine as a purchase with
		// id=250 and result=0.
		controller.pause().resume();
		frame();
		assertTrue(engine().contains("nativeOnPurchaseResponse id=250 result=0"));
		int responses = engine().size();
		controller.pause().resume();
		frame();
		// A third resume adds just two lines, so the points are not reported again.
		assertEquals(responses + 2, engine().size());
	}

	@Test
	public void achievementsUnlockByMappedNameAndScoresReachTheLeaderboard()
	{
		view.submitAchievementProgress("GoldBanker");
		// An unmapped name yields an achievement with no id, whose unlock fails.
		view.submitAchievementProgress("NoSuchAchievement");
		view.submitLeaderboardScore("leaderboard1", 500);
		List<String> lines = messages("OpenFeint");
		assertTrue(lines.contains("Achievement was unlocked"));
		assertTrue(lines.contains("Achievement unlock failed: achievement has no id"));
		assertTrue(lines.contains("Leaderboard score was posted"));
		for (String builder : new String[] {"BronzeBuilder", "SilverBuilder", "GoldBuilder"})
		{
			view.submitAchievementProgress(builder);
		}
		Set<String> builderIds = new HashSet<String>();
		for (String line : messages("OpenFeint"))
		{
			if (line.contains("Builder - id = "))
			{
				builderIds.add(line.substring(line.indexOf("id = ")));
			}
		}
		// Each builder name must map to its own id, giving three distinct id lines.
		assertEquals(3, builderIds.size());
	}

	@Test
	public void installReferrerReachesBothTrackers()
	{
		// The one broadcast must reach both referrer receivers.
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(messages("MdotM").contains("referrer: utm_source=test"));
		assertTrue(messages("Tapjoy").contains("referrer: utm_source=test"));
	}
}
