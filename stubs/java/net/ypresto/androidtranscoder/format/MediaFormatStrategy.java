// Plain stand-in for android-transcoder's MediaFormatStrategy: the output format asked for; the stand-in transcoder does not re-encode, so it carries no settings.
package net.ypresto.androidtranscoder.format;

public interface MediaFormatStrategy {
}
