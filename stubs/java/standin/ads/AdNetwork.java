// Stands in for the ad network that serves the game's reward videos and in-game ads (a service,
// not rebuilt; no ad SDK is in the tree). It fills no ad: none is ever ready, and one asked for is
// never shown, so never watched.
package standin.ads;

public class AdNetwork {

    public static boolean isAdReady() {
        return false;
    }

    /**
     * Tells whether the user watched the reward video to its end.
     */
    public static boolean showRewardedVideo() {
        return false;
    }
}
