/*
 * socket_lib.c - a small stand-in for libsocket-lib, the app's native transport.
 *
 * The real library is not in this tree. This one implements exactly the native methods that
 * cn.synenia.jkf.socket.TcpModule calls, so the Java code can run (e.g. under Robolectric)
 * against real TCP sockets on a desktop JVM. It is not the original protocol; it only has to
 * talk to itself.
 *
 * Native methods here: nativeInit, nativeStartServer, nativeStopListen, nativeStopServer,
 * nativeConnect, nativeDisconnect, nativeSend, nativeDestroy, nativeBindMediaBuffer,
 * setMediaDecoderReady and nativeSendClientInfo. nativeSetUdpSupport is left out: nothing calls
 * TcpModule.setUdpSupport.
 *
 * Wire format (every message, both directions):
 *     4 bytes  type            big-endian (the TcpModule message type, e.g. 3, 8194)
 *     4 bytes  payload length  big-endian, unsigned; at most 64 MiB, a larger value closes the
 *                              connection
 *     length bytes payload
 *
 * Client info (nativeSendClientInfo) is a type-3 message whose payload is the UTF-8 text
 *     versionName|versionCode|clientName
 * (versionCode in decimal; a null versionName or clientName is sent as an empty string).
 *
 * Sessions: every connection (accepted or connected) gets a session id from a process-wide
 * counter starting at 1, so ids are always > 0 and never reused. nativeConnect returns 0 on
 * failure (the app's callers treat 0 as "connect failed").
 *
 * Callbacks go to TcpModule.onJniMessageReceived(long session, int type, Object data,
 * long dataLen, int dataLen2), always from a native reader thread of the session, in order:
 *   type 1  (every session, accepted or connected, before anything else of that session):
 *           data = the peer as "ip:port" (the app's listener splits it on ':')
 *   type 2  connection closed (peer closed, error, nativeDisconnect, nativeStopServer):
 *           data = null, lengths 0; the session is gone when this is delivered
 *   type 3  data = the peer's client name as a String: the part after the last '|' of a
 *           "versionName|versionCode|clientName" payload, else the whole payload as UTF-8
 *   8194 (video) / 8195 (audio): data = null, dataLen = dataLen2 = payload length. If a buffer
 *           is bound for that media type (nativeBindMediaBuffer) the payload is first copied
 *           into it (at most its capacity); TcpModule then reads the buffer.
 *   others  data = byte[] with the payload (null when the payload is empty)
 * No callbacks are made once nativeDestroy has started.
 *
 * Media buffers: TcpModule.bindJniBuffer passes its video buffer as the first buffer
 * ("producerBuffer", 2 MiB) and its audio buffer as the second ("consumerBuffer", 32 KiB), and
 * uses the same buffer per media type for sending (sendVideoData/sendAudioData put the frame
 * there and call nativeSend with a null array) and for receiving (case 8194 reads the video
 * buffer, case 8195 the audio buffer). So here: type 8194 <-> first buffer, type 8195 <-> second
 * buffer, in both directions. A null buffer argument leaves that side's earlier binding as is.
 *
 * nativeSend returns the number of payload bytes sent (0 for an empty message) or -1.
 * setMediaDecoderReady only records the player and its flag (TcpModule.setMediaPlayerReady,
 * called when a screen viewer's stream starts).
 *
 * Threads: one accept thread per listening socket (never calls Java), one reader thread per
 * session (attached to the JVM as a daemon thread for its whole life, detached at exit). The
 * TcpModule class and the onJniMessageReceived method id are cached as global refs in
 * nativeInit, on the Java thread, so native threads never need FindClass.
 */

#define _GNU_SOURCE
#include <jni.h>

#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <netinet/in.h>
#include <netinet/tcp.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <time.h>
#include <unistd.h>

#define MSG_CLIENT_CONNECTED 1
#define MSG_SOCKET_CLOSED 2
#define MSG_CLIENT_INFO 3
#define MSG_VIDEO 8194
#define MSG_AUDIO 8195

#define MAX_PAYLOAD (64u * 1024u * 1024u)
#define CONNECT_TIMEOUT_MS 5000
#define SEND_TIMEOUT_S 10
#define STOP_WAIT_MS 3000

#define CB_SIG "(JILjava/lang/Object;JI)J"

/* ------------------------------------------------------------------------------------------ */

static JavaVM *g_vm;
static jclass g_string_class;      /* java/lang/String */
static jmethodID g_string_ctor;    /* String(byte[], String charsetName) */
static jmethodID g_string_getbytes; /* byte[] String.getBytes(String charsetName) */
static jstring g_utf8_name;        /* "UTF-8" */

static pthread_mutex_t g_id_lock = PTHREAD_MUTEX_INITIALIZER;
static jlong g_next_session_id = 1;

struct module;

struct media_buf {
    jobject ref; /* global ref to a direct ByteBuffer, or NULL */
    void *addr;
    jlong cap;
};

struct session {
    struct session *next; /* in module->sessions, guarded by module->lock */
    struct module *mod;
    jlong id;
    int fd;
    int accepted;
    char peer[INET6_ADDRSTRLEN + 8]; /* "ip:port" */
    int refs; /* guarded by module->lock */
    pthread_mutex_t write_lock;
    pthread_mutex_t media_lock;
    struct media_buf video; /* first buffer of nativeBindMediaBuffer, type 8194 */
    struct media_buf audio; /* second buffer, type 8195 */
};

struct listener {
    int fd;
    int port;
    int stop;
    int done;
    int refs; /* guarded by module->lock */
    struct module *mod;
};

struct module {
    pthread_mutex_t lock;
    pthread_cond_t cond;
    int refs;     /* Java owner + each running thread; guarded by lock */
    int nthreads; /* running accept/reader threads; guarded by lock */
    int destroying;
    jobject jthis;   /* global ref to the TcpModule */
    jclass jclazz;   /* global ref to its class (keeps the method id valid) */
    jmethodID on_msg;
    struct listener *listener;
    struct session *sessions;
    jlong media_player;
    int media_is_audio;
};

static __thread struct module *tl_module; /* set on this library's own threads */

/* ------------------------------------------------------------------------------------------ */
/* helpers                                                                                      */

static int is_destroying(struct module *m) { return __atomic_load_n(&m->destroying, __ATOMIC_ACQUIRE); }

static void put_be32(unsigned char *p, uint32_t v)
{
    p[0] = (unsigned char)(v >> 24);
    p[1] = (unsigned char)(v >> 16);
    p[2] = (unsigned char)(v >> 8);
    p[3] = (unsigned char)v;
}

static uint32_t get_be32(const unsigned char *p)
{
    return ((uint32_t)p[0] << 24) | ((uint32_t)p[1] << 16) | ((uint32_t)p[2] << 8) | (uint32_t)p[3];
}

static int send_all(int fd, const void *buf, size_t len)
{
    const char *p = buf;
    while (len > 0) {
        ssize_t n = send(fd, p, len, MSG_NOSIGNAL);
        if (n < 0) {
            if (errno == EINTR)
                continue;
            return -1;
        }
        p += n;
        len -= (size_t)n;
    }
    return 0;
}

/* 1 = ok, 0 = orderly EOF before any byte, -1 = error / EOF in the middle */
static int recv_all(int fd, void *buf, size_t len)
{
    char *p = buf;
    size_t got = 0;
    while (got < len) {
        ssize_t n = recv(fd, p + got, len - got, 0);
        if (n < 0) {
            if (errno == EINTR)
                continue;
            return -1;
        }
        if (n == 0)
            return got == 0 ? 0 : -1;
        got += (size_t)n;
    }
    return 1;
}

static void deadline_after_ms(struct timespec *ts, long ms)
{
    clock_gettime(CLOCK_MONOTONIC, ts);
    ts->tv_sec += ms / 1000;
    ts->tv_nsec += (ms % 1000) * 1000000L;
    if (ts->tv_nsec >= 1000000000L) {
        ts->tv_sec++;
        ts->tv_nsec -= 1000000000L;
    }
}

static JNIEnv *current_env(void)
{
    JNIEnv *env = NULL;
    if (g_vm && (*g_vm)->GetEnv(g_vm, (void **)&env, JNI_VERSION_1_6) == JNI_OK)
        return env;
    return NULL;
}

static void clear_exception(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* UTF-8 bytes of a Java string (real UTF-8, not JNI's modified UTF-8). Caller frees. */
static char *jstring_utf8(JNIEnv *env, jstring s, size_t *out_len)
{
    *out_len = 0;
    if (s == NULL) {
        char *e = malloc(1);
        if (e)
            e[0] = 0;
        return e;
    }
    jbyteArray arr = (jbyteArray)(*env)->CallObjectMethod(env, s, g_string_getbytes, g_utf8_name);
    if ((*env)->ExceptionCheck(env) || arr == NULL) {
        clear_exception(env);
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, arr);
    char *buf = malloc((size_t)n + 1);
    if (buf) {
        (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *)buf);
        buf[n] = 0;
        *out_len = (size_t)n;
    }
    (*env)->DeleteLocalRef(env, arr);
    return buf;
}

static jbyteArray new_byte_array(JNIEnv *env, const void *p, uint32_t len)
{
    jbyteArray arr = (*env)->NewByteArray(env, (jsize)len);
    if (arr == NULL) {
        clear_exception(env);
        return NULL;
    }
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize)len, (const jbyte *)p);
    return arr;
}

/* ------------------------------------------------------------------------------------------ */
/* module / session lifetime                                                                    */

static void module_free(JNIEnv *env, struct module *m)
{
    int attached_here = 0;
    if (env == NULL)
        env = current_env();
    if (env == NULL && g_vm &&
        (*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, NULL) == JNI_OK)
        attached_here = 1;
    if (env) {
        if (m->jthis)
            (*env)->DeleteGlobalRef(env, m->jthis);
        if (m->jclazz)
            (*env)->DeleteGlobalRef(env, m->jclazz);
    }
    if (attached_here)
        (*g_vm)->DetachCurrentThread(g_vm);
    pthread_cond_destroy(&m->cond);
    pthread_mutex_destroy(&m->lock);
    free(m);
}

static void module_unref(JNIEnv *env, struct module *m)
{
    pthread_mutex_lock(&m->lock);
    int left = --m->refs;
    pthread_mutex_unlock(&m->lock);
    if (left == 0)
        module_free(env, m);
}

static void media_release(JNIEnv *env, struct media_buf *b)
{
    if (b->ref && env)
        (*env)->DeleteGlobalRef(env, b->ref);
    b->ref = NULL;
    b->addr = NULL;
    b->cap = 0;
}

static void session_free(JNIEnv *env, struct session *s)
{
    if (env == NULL)
        env = current_env();
    media_release(env, &s->video);
    media_release(env, &s->audio);
    if (s->fd >= 0)
        close(s->fd);
    pthread_mutex_destroy(&s->write_lock);
    pthread_mutex_destroy(&s->media_lock);
    free(s);
}

/* module->lock must NOT be held */
static void session_unref(JNIEnv *env, struct session *s)
{
    struct module *m = s->mod;
    pthread_mutex_lock(&m->lock);
    int left = --s->refs;
    pthread_mutex_unlock(&m->lock);
    if (left == 0)
        session_free(env, s);
}

/* Returns the session with an extra reference, or NULL. */
static struct session *session_get(struct module *m, jlong id)
{
    struct session *s;
    pthread_mutex_lock(&m->lock);
    for (s = m->sessions; s; s = s->next) {
        if (s->id == id) {
            s->refs++;
            break;
        }
    }
    pthread_mutex_unlock(&m->lock);
    return s;
}

/* Removes s from the module list; returns 1 if it was there (the list's reference is then the
 * caller's to drop). module->lock must be held. */
static int session_unlink_locked(struct module *m, struct session *s)
{
    struct session **pp;
    for (pp = &m->sessions; *pp; pp = &(*pp)->next) {
        if (*pp == s) {
            *pp = s->next;
            s->next = NULL;
            return 1;
        }
    }
    return 0;
}

/* Starts fn(arg) on a detached thread; returns pthread_create's result. */
static int start_detached(void *(*fn)(void *), void *arg)
{
    pthread_attr_t attr;
    pthread_t tid;
    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    int rc = pthread_create(&tid, &attr, fn, arg);
    pthread_attr_destroy(&attr);
    return rc;
}

static void configure_session_socket(int fd)
{
    int one = 1;
    setsockopt(fd, IPPROTO_TCP, TCP_NODELAY, &one, sizeof one);
    setsockopt(fd, SOL_SOCKET, SO_KEEPALIVE, &one, sizeof one);
    struct timeval tv = {SEND_TIMEOUT_S, 0};
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
}

/* Sends one framed message. Returns len or -1. A failed send shuts the connection down (the
 * stream may be half-written), which makes the reader report type 2. */
static int session_send(struct session *s, jint type, const void *payload, uint32_t len)
{
    unsigned char hdr[8];
    put_be32(hdr, (uint32_t)type);
    put_be32(hdr + 4, len);
    pthread_mutex_lock(&s->write_lock);
    int rc = send_all(s->fd, hdr, sizeof hdr);
    if (rc == 0 && len > 0)
        rc = send_all(s->fd, payload, len);
    pthread_mutex_unlock(&s->write_lock);
    if (rc != 0) {
        shutdown(s->fd, SHUT_RDWR);
        return -1;
    }
    return (int)len;
}

/* ------------------------------------------------------------------------------------------ */
/* reader thread                                                                                */

static void deliver(JNIEnv *env, struct session *s, jint type, jobject data, uint32_t len)
{
    struct module *m = s->mod;
    if (is_destroying(m))
        return;
    (*env)->CallLongMethod(env, m->jthis, m->on_msg, s->id, type, data, (jlong)len, (jint)len);
    clear_exception(env);
}

static void dispatch(JNIEnv *env, struct session *s, jint type, const unsigned char *p, uint32_t len)
{
    if (type == MSG_VIDEO || type == MSG_AUDIO) {
        struct media_buf *b = type == MSG_VIDEO ? &s->video : &s->audio;
        jobject keep = NULL;
        void *addr = NULL;
        jlong cap = 0;
        pthread_mutex_lock(&s->media_lock);
        if (b->ref) {
            keep = (*env)->NewLocalRef(env, b->ref); /* keeps the memory alive while copying */
            addr = b->addr;
            cap = b->cap;
        }
        pthread_mutex_unlock(&s->media_lock);
        if (keep && addr && len > 0)
            memcpy(addr, p, (size_t)((jlong)len < cap ? (jlong)len : cap));
        deliver(env, s, type, NULL, len);
        if (keep)
            (*env)->DeleteLocalRef(env, keep);
        return;
    }
    if (type == MSG_CLIENT_INFO) {
        /* the client name: after the second '|' of "versionName|versionCode|clientName" */
        const unsigned char *bar1 = len ? memchr(p, '|', len) : NULL;
        const unsigned char *bar2 = bar1 ? memchr(bar1 + 1, '|', len - (uint32_t)(bar1 + 1 - p)) : NULL;
        if (bar2) {
            len -= (uint32_t)(bar2 + 1 - p);
            p = bar2 + 1;
        }
        jbyteArray arr = new_byte_array(env, p, len);
        jobject str = NULL;
        if (arr) {
            str = (*env)->NewObject(env, g_string_class, g_string_ctor, arr, g_utf8_name);
            clear_exception(env);
            (*env)->DeleteLocalRef(env, arr);
        }
        deliver(env, s, type, str, len);
        if (str)
            (*env)->DeleteLocalRef(env, str);
        return;
    }
    jbyteArray arr = NULL;
    if (len > 0) {
        arr = new_byte_array(env, p, len);
        if (arr == NULL) {
            return;
        }
    }
    deliver(env, s, type, arr, len);
    if (arr)
        (*env)->DeleteLocalRef(env, arr);
}

static void *reader_main(void *arg)
{
    struct session *s = arg;
    struct module *m = s->mod;
    JNIEnv *env = NULL;
    char name[32];
    unsigned char hdr[8];
    unsigned char *buf = NULL;
    size_t bufcap = 0;

    tl_module = m;
    snprintf(name, sizeof name, "socket-lib-%lld", (long long)s->id);
    JavaVMAttachArgs args = {JNI_VERSION_1_6, name, NULL};
    /* Daemon, so a connection left open does not keep the JVM from exiting. */
    if ((*g_vm)->AttachCurrentThreadAsDaemon(g_vm, (void **)&env, &args) != JNI_OK) {
        env = NULL;
        shutdown(s->fd, SHUT_RDWR);
    }

    if (env) {
        {
            jstring ip = (*env)->NewStringUTF(env, s->peer);
            clear_exception(env);
            deliver(env, s, MSG_CLIENT_CONNECTED, ip, 0);
            if (ip)
                (*env)->DeleteLocalRef(env, ip);
        }
        for (;;) {
            int r = recv_all(s->fd, hdr, sizeof hdr);
            if (r <= 0)
                break;
            jint type = (jint)get_be32(hdr);
            uint32_t len = get_be32(hdr + 4);
            if (len > MAX_PAYLOAD) {
                break;
            }
            if (len > bufcap) {
                unsigned char *nb = realloc(buf, len);
                if (nb == NULL) {
                    break;
                }
                buf = nb;
                bufcap = len;
            }
            if (len > 0 && recv_all(s->fd, buf, len) != 1)
                break;
            dispatch(env, s, type, buf, len);
        }
    }
    free(buf);

    shutdown(s->fd, SHUT_RDWR);
    pthread_mutex_lock(&m->lock);
    int listed = session_unlink_locked(m, s);
    pthread_mutex_unlock(&m->lock);
    if (env)
        deliver(env, s, MSG_SOCKET_CLOSED, NULL, 0);
    if (listed)
        session_unref(env, s); /* the list's reference */
    session_unref(env, s);     /* this thread's reference */

    pthread_mutex_lock(&m->lock);
    m->nthreads--;
    pthread_cond_broadcast(&m->cond);
    pthread_mutex_unlock(&m->lock);
    module_unref(env, m);

    tl_module = NULL;
    if (env)
        (*g_vm)->DetachCurrentThread(g_vm);
    return NULL;
}

/* Creates a session for a connected fd, lists it and starts its reader. Returns the id or 0
 * (the fd is closed on failure). */
static jlong start_session(struct module *m, int fd, int accepted, const char *peer)
{
    struct session *s = calloc(1, sizeof *s);
    if (s == NULL) {
        close(fd);
        return 0;
    }
    s->mod = m;
    s->fd = fd;
    s->accepted = accepted;
    snprintf(s->peer, sizeof s->peer, "%s", peer ? peer : "");
    pthread_mutex_init(&s->write_lock, NULL);
    pthread_mutex_init(&s->media_lock, NULL);
    configure_session_socket(fd);

    pthread_mutex_lock(&g_id_lock);
    s->id = g_next_session_id++;
    pthread_mutex_unlock(&g_id_lock);

    pthread_mutex_lock(&m->lock);
    if (m->destroying) {
        pthread_mutex_unlock(&m->lock);
        session_free(NULL, s);
        return 0;
    }
    s->refs = 2; /* list + reader thread */
    s->next = m->sessions;
    m->sessions = s;
    m->refs++; /* reader thread */
    m->nthreads++;
    pthread_mutex_unlock(&m->lock);

    int rc = start_detached(reader_main, s);
    if (rc != 0) {
        pthread_mutex_lock(&m->lock);
        session_unlink_locked(m, s);
        m->refs--;
        m->nthreads--;
        pthread_mutex_unlock(&m->lock);
        session_free(NULL, s);
        return 0;
    }
    return s->id;
}

/* ------------------------------------------------------------------------------------------ */
/* listener                                                                                     */

static void listener_unref_locked(struct listener *l)
{
    if (--l->refs == 0)
        free(l);
}

static void *accept_main(void *arg)
{
    struct listener *l = arg;
    struct module *m = l->mod;
    tl_module = m;

    while (!__atomic_load_n(&l->stop, __ATOMIC_ACQUIRE)) {
        struct pollfd pfd = {l->fd, POLLIN, 0};
        int pr = poll(&pfd, 1, 500); /* the timeout only bounds how long a missed wake-up lasts */
        if (pr < 0 && errno != EINTR)
            break;
        if (pr <= 0)
            continue;
        struct sockaddr_storage ss;
        socklen_t sl = sizeof ss;
        int fd = accept4(l->fd, (struct sockaddr *)&ss, &sl, SOCK_CLOEXEC);
        if (fd < 0) {
            if (errno == EINTR || errno == EAGAIN || errno == ECONNABORTED)
                continue;
            if (errno == EMFILE || errno == ENFILE || errno == ENOBUFS || errno == ENOMEM) {
                usleep(100000);
                continue;
            }
            break; /* EINVAL after shutdown(), or a real error */
        }
        if (__atomic_load_n(&l->stop, __ATOMIC_ACQUIRE)) {
            close(fd);
            break;
        }
        char peer[INET6_ADDRSTRLEN + 8] = "";
        int peer_port = 0;
        if (ss.ss_family == AF_INET) {
            inet_ntop(AF_INET, &((struct sockaddr_in *)&ss)->sin_addr, peer, INET6_ADDRSTRLEN);
            peer_port = ntohs(((struct sockaddr_in *)&ss)->sin_port);
        } else if (ss.ss_family == AF_INET6) {
            inet_ntop(AF_INET6, &((struct sockaddr_in6 *)&ss)->sin6_addr, peer, INET6_ADDRSTRLEN);
            peer_port = ntohs(((struct sockaddr_in6 *)&ss)->sin6_port);
        }
        snprintf(peer + strlen(peer), 8, ":%d", peer_port);
        start_session(m, fd, 1, peer);
    }

    pthread_mutex_lock(&m->lock);
    close(l->fd);
    l->fd = -1;
    l->done = 1;
    listener_unref_locked(l);
    m->nthreads--;
    pthread_cond_broadcast(&m->cond);
    pthread_mutex_unlock(&m->lock);
    module_unref(NULL, m);
    tl_module = NULL;
    return NULL;
}

/* Stops the listener (if any) and waits for its socket to be closed, up to STOP_WAIT_MS. */
static int stop_listen(struct module *m)
{
    pthread_mutex_lock(&m->lock);
    struct listener *l = m->listener;
    m->listener = NULL;
    if (l == NULL) {
        pthread_mutex_unlock(&m->lock);
        return 0;
    }
    __atomic_store_n(&l->stop, 1, __ATOMIC_RELEASE);
    if (l->fd >= 0)
        shutdown(l->fd, SHUT_RDWR); /* wakes a blocked accept/poll on Linux */
    struct timespec dl;
    deadline_after_ms(&dl, STOP_WAIT_MS);
    while (!l->done) {
        if (pthread_cond_timedwait(&m->cond, &m->lock, &dl) == ETIMEDOUT)
            break;
    }
    listener_unref_locked(l);
    pthread_mutex_unlock(&m->lock);
    return 1;
}

static int start_listen(struct module *m, int port)
{
    int fd = socket(AF_INET, SOCK_STREAM | SOCK_CLOEXEC, 0);
    if (fd < 0)
        return 0;
    int one = 1;
    setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one);
    struct sockaddr_in sa;
    memset(&sa, 0, sizeof sa);
    sa.sin_family = AF_INET;
    sa.sin_addr.s_addr = htonl(INADDR_ANY);
    sa.sin_port = htons((uint16_t)port);
    if (bind(fd, (struct sockaddr *)&sa, sizeof sa) != 0 || listen(fd, 16) != 0) {
        close(fd);
        return 0;
    }

    struct listener *l = calloc(1, sizeof *l);
    if (l == NULL) {
        close(fd);
        return 0;
    }
    l->fd = fd;
    l->port = port;
    l->mod = m;
    l->refs = 2; /* module slot + accept thread */

    pthread_mutex_lock(&m->lock);
    if (m->destroying || m->listener != NULL) {
        pthread_mutex_unlock(&m->lock);
        close(fd);
        free(l);
        return 0;
    }
    m->listener = l;
    m->refs++;
    m->nthreads++;
    pthread_mutex_unlock(&m->lock);

    int rc = start_detached(accept_main, l);
    if (rc != 0) {
        pthread_mutex_lock(&m->lock);
        m->listener = NULL;
        m->refs--;
        m->nthreads--;
        pthread_mutex_unlock(&m->lock);
        close(fd);
        free(l);
        return 0;
    }
    return 1;
}

static void shutdown_all_sessions(struct module *m)
{
    pthread_mutex_lock(&m->lock);
    for (struct session *s = m->sessions; s; s = s->next)
        shutdown(s->fd, SHUT_RDWR);
    pthread_mutex_unlock(&m->lock);
}

/* ------------------------------------------------------------------------------------------ */
/* JNI                                                                                          */

#define MOD(ptr) ((struct module *)(intptr_t)(ptr))

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void)reserved;
    JNIEnv *env;
    g_vm = vm;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    jclass sc = (*env)->FindClass(env, "java/lang/String");
    if (sc == NULL)
        return JNI_ERR;
    g_string_class = (*env)->NewGlobalRef(env, sc);
    (*env)->DeleteLocalRef(env, sc);
    g_string_ctor = (*env)->GetMethodID(env, g_string_class, "<init>", "([BLjava/lang/String;)V");
    g_string_getbytes = (*env)->GetMethodID(env, g_string_class, "getBytes", "(Ljava/lang/String;)[B");
    jstring u = (*env)->NewStringUTF(env, "UTF-8");
    if (g_string_ctor == NULL || g_string_getbytes == NULL || u == NULL)
        return JNI_ERR;
    g_utf8_name = (*env)->NewGlobalRef(env, u);
    (*env)->DeleteLocalRef(env, u);
    return JNI_VERSION_1_6;
}

JNIEXPORT jlong JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeInit(JNIEnv *env, jobject thiz)
{
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetMethodID(env, cls, "onJniMessageReceived", CB_SIG);
    if (mid == NULL) {
        /* NoSuchMethodError is pending and will be thrown to the caller */
        (*env)->DeleteLocalRef(env, cls);
        return 0;
    }
    struct module *m = calloc(1, sizeof *m);
    if (m == NULL) {
        (*env)->DeleteLocalRef(env, cls);
        return 0;
    }
    pthread_mutex_init(&m->lock, NULL);
    pthread_condattr_t ca;
    pthread_condattr_init(&ca);
    pthread_condattr_setclock(&ca, CLOCK_MONOTONIC);
    pthread_cond_init(&m->cond, &ca);
    pthread_condattr_destroy(&ca);
    m->refs = 1; /* the Java owner, dropped by nativeDestroy */
    m->jthis = (*env)->NewGlobalRef(env, thiz);
    m->jclazz = (*env)->NewGlobalRef(env, cls);
    m->on_msg = mid;
    (*env)->DeleteLocalRef(env, cls);
    return (jlong)(intptr_t)m;
}

JNIEXPORT jboolean JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeStartServer(
    JNIEnv *env, jobject thiz, jlong ptr, jint port)
{
    (void)env;
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL || port < 0 || port > 65535)
        return JNI_FALSE;
    pthread_mutex_lock(&m->lock);
    int same = m->listener != NULL && m->listener->port == port;
    int other = m->listener != NULL && !same;
    pthread_mutex_unlock(&m->lock);
    if (same)
        return JNI_TRUE; /* already listening there */
    if (other)
        stop_listen(m);
    return start_listen(m, port) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeStopListen(JNIEnv *env, jobject thiz,
                                                                              jlong ptr)
{
    (void)env;
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return JNI_FALSE;
    stop_listen(m);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeStopServer(JNIEnv *env, jobject thiz,
                                                                              jlong ptr)
{
    (void)env;
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return JNI_FALSE;
    stop_listen(m);
    shutdown_all_sessions(m);
    return JNI_TRUE;
}

static int connect_with_timeout(const char *host, int port)
{
    char portstr[16];
    struct addrinfo hints, *res = NULL, *ai;
    memset(&hints, 0, sizeof hints);
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(portstr, sizeof portstr, "%d", port);
    int gai = getaddrinfo(host, portstr, &hints, &res);
    if (gai != 0) {
        return -1;
    }
    int fd = -1;
    for (ai = res; ai; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype | SOCK_CLOEXEC, ai->ai_protocol);
        if (fd < 0)
            continue;
        int fl = fcntl(fd, F_GETFL, 0);
        fcntl(fd, F_SETFL, fl | O_NONBLOCK);
        int rc = connect(fd, ai->ai_addr, ai->ai_addrlen);
        if (rc != 0 && errno == EINPROGRESS) {
            struct pollfd pfd = {fd, POLLOUT, 0};
            struct timespec start, now;
            clock_gettime(CLOCK_MONOTONIC, &start);
            for (;;) {
                clock_gettime(CLOCK_MONOTONIC, &now);
                long spent = (now.tv_sec - start.tv_sec) * 1000L + (now.tv_nsec - start.tv_nsec) / 1000000L;
                if (spent >= CONNECT_TIMEOUT_MS) {
                    rc = -1;
                    errno = ETIMEDOUT;
                    break;
                }
                int pr = poll(&pfd, 1, (int)(CONNECT_TIMEOUT_MS - spent));
                if (pr < 0 && errno == EINTR)
                    continue;
                if (pr <= 0) {
                    rc = -1;
                    if (pr == 0)
                        errno = ETIMEDOUT;
                    break;
                }
                int err = 0;
                socklen_t el = sizeof err;
                getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &el);
                rc = err == 0 ? 0 : -1;
                errno = err;
                break;
            }
        }
        if (rc == 0) {
            fcntl(fd, F_SETFL, fl);
            break;
        }
        close(fd);
        fd = -1;
    }
    freeaddrinfo(res);
    return fd;
}

JNIEXPORT jlong JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeConnect(JNIEnv *env, jobject thiz,
                                                                        jlong ptr, jstring ip, jint port)
{
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL || ip == NULL || port <= 0 || port > 65535 || is_destroying(m))
        return 0;
    const char *host = (*env)->GetStringUTFChars(env, ip, NULL);
    if (host == NULL)
        return 0;
    char hostbuf[256];
    snprintf(hostbuf, sizeof hostbuf, "%s", host);
    (*env)->ReleaseStringUTFChars(env, ip, host);
    if (hostbuf[0] == 0)
        return 0;
    int fd = connect_with_timeout(hostbuf, port);
    if (fd < 0)
        return 0;
    char peer[sizeof hostbuf + 8];
    snprintf(peer, sizeof peer, "%s:%d", hostbuf, (int)port);
    return start_session(m, fd, 0, peer);
}

JNIEXPORT jboolean JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeDisconnect(JNIEnv *env, jobject thiz,
                                                                              jlong ptr, jlong session)
{
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return JNI_FALSE;
    struct session *s = session_get(m, session);
    if (s == NULL)
        return JNI_FALSE;
    shutdown(s->fd, SHUT_RDWR); /* the reader sees EOF, reports type 2 and drops the session */
    session_unref(env, s);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeSend(JNIEnv *env, jobject thiz, jlong ptr,
                                                                    jlong session, jint type, jbyteArray data,
                                                                    jint offset, jint len)
{
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL || len < 0 || (uint32_t)len > MAX_PAYLOAD)
        return -1;
    struct session *s = session_get(m, session);
    if (s == NULL)
        return -1;
    int ret = -1;

    if (data != NULL) {
        jsize alen = (*env)->GetArrayLength(env, data);
        if (offset < 0 || offset > alen || len > alen - offset)
            goto out;
        void *tmp = NULL;
        if (len > 0) {
            tmp = malloc((size_t)len);
            if (tmp == NULL)
                goto out;
            (*env)->GetByteArrayRegion(env, data, offset, len, (jbyte *)tmp);
        }
        ret = session_send(s, type, tmp, (uint32_t)len);
        free(tmp);
    } else if (type == MSG_VIDEO || type == MSG_AUDIO) {
        struct media_buf *b = type == MSG_VIDEO ? &s->video : &s->audio;
        jobject keep = NULL;
        void *addr = NULL;
        jlong cap = 0;
        pthread_mutex_lock(&s->media_lock);
        if (b->ref) {
            keep = (*env)->NewLocalRef(env, b->ref); /* keeps the buffer memory alive */
            addr = b->addr;
            cap = b->cap;
        }
        pthread_mutex_unlock(&s->media_lock);
        if (len == 0)
            ret = session_send(s, type, NULL, 0);
        else if (keep != NULL && addr != NULL && (jlong)len <= cap)
            ret = session_send(s, type, addr, (uint32_t)len);
        /* else: no bound buffer for this type, or len exceeds its capacity; ret stays -1 */
        if (keep)
            (*env)->DeleteLocalRef(env, keep);
    } else if (len == 0) {
        ret = session_send(s, type, NULL, 0);
    }
out:
    session_unref(env, s);
    return ret;
}

JNIEXPORT void JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeDestroy(JNIEnv *env, jobject thiz, jlong ptr)
{
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return;
    pthread_mutex_lock(&m->lock);
    if (m->destroying) {
        pthread_mutex_unlock(&m->lock);
        return;
    }
    __atomic_store_n(&m->destroying, 1, __ATOMIC_RELEASE);
    pthread_mutex_unlock(&m->lock);

    stop_listen(m);
    shutdown_all_sessions(m);

    /* Wait (bounded) for the threads to finish so nothing runs after destroy returns; a call from
     * one of our own threads does not wait for itself. Whatever is left frees the module when the
     * last reference goes. */
    int self = tl_module == m ? 1 : 0;
    struct timespec dl;
    deadline_after_ms(&dl, STOP_WAIT_MS);
    pthread_mutex_lock(&m->lock);
    while (m->nthreads > self) {
        if (pthread_cond_timedwait(&m->cond, &m->lock, &dl) == ETIMEDOUT)
            break;
    }
    pthread_mutex_unlock(&m->lock);
    module_unref(env, m);
}

static int bind_one(JNIEnv *env, struct media_buf *b, jobject buf, jint cap, jobject *old)
{
    *old = NULL;
    if (buf == NULL)
        return 1; /* leave this side as it is */
    void *addr = (*env)->GetDirectBufferAddress(env, buf);
    jlong real = (*env)->GetDirectBufferCapacity(env, buf);
    if (addr == NULL || real <= 0)
        return 0; /* not a direct buffer */
    jobject g = (*env)->NewGlobalRef(env, buf);
    if (g == NULL)
        return 0;
    *old = b->ref;
    b->ref = g;
    b->addr = addr;
    b->cap = (cap > 0 && (jlong)cap < real) ? (jlong)cap : real;
    return 1;
}

JNIEXPORT jboolean JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeBindMediaBuffer(
    JNIEnv *env, jobject thiz, jlong ptr, jlong session, jobject producerBuffer, jint capacity1,
    jobject consumerBuffer, jint capacity2)
{
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return JNI_FALSE;
    struct session *s = session_get(m, session);
    if (s == NULL)
        return JNI_FALSE;
    jobject old_video = NULL, old_audio = NULL;
    pthread_mutex_lock(&s->media_lock);
    int ok = bind_one(env, &s->video, producerBuffer, capacity1, &old_video);
    ok &= bind_one(env, &s->audio, consumerBuffer, capacity2, &old_audio);
    pthread_mutex_unlock(&s->media_lock);
    if (old_video)
        (*env)->DeleteGlobalRef(env, old_video);
    if (old_audio)
        (*env)->DeleteGlobalRef(env, old_audio);
    session_unref(env, s);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_cn_synenia_jkf_socket_TcpModule_setMediaDecoderReady(
    JNIEnv *env, jobject thiz, jlong ptr, jlong mediaPlayer, jboolean isAudioPlayer)
{
    (void)env;
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return;
    pthread_mutex_lock(&m->lock);
    m->media_player = mediaPlayer;
    m->media_is_audio = isAudioPlayer;
    pthread_mutex_unlock(&m->lock);
}

JNIEXPORT void JNICALL Java_cn_synenia_jkf_socket_TcpModule_nativeSendClientInfo(
    JNIEnv *env, jobject thiz, jlong ptr, jlong session, jstring versionName, jint versionCode,
    jstring clientName)
{
    (void)thiz;
    struct module *m = MOD(ptr);
    if (m == NULL)
        return;
    struct session *s = session_get(m, session);
    if (s == NULL)
        return;
    size_t vlen, clen;
    char *v = jstring_utf8(env, versionName, &vlen);
    char *c = jstring_utf8(env, clientName, &clen);
    if (v && c) {
        char code[16];
        int codelen = snprintf(code, sizeof code, "%d", (int)versionCode);
        size_t total = vlen + 1 + (size_t)codelen + 1 + clen;
        char *msg = malloc(total);
        if (msg) {
            /* memcpy, not snprintf: the UTF-8 of a Java string may contain a 0 byte */
            char *w = msg;
            memcpy(w, v, vlen);
            w += vlen;
            *w++ = '|';
            memcpy(w, code, (size_t)codelen);
            w += codelen;
            *w++ = '|';
            memcpy(w, c, clen);
            session_send(s, MSG_CLIENT_INFO, msg, (uint32_t)total);
            free(msg);
        }
    }
    free(v);
    free(c);
    session_unref(env, s);
}
