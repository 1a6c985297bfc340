// Stand-in for the OpenFeint social service, kept in memory: an achievement with an id unlocks,
// newly the first time only; list answers with the achievements met so far.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievement
{
	private static final Map<String, Achievement> sUnlocked = new LinkedHashMap<String, Achievement>();
	
	public String resourceID;
	
	public abstract static class UnlockCB
	{
		public abstract void onSuccess(boolean newUnlock);
		public void onFailure(String exceptionMessage)
		{
		}
	}
	
	public abstract static class ListCB
	{
		public abstract void onSuccess(List<Achievement> achievements);
	}
	
	public Achievement(String resourceID)
	{
		this.resourceID = resourceID;
	}
	
	public void unlock(UnlockCB cb)
	{
		if (resourceID == null)
		{
			cb.onFailure("achievement has no id");
			return;
		}
		boolean newUnlock;
		synchronized (sUnlocked)
		{
			newUnlock = !sUnlocked.containsKey(resourceID);
			sUnlocked.put(resourceID, this);
		}
		cb.onSuccess(newUnlock);
	}
	
	public static void list(ListCB cb)
	{
		synchronized (sUnlocked)
		{
			cb.onSuccess(new ArrayList<Achievement>(sUnlocked.values()));
		}
	}
}
