// Stand-in for the RTC SDK's video encoder settings.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public int width;
    public int height;
    public int frameRate;
    public int bitrate;
    public int orientationMode;
    public int degradationPrefer;

    /**
     * In this stub the size, orientation and degradation preference are plain int fields set
     * straight from the arguments. The RTC SDK keeps the size in a dimensions object and takes
     * enum types for orientation and degradation.
     */
    public VideoEncoderConfiguration(int width, int height, int frameRate, int bitrate, int orientationMode, int degradationPrefer) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
        this.degradationPrefer = degradationPrefer;
    }
}
