/*
 * Stand-in for the movie reward SDK's listener, which no registry here serves.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public interface AdfurikunMovieRewardListener {

	void onPrepareSuccess();

	void onStartPlaying(MovieRewardData movieRewardData);

	void onFinishedPlaying(MovieRewardData movieRewardData);

	void onFailedPlaying(MovieRewardData movieRewardData);

	void onAdClose(MovieRewardData movieRewardData);
}
