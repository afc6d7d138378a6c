#!/usr/bin/env bash
# Starts the app under Robolectric from LaunchActivity (tools.StartApp): prints the texts each
# screen shows and writes a PNG of each window to target/start/.
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep '^\[start\]'
exit "${PIPESTATUS[0]}"
