// Stand-in for the OpenFeint social service, kept in memory: a score submitted to a
// leaderboard is kept when it beats that leaderboard's best.
package com.openfeint.api.resource;

public class Score
{
	public long score;
	public String displayText;
	
	public abstract static class SubmitToCB
	{
		public abstract void onSuccess(boolean newHighScore);
		public void onFailure(String exceptionMessage)
		{
		}
	}
	
	public Score(long score, String displayText)
	{
		this.score = score;
		this.displayText = displayText;
	}
	
	public void submitTo(Leaderboard leaderboard, SubmitToCB cb)
	{
		boolean newHighScore;
		synchronized (Leaderboard.sBest)
		{
			Long best = Leaderboard.sBest.get(leaderboard.resourceID);
			newHighScore = best == null || score > best;
			if (newHighScore)
			{
				Leaderboard.sBest.put(leaderboard.resourceID, score);
			}
		}
		cb.onSuccess(newHighScore);
	}
}
