/*
 * Stand-in for the RTSP player library librtsp-player.so (a renderer for the live view, which no
 * registry serves): the natives of com.welnorel.player.RtspPlayer. It decodes and draws nothing.
 *
 * JnistartPlay() returns 0 and checks the URL set by JnisetPlayUrl() on a thread: a TCP connection
 * (3 s) to the host:port of rtsp://host[:port]/path (port 554 by default), the request
 *     OPTIONS <url> RTSP/1.0\r\nCSeq: 1\r\n\r\n
 * and a reply whose status line starts with "RTSP/1.0 200" within 3 s. Then it calls
 * RtspPlayer.startPlayCallback(0) and onFrameReadyCallback(); else startPlayCallback(-1) when the
 * URL is not rtsp:// or no connection is made, -2 for any other reply. A start while one runs
 * drops that one. JnistopPlay() ends the check (within 0.1 s) and calls stopPlayCallback().
 * Jniinit, JnisetViewLayoutParam and Jnirender do nothing. Threads call Java through a global ref
 * to the class, since FindClass from a native thread can't see the class loader of RtspPlayer.
 */
#include <pthread.h>
#include <stdlib.h>
#include "net.h"

static jclass player_class;
static pthread_mutex_t ctl = PTHREAD_MUTEX_INITIALIZER;
static pthread_t play_thread;
static int playing;
static volatile int play_stop;
static char url[1024], play_url[1024];

static int check_url(void)
{
    char host[256], reply[512], req[1200];
    int port = 554, fd, n = 0, r = 0;
    const char *h = play_url + 7, *e = h + strcspn(h, ":/");
    if (strncmp(play_url, "rtsp://", 7) != 0 || e == h || e - h >= (int) sizeof host) return -1;
    memcpy(host, h, e - h);
    host[e - h] = 0;
    if (*e == ':') port = atoi(e + 1);
    if ((fd = net_connect(host, port, 3000, &play_stop)) < 0) return -1;
    snprintf(req, sizeof req, "OPTIONS %s RTSP/1.0\r\nCSeq: 1\r\n\r\n", play_url);
    if (net_send(fd, req, (int) strlen(req)) == 0)
        while (n < (int) sizeof reply - 1 && !memchr(reply, '\n', n)
               && (r = net_recv(fd, reply + n, (int) sizeof reply - 1 - n, 3000, &play_stop)) > 0) n += r;
    close(fd);
    return n >= 12 && strncmp(reply, "RTSP/1.0 200", 12) == 0 ? 0 : -2;
}

static void *play(void *unused)
{
    JNIEnv *env = attach();
    jvalue v;
    (void) unused;
    v.i = check_url();
    if (!play_stop) call_java(env, player_class, "startPlayCallback", "(I)V", &v);
    if (!play_stop && v.i == 0) call_java(env, player_class, "onFrameReadyCallback", "()V", NULL);
    detach();
    return NULL;
}

static void keep_class(JNIEnv *env, jclass cls)
{
    if (!player_class) player_class = (jclass) (*env)->NewGlobalRef(env, cls);
}

static void end_play(void)
{
    if (playing) {
        play_stop = 1;
        if (pthread_equal(play_thread, pthread_self())) pthread_detach(play_thread);
        else pthread_join(play_thread, NULL);
        playing = 0;
    }
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_Jniinit(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&ctl);
    keep_class(env, cls);
    pthread_mutex_unlock(&ctl);
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_JnisetViewLayoutParam(JNIEnv *env, jclass cls,
        jint width, jint height, jint left, jint top)
{
    (void) env; (void) cls; (void) width; (void) height; (void) left; (void) top;
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_JnisetPlayUrl(JNIEnv *env, jclass cls, jstring s)
{
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    (void) cls;
    pthread_mutex_lock(&ctl);
    snprintf(url, sizeof url, "%s", c ? c : "");
    pthread_mutex_unlock(&ctl);
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT jint JNICALL Java_com_welnorel_player_RtspPlayer_JnistartPlay(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&ctl);
    keep_class(env, cls);
    end_play();
    memcpy(play_url, url, sizeof url);
    play_stop = 0;
    playing = pthread_create(&play_thread, NULL, play, NULL) == 0;
    pthread_mutex_unlock(&ctl);
    return playing ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_JnistopPlay(JNIEnv *env, jclass cls)
{
    pthread_mutex_lock(&ctl);
    end_play();
    pthread_mutex_unlock(&ctl);
    call_java(env, cls, "stopPlayCallback", "()V", NULL);
}

JNIEXPORT void JNICALL Java_com_welnorel_player_RtspPlayer_Jnirender(JNIEnv *env, jclass cls)
{
    (void) env; (void) cls;
}
