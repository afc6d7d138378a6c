#!/bin/sh
# Builds the stand-in libsocket-lib.so (see socket_lib.c) into OUTDIR.
# Usage: stubs/socket-lib/build.sh OUTDIR
# JNI headers come from the JDK that owns `javac` on PATH (falls back to $JAVA_HOME).
# CC may be set to use another compiler (default gcc).
set -eu

if [ $# -ne 1 ]; then
    echo "usage: $0 OUTDIR" >&2
    exit 2
fi
OUTDIR=$1
SRC_DIR=$(cd "$(dirname "$0")" && pwd)

JDK=""
if JAVAC=$(command -v javac 2>/dev/null); then
    JDK=$(dirname "$(dirname "$(readlink -f "$JAVAC")")")
fi
if [ ! -f "$JDK/include/jni.h" ] && [ -n "${JAVA_HOME:-}" ]; then
    JDK=$JAVA_HOME
fi
if [ ! -f "$JDK/include/jni.h" ]; then
    echo "$0: cannot find jni.h (install a JDK with javac on PATH, or set JAVA_HOME)" >&2
    exit 1
fi

mkdir -p "$OUTDIR"
${CC:-gcc} -shared -fPIC -O2 -pthread -Wall -Wextra \
    -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$OUTDIR/libsocket-lib.so" "$SRC_DIR/socket_lib.c"
echo "built $OUTDIR/libsocket-lib.so"
