/*
 * Stand-in for the movie reward SDK's ad data, which no registry here serves: it carries the key
 * and name of the ad network that played the ad.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {

	public String adnetworkKey;
	public String adnetworkName;

	public MovieRewardData(String adnetworkKey, String adnetworkName) {
		this.adnetworkKey = adnetworkKey;
		this.adnetworkName = adnetworkName;
	}
}
