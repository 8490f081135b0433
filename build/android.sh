#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for aapt), runs Debian's aapt to make R and
# the resource apk, and writes the test_config.properties Robolectric reads. Called by the Maven build.
set -euo pipefail
base=$(pwd)
t="${1:-$base/target}"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
unpack() {  # unpack AAR $1 and put its classes into folder $2
  local name dir
  name=$(basename "$1" .aar)
  dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir"
    unzip -o -q "$1" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -o -q "$jar" -x 'META-INF/*' -d "$2" || [ $? = 11 ]; fi  # 11: nothing but META-INF
    done
    touch "$dir/.done"
  fi
}
for aar in "$t"/aars/main/*.aar; do
  unpack "$aar" "$t/classes"
  dir="$t/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$t"/aars/test/*.aar; do
  [ -f "$t/aars/main/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res_args[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --custom-package events.momento.usd --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=events.momento.usd
PROPS
