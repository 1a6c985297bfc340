package com.welberex.HotelMogulLasVegas;

import org.junit.Test;

/** Start example: mvn test -Dtest=StartGame. Launches the game and prints what the engine got. */
public class StartGame extends GameHarness
{
	@Test
	public void start()
	{
		startSurface();
		for (int i = 0; i < 3; i++)
		{
			frame();
		}
		for (String line : engine())
		{
			System.out.println("game: " + line);
		}
	}
}
