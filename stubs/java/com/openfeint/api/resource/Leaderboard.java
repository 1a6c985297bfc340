// Stand-in for the OpenFeint social service, kept in memory: each leaderboard's best score;
// list answers with the leaderboards met so far.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard
{
	static final Map<String, Long> sBest = new LinkedHashMap<String, Long>();
	
	public String resourceID;
	
	public abstract static class ListCB
	{
		public abstract void onSuccess(List<Leaderboard> leaderboards);
	}
	
	public Leaderboard(String resourceID)
	{
		this.resourceID = resourceID;
	}
	
	public static void list(ListCB cb)
	{
		List<Leaderboard> leaderboards = new ArrayList<Leaderboard>();
		synchronized (sBest)
		{
			for (String id : sBest.keySet())
			{
				leaderboards.add(new Leaderboard(id));
			}
		}
		cb.onSuccess(leaderboards);
	}
}
