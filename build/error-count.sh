#!/usr/bin/env bash
# Developer aid, not part of CI: compiles every Java file under src/main/java (after `mvn compile`
# has prepared target/) against the build's class path and prints javac's error count per folder.
set -uo pipefail
cd "$(dirname "$0")/.."
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt > /dev/null
out=$(mktemp -d)
find src/main/java -name '*.java' ! -path 'src/main/java/cn/synenia/jkf/screenshare/phone/R.java' > "$out/files"
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$out/classes" \
  -cp "target/classes:$(cat target/cp.txt)" @"$out/files" 2> "$out/errors"
grep -oE '^src/main/java/[^:]+\.java:[0-9]+: error' "$out/errors" \
  | sed -E 's#^src/main/java/(.*)/[^/]+\.java:.*#\1#' | sort | uniq -c | sort -rn
echo "total: $(grep -cE '^src/main/java/.*: error' "$out/errors") errors"
rm -rf "$out"
