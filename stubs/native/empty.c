/* Empty stand-in for each FFmpeg 3 library that RtspPlayer loads beside librtsp-player.so
 * (avcodec-57, avutil-55, swresample-2, avformat-57, swscale-4, avfilter-6, avdevice-57,
 * postproc-54): the player stand-in decodes nothing, so they hold no code. */
typedef int stub_empty_unit;
