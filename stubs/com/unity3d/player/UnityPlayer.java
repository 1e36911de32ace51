/* Stand-in for Unity's UnityPlayer, the game engine: UnitySendMessage only logs the message. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String objectName, String methodName, String message) {
        // Only logs the call in this stub, unlike Unity, where it delivers the message to the
        // named method on the named GameObject.
        Log.i("UnityPlayer", objectName + "." + methodName + "(" + message + ")");
    }
}
