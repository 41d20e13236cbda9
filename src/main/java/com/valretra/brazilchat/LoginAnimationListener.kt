/*
 * Receives an Android animation's start, repeat and end callbacks and ignores each one.
 */
package com.valretra.brazilchat

import android.view.animation.Animation

/**
 * Can be passed wherever an Animation.AnimationListener is required without reacting to events.
 */
class LoginAnimationListener : Animation.AnimationListener
{
    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

}
