// Stand-in for Google Play Games (the service and its screens are not rebuilt): it keeps each
// player's best scores and achievement steps, and the screens' intents carry them.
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
			if (client.isConnected()) {
				bestScores.merge(client.getAccountName() + "/" + leaderboardId, score, Math::max);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
			Long best = bestScores.get(client.getAccountName() + "/" + leaderboardId);
			return best == null ? intent : intent.putExtra("score", best);
		}
	}

	public static final class Achievements {

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			if (client.isConnected()) {
				steps(client).merge(id, numSteps, Integer::sum);
			}
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			Intent intent = new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
			if (client.isConnected()) {
				for (Map.Entry<String, Integer> achievement : steps(client).entrySet()) {
					intent.putExtra(achievement.getKey(), achievement.getValue().intValue());
				}
			}
			return intent;
		}

		private static Map<String, Integer> steps(GoogleApiClient client) {
			return achievementSteps.computeIfAbsent(client.getAccountName(), name -> new HashMap<String, Integer>());
		}
	}
}
