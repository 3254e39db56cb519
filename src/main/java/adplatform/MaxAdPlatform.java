package adplatform;

import com.unity3d.player.UnityPlayer;

import common.Logger;

/**
 * Hands each result to the game: the game object GAME_OBJECT receives a call to the method
 * named by the event, with the value as its message.
 */
public class MaxAdPlatform implements AdPlatform {
    public static final String GAME_OBJECT = "AdSDK";

    @Override
    public void sendEvent(String name, String value) {
        Logger.info("sendEvent: " + name + "," + value);
        UnityPlayer.UnitySendMessage(GAME_OBJECT, name, value);
    }
}
