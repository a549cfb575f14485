/* Stand-in helpers shared by libCarControl.so and librtsp-player.so (stubs/native): plain POSIX
 * TCP with timeouts that a stop flag can cut short, and UTF-8 strings for Java. */
#ifndef STUB_NET_H
#define STUB_NET_H
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static JavaVM *jvm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) reserved;
    jvm = vm;
    return JNI_VERSION_1_6;
}

/* Waits up to ms for fd to become readable (POLLIN) or writable (POLLOUT), 100 ms at a time so
 * that *stop can end the wait. Returns 1 when ready, 0 on timeout or stop, -1 on error. */
static int net_wait(int fd, short ev, int ms, volatile int *stop)
{
    struct pollfd p;
    for (; ms > 0 && !(stop && *stop); ms -= 100) {
        p.fd = fd; p.events = ev; p.revents = 0;
        int r = poll(&p, 1, ms < 100 ? ms : 100);
        if (r != 0) return r > 0 ? 1 : (errno == EINTR ? 0 : -1);
    }
    return 0;
}

/* Connects to host:port within ms. Returns the blocking socket, or -1. */
static int net_connect(const char *host, int port, int ms, volatile int *stop)
{
    struct addrinfo hints, *ai;
    char ps[16];
    int fd, err = 0;
    socklen_t el = sizeof err;
    memset(&hints, 0, sizeof hints);
    hints.ai_socktype = SOCK_STREAM;
    snprintf(ps, sizeof ps, "%d", port);
    if (!host || port <= 0 || getaddrinfo(host, ps, &hints, &ai) != 0) return -1;
    fd = socket(ai->ai_family, SOCK_STREAM, 0);
    if (fd >= 0) {
        fcntl(fd, F_SETFL, O_NONBLOCK);
        if (connect(fd, ai->ai_addr, ai->ai_addrlen) != 0
            && (errno != EINPROGRESS || net_wait(fd, POLLOUT, ms, stop) != 1
                || getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &el) != 0 || err != 0)) {
            close(fd);
            fd = -1;
        } else {
            fcntl(fd, F_SETFL, 0);
        }
    }
    freeaddrinfo(ai);
    return fd;
}

/* Receives up to n bytes within ms: the count, 0 at end of stream, -1 on error, -2 on timeout or stop. */
static int net_recv(int fd, char *b, int n, int ms, volatile int *stop)
{
    int w = net_wait(fd, POLLIN, ms, stop);
    return w == 1 ? (int) recv(fd, b, n, 0) : (w == 0 ? -2 : -1);
}

static int net_send(int fd, const char *b, int n)
{
    while (n > 0) {
        ssize_t w = send(fd, b, n, MSG_NOSIGNAL);
        if (w <= 0) return -1;
        b += w;
        n -= (int) w;
    }
    return 0;
}

/* A Java string from n UTF-8 bytes (NewStringUTF wants modified UTF-8). */
static inline jstring jstr_utf8(JNIEnv *env, const char *b, int n)
{
    jclass c = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, c, "<init>", "([BLjava/lang/String;)V");
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) b);
    return (jstring) (*env)->NewObject(env, c, m, a, (*env)->NewStringUTF(env, "UTF-8"));
}

/* Calls the static void method name (JNI signature sig) of cls from any thread; an exception it
 * throws is printed and cleared. */
static void call_java(JNIEnv *env, jclass cls, const char *name, const char *sig, const jvalue *args)
{
    jmethodID m = cls ? (*env)->GetStaticMethodID(env, cls, name, sig) : NULL;
    if (m) (*env)->CallStaticVoidMethodA(env, cls, m, args);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static JNIEnv *attach(void)
{
    JNIEnv *env = NULL;
    (*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL);
    return env;
}

static void detach(void)
{
    (*jvm)->DetachCurrentThread(jvm);
}
#endif
