#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs' classes onto the class
# path, links the app's and the libraries' resources with Debian's aapt (making R and the resource
# apk), compiles the R classes, and writes the settings Robolectric reads for binary resources.
# Usage: build/android.sh <build dir>   (run by Maven in generate-sources)
set -euo pipefail
out=$(realpath -m "$1"); root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
classes=$out/classes; gen=$out/generated-sources/r; work=$out/aar
mkdir -p "$classes" "$gen" "$work"

stamp=$out/android.stamp
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" "$root/build/android.sh" "$out/aars" -newer "$stamp" -print -quit 2>/dev/null)" ]; then
  exit 0
fi

libres=(); packages=(); rm -rf "$out/assets"; mkdir -p "$out/assets"
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$out/assets/"; fi
  if [ -d "$dir/res" ]; then
    # aapt1 rejects format= on android: attributes inside declare-styleable
    { grep -rlE 'format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i -E 's/format="[^"]*" (name="android:)/\1/g'
    case $name in material-*) libres=("$dir/res" "${libres[@]}") ;; *) libres+=("$dir/res") ;; esac
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ] && [ "$pkg" != androidx.cardview ] && [ "$pkg" != ru.lanlavio ]; then packages+=("$pkg"); fi
done

args=()
for r in "${libres[@]}"; do args+=(-S "$r"); done
# the app's classes inline R's ids: new ids mean compiling them again
rm -rf "$gen" "$classes/ru"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" -S "$root/src/main/res" "${args[@]}" -A "$out/assets" \
  -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
find "$gen" -name R.java > "$out/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$classes" @"$out/r-sources.txt"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=ru.lanlavio
PROPS
touch "$stamp"
