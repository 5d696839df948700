/*
 * ActorFollowCallback calls this after a follow request for the actor succeeds.
 */
package com.mia.miababy.module.live.view;

public interface ActorFollowListener {
	public void onActorFollowed();
}
