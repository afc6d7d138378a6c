#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs (classes onto the class path, res/ into aapt),
# links src/main/res with Debian's aapt into the R classes and the resource package Robolectric
# loads, and builds the native transport stand-in (stubs/socket-lib) for the tests.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r-src"
mkdir -p "$T/aar" "$T/r-src" "$T/classes" "$T/native"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not take <id name="x"/> in values.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

rm -rf "$T/classes/META-INF"

# The app's own packages that import an R of their own.
packages+=(cn.synenia.jkf cn.synenia.jkf.multimedia)
extra=$(IFS=:; echo "${packages[*]}")

# String ids come from the app's string-id table (cn/synenia/jkf/screenshare/phone/R.java): every
# string the resources define that the table names is pinned to the table's id.
mkdir -p "$T/res-pins/values"
python3 build/string_pins.py src/main/java/cn/synenia/jkf/screenshare/phone/R.java src/main/res "${res_args[@]}" \
  > "$T/res-pins/values/public_strings.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/res-pins" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/r-src" --extra-packages "$extra" -F "$T/app.ap_"

# R2 (ButterKnife's copy of R) of the multimedia package.
sed 's/public final class R {/public final class R2 {/' "$T/r-src/cn/synenia/jkf/multimedia/R.java" \
  > "$T/r-src/cn/synenia/jkf/multimedia/R2.java"
javac -nowarn -d "$T/classes" $(find "$T/r-src" -name '*.java')
# The app's classes inline R's ids: when they change, touch a source so that Maven recompiles all.
sum=$(cat $(find "$T/r-src" -name '*.java' | sort) | md5sum)
if [ "$sum" != "$(cat "$T/r-src.sum" 2>/dev/null)" ]; then
  echo "$sum" > "$T/r-src.sum"
  touch src/main/java/AdSdk/log/core/AdLog.java
fi

# Robolectric finds the app through this class-path resource.
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=cn.synenia.jkf.screenshare.phone
EOF

if [ -f stubs/socket-lib/build.sh ]; then
  bash stubs/socket-lib/build.sh "$T/native"
fi
