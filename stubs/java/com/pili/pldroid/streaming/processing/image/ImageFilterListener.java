// Stand-in for the streaming engine's image filters (the engine's renderer is not here): hears a filter's events.
package com.pili.pldroid.streaming.processing.image;

public interface ImageFilterListener {
}
