// Plain stand-in for android-transcoder's MediaFormatStrategyPresets: the preset the app asks for.
package net.ypresto.androidtranscoder.format;

public final class MediaFormatStrategyPresets {

    public static final MediaFormatStrategy EXPORT_PRESET_960x540 = new MediaFormatStrategy() {
    };

    private MediaFormatStrategyPresets() {
    }
}
