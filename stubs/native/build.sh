#!/bin/sh
# Builds the JNI stand-ins in this folder into $1 (java.home of the build's JDK is $2):
# libCarControl.so, librtsp-player.so and the 8 empty FFmpeg libraries that RtspPlayer loads.
set -eu
out=$1 j=$2 d=$(dirname "$0")
mkdir -p "$out"
cc() { gcc -shared -fPIC -O2 -pthread -I"$j/include" -I"$j/include/linux" "$@"; }
cc -o "$out/libCarControl.so" "$d/CarControl.c"
cc -o "$out/librtsp-player.so" "$d/rtsp_player.c"
cc -o "$out/libavcodec-57.so" "$d/empty.c"
for n in avutil-55 swresample-2 avformat-57 swscale-4 avfilter-6 avdevice-57 postproc-54; do
    cp "$out/libavcodec-57.so" "$out/lib$n.so"
done
