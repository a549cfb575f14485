/*
 * Stand-in for the camera SDK's libCarControl.so, the recorder's JNI control library, which no
 * registry serves. It implements the natives of cn.renlario.httpcontrolutil.CarControl over a plain
 * protocol of its own, which the camera stand-in in stubs/servers/ speaks:
 *
 * Commands: SendCommand(ip, port, cmd, p0, p1, p2, respBuf, bufLen, rspLen), port 80.
 *   One HTTP/1.0 exchange per command, on a new TCP connection to ip:port:
 *     GET /?custom=1&cmd=<cmd>[&p0=<v>][&p1=<v>][&p2=<v>] HTTP/1.0\r\n
 *     Host: <ip>:<port>\r\n
 *     Connection: close\r\n\r\n
 *   A null parameter is left out. A value is its UTF-8 bytes, all but A-Z a-z 0-9 - _ . ~ written
 *   as %XX (so never '+'). p0 is the first string a CarControl.doXxx passes (cmd 8: the setting
 *   name, p1 its value; cmd 11: p0 the root, p1 the paths joined by ","), p2 is always null.
 *   The server answers "HTTP/1.x 200 ..." with the command's reply as the body, with a
 *   Content-Length or by closing after the body (no chunked encoding). The body is what CarControl
 *   parses: a UTF-8 JSON object echoing "msg_id" (with "rval", "param", "type", "event_param"; cmd 1
 *   the device-info keys), or, for cmd 10, the thumbnail packet
 *   "<thumb_type>|<raw_path>|<size>|<resolution>|<file_time>[|<fps>|<duration>]," + image bytes.
 *   The body goes to respBuf and its length to rspLen[0]; the Java buffers hold 3 KiB
 *   (cmd 9: 1 MiB; cmd 10: 32 KiB for photos, 1 MiB for videos).
 *   Returns 0 on success; -1 no address or no connection within 3 s; -2 a send or receive error,
 *   no reply within 10 s, or a reply that is not HTTP; -3 a status other than 200 (the body is
 *   still copied); -4 a body larger than bufLen (its first bufLen bytes are copied).
 *
 * Heartbeat and notifications: StartHeart(ip, port, path, token), port 3333, "hi", "aoni".
 *   Returns 0; a thread connects to ip:port (5 s) and sends the line "<path> <token>\n". The
 *   server accepts with the line "ok\n"; any other first line, a close or 5 s of silence refuse.
 *     no connection or refused  -> CarControl.CallJavaHeartBeatConnectFail()
 *     accepted                  -> CallJavaHeartBeatConnectOk()
 *     each further line         -> CallJavaNotification(line): a JSON object {"type":..,"param":..}
 *        or a plain text such as socket_read_success. Lines end with "\n" (a "\r" before it is
 *        dropped), are UTF-8 and at most 8 KiB (longer ones are dropped); empty lines are skipped.
 *     the link drops (the server closes, an error) or StopHeart()
 *                               -> CallJavaHeartBeatDisconnect(), once accepted.
 *   The client sends the line "ping\n" every 2 s; the server may ignore it. StopHeart() ends the
 *   thread within 0.1 s and waits for it (stopped before "ok", it calls nothing); a StartHeart
 *   while one runs stops that one first, so the server sees a new connection per StartHeart.
 *
 * Data: SetDataParam(ip, port), port 9999, keeps the address. SendData(data, len) connects (2 s),
 *   sends the first len bytes of data (ASCII, "GPS:<lng>,<lat>|<address as hex UTF-16>") and
 *   closes: one message per connection, ended by the close. Returns len, or -1.
 *
 * Native threads call Java through a global ref to the class that StartHeart received: FindClass
 * from a native thread can't see the class loader that loaded CarControl.
 */
#include <pthread.h>
#include <stdlib.h>
#include <strings.h>
#include <time.h>
#include "net.h"

static pthread_mutex_t ctl = PTHREAD_MUTEX_INITIALIZER;
static jclass car_class;
static pthread_t hb_thread;
static int hb_running;
static volatile int hb_stop;
static char hb_ip[256], hb_hello[512], data_ip[256];
static int hb_port, data_port;

static void copy_str(JNIEnv *env, jstring s, char *out, size_t size)
{
    const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
    snprintf(out, size, "%s", c ? c : "");
    if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

static long now_ms(void)
{
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000L + t.tv_nsec / 1000000;
}

static void *heart(void *unused)
{
    JNIEnv *env = attach();
    char buf[8192];
    int n = 0, ok = 0, r = 0, skip = 0;
    long last = now_ms();
    int fd = net_connect(hb_ip, hb_port, 5000, &hb_stop);
    (void) unused;
    if (fd >= 0 && net_send(fd, hb_hello, (int) strlen(hb_hello)) == 0) {
        while (!hb_stop) {
            char *nl;
            while ((nl = memchr(buf, '\n', n)) != NULL) {
                int len = (int) (nl - buf);
                if (len > 0 && buf[len - 1] == '\r') len--;
                if (!ok && (len != 2 || memcmp(buf, "ok", 2) != 0)) goto end;
                if (skip) {
                    skip = 0;
                } else if (!ok) {
                    ok = 1;
                    call_java(env, car_class, "CallJavaHeartBeatConnectOk", "()V", NULL);
                } else if (len > 0 && (*env)->PushLocalFrame(env, 8) == 0) {
                    jvalue v;
                    v.l = jstr_utf8(env, buf, len);
                    call_java(env, car_class, "CallJavaNotification", "(Ljava/lang/String;)V", &v);
                    (*env)->PopLocalFrame(env, NULL);
                }
                n -= (int) (nl + 1 - buf);
                memmove(buf, nl + 1, n);
            }
            if (n == (int) sizeof buf) {
                n = 0;
                skip = 1;
            }
            r = net_recv(fd, buf + n, (int) sizeof buf - n, ok ? 500 : 5000, &hb_stop);
            if (r == 0 || r == -1 || (r == -2 && !ok)) break;
            if (r > 0) n += r;
            if (ok && now_ms() - last >= 2000) {
                last = now_ms();
                if (net_send(fd, "ping\n", 5) != 0) break;
            }
        }
    }
end:
    if (ok) call_java(env, car_class, "CallJavaHeartBeatDisconnect", "()V", NULL);
    else if (!hb_stop) call_java(env, car_class, "CallJavaHeartBeatConnectFail", "()V", NULL);
    if (fd >= 0) close(fd);
    detach();
    return NULL;
}

static void stop_heart(void)
{
    if (hb_running) {
        hb_stop = 1;
        if (pthread_equal(hb_thread, pthread_self())) pthread_detach(hb_thread);
        else pthread_join(hb_thread, NULL);
        hb_running = 0;
    }
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_StartHeart(JNIEnv *env, jclass cls,
        jstring ip, jint port, jstring path, jstring token)
{
    char p[200], t[200];
    pthread_mutex_lock(&ctl);
    if (!car_class) car_class = (jclass) (*env)->NewGlobalRef(env, cls);
    stop_heart();
    copy_str(env, ip, hb_ip, sizeof hb_ip);
    copy_str(env, path, p, sizeof p);
    copy_str(env, token, t, sizeof t);
    snprintf(hb_hello, sizeof hb_hello, "%s %s\n", p, t);
    hb_port = port;
    hb_stop = 0;
    hb_running = pthread_create(&hb_thread, NULL, heart, NULL) == 0;
    pthread_mutex_unlock(&ctl);
    return hb_running ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_StopHeart(JNIEnv *env, jclass cls)
{
    (void) env; (void) cls;
    pthread_mutex_lock(&ctl);
    stop_heart();
    pthread_mutex_unlock(&ctl);
    return 0;
}

/* Sends req to host:port and reads the HTTP reply's body into body (at most cap bytes kept;
 * *total counts them all). Returns the SendCommand code. */
static int exchange(const char *host, int port, const char *req, int len, char *body, long cap, long *total)
{
    char h[4096], *end = NULL, *cl;
    int n = 0, r, status;
    long want = -1;
    int fd = net_connect(host, port, 3000, NULL);
    if (fd < 0) return -1;
    if (net_send(fd, req, len) != 0) n = -1;
    while (n >= 0 && !end && n < (int) sizeof h - 1 && (r = net_recv(fd, h + n, (int) sizeof h - 1 - n, 10000, NULL)) > 0) {
        h[n += r] = 0;
        end = strstr(h, "\r\n\r\n");
    }
    if (!end || strncmp(h, "HTTP/1.", 7) != 0 || sscanf(h + 8, " %d", &status) != 1) {
        close(fd);
        return -2;
    }
    *end = 0;
    for (cl = strstr(h, "\r\n"); cl; cl = strstr(cl + 2, "\r\n"))
        if (strncasecmp(cl + 2, "Content-Length:", 15) == 0) want = atol(cl + 17);
    r = n - (int) (end + 4 - h);
    memmove(h, end + 4, r);
    for (*total = 0;;) {
        if (*total < cap) memcpy(body + *total, h, (size_t) (r < cap - *total ? r : cap - *total));
        *total += r;
        if (want >= 0 && *total >= want) break;
        if ((r = net_recv(fd, h, (int) sizeof h, 10000, NULL)) <= 0) break;
    }
    close(fd);
    if (r < 0 || (want >= 0 && *total < want)) return -2;
    return status != 200 ? -3 : (*total > cap ? -4 : 0);
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_SendCommand(JNIEnv *env, jclass cls,
        jstring ip, jint port, jint cmd, jstring p0, jstring p1, jstring p2,
        jbyteArray respBuf, jint bufLen, jintArray rspLen)
{
    jstring ps[3];
    jbyteArray pb[3] = { NULL, NULL, NULL };
    char host[256], *req, *q, *body;
    size_t cap = 600;
    long total = 0;
    jint r = -1, got = 0;
    int i, k;
    (void) cls;
    ps[0] = p0; ps[1] = p1; ps[2] = p2;
    copy_str(env, ip, host, sizeof host);
    for (i = 0; i < 3; i++) {
        if (!ps[i]) continue;
        jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ps[i]), "getBytes", "(Ljava/lang/String;)[B");
        pb[i] = (jbyteArray) (*env)->CallObjectMethod(env, ps[i], m, (*env)->NewStringUTF(env, "UTF-8"));
        if ((*env)->ExceptionCheck(env)) return -1;
        cap += 3 * (size_t) (*env)->GetArrayLength(env, pb[i]) + 8;
    }
    q = req = malloc(cap);
    body = malloc(bufLen > 0 ? (size_t) bufLen : 1);
    if (req && body && ip) {
        q += sprintf(q, "GET /?custom=1&cmd=%d", (int) cmd);
        for (i = 0; i < 3; i++) {
            if (!pb[i]) continue;
            jsize len = (*env)->GetArrayLength(env, pb[i]);
            jbyte *b = (*env)->GetByteArrayElements(env, pb[i], NULL);
            q += sprintf(q, "&p%d=", i);
            for (k = 0; k < len; k++) {
                unsigned char c = (unsigned char) b[k];
                if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || (c && strchr("-_.~", c))) *q++ = (char) c;
                else q += sprintf(q, "%%%02X", c);
            }
            (*env)->ReleaseByteArrayElements(env, pb[i], b, JNI_ABORT);
        }
        q += sprintf(q, " HTTP/1.0\r\nHost: %s:%d\r\nConnection: close\r\n\r\n", host, (int) port);
        r = exchange(host, port, req, (int) (q - req), body, bufLen, &total);
        got = (jint) (total < bufLen ? total : bufLen);
        if (got > 0) (*env)->SetByteArrayRegion(env, respBuf, 0, got, (const jbyte *) body);
    }
    if (rspLen) (*env)->SetIntArrayRegion(env, rspLen, 0, 1, &got);
    free(req);
    free(body);
    return r;
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_SetDataParam(JNIEnv *env, jclass cls, jstring type, jint val)
{
    (void) cls;
    pthread_mutex_lock(&ctl);
    copy_str(env, type, data_ip, sizeof data_ip);
    data_port = val;
    pthread_mutex_unlock(&ctl);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_renlario_httpcontrolutil_CarControl_SendData(JNIEnv *env, jclass cls, jstring param, jint len)
{
    char host[256];
    int port, fd, r = -1;
    const char *s = param ? (*env)->GetStringUTFChars(env, param, NULL) : NULL;
    (void) cls;
    pthread_mutex_lock(&ctl);
    memcpy(host, data_ip, sizeof host);
    port = data_port;
    pthread_mutex_unlock(&ctl);
    if (s && len >= 0 && (size_t) len <= strlen(s) && (fd = net_connect(host, port, 2000, NULL)) >= 0) {
        r = net_send(fd, s, len) == 0 ? len : -1;
        close(fd);
    }
    if (s) (*env)->ReleaseStringUTFChars(env, param, s);
    return r;
}
