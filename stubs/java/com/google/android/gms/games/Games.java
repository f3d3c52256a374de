// Stand-in for Google Play Games (the service and its screens are not rebuilt): it keeps each
// player's best scores and achievement steps, and the screens' intents carry them. Like the service,
// each call throws IllegalStateException while the client is not connected.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	private static final Map<String, Long> bestScores = new HashMap<String, Long>();
	private static final Map<String, Map<String, Integer>> achievementSteps = new HashMap<String, Map<String, Integer>>();

	public static final class Leaderboards {

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			bestScores.merge(account(client) + "/" + leaderboardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
			Long best = bestScores.get(account(client) + "/" + leaderboardId);
			return best == null ? intent : intent.putExtra("score", best);
		}
	}

	public static final class Achievements {

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			steps(client).merge(id, numSteps, Integer::sum);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
			for (Map.Entry<String, Integer> achievement : steps(client).entrySet()) {
				intent.putExtra(achievement.getKey(), achievement.getValue().intValue());
			}
			return intent;
		}

		private static Map<String, Integer> steps(GoogleApiClient client) {
			return achievementSteps.computeIfAbsent(account(client), name -> new HashMap<String, Integer>());
		}
	}

	private static String account(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
		return client.getAccountName();
	}
}
